// Stand-in for WebRTC's EglBase, the GL context holder: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class EglBase {
    private final Context context = new Context();
    public boolean released;

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    /**
     * Frees nothing, unlike WebRTC's, which releases the EGL context.
     */
    public void release() {
        released = true;
    }

    public static final class Context {
    }
}
