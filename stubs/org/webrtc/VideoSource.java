// Stand-in for WebRTC's VideoSource: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class VideoSource {
    public boolean disposed;

    // The capturer's frames go to this source.
    public VideoSource getCapturerObserver() {
        // Returns itself; WebRTC's returns a separate CapturerObserver.
        return this;
    }

    public void dispose() {
        disposed = true;
    }
}
