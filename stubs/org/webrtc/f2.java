// Stand-in for WebRTC's VideoSource (f2): the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class f2 {
    public boolean disposed;

    // getCapturerObserver: the capturer's frames go to this source
    public f2 j() {
        return this;
    }

    // dispose
    public void b() {
        disposed = true;
    }
}
