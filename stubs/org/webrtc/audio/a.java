// Stand-in for WebRTC's AudioDeviceModule (a): the native engine can't run on the JVM.
package org.webrtc.audio;

public interface a {
    // release
    void a();
}
