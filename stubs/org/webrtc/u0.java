// Stand-in for WebRTC's the GL context holder (u0): the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class u0 implements t0 {
    private final b_2 context = new b_2();
    public boolean released;

    // getEglBaseContext
    public b_2 f() {
        return context;
    }

    // release
    public void a() {
        released = true;
    }
}
