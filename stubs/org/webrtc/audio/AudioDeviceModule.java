// Stand-in for WebRTC's AudioDeviceModule: the native engine can't run on the JVM.
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();
}
