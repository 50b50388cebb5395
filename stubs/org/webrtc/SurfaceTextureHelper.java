// Stand-in for WebRTC's SurfaceTextureHelper: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class SurfaceTextureHelper {
    /**
     * Starts no thread, unlike WebRTC's.
     */
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
