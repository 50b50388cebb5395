// Stand-in for WebRTC's SurfaceTextureHelper (y1): the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class y1 {
    // create
    public static y1 i(String threadName, t0.b_2 sharedContext) {
        return new y1();
    }

    // dispose
    public void k() {
    }
}
