// Stand-in for WebRTC's VideoSink: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
