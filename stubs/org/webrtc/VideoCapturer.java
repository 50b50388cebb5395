// Stand-in for WebRTC's VideoCapturer: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import android.content.Context;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper helper, Context context, VideoSource observer);

    void startCapture(int width, int height, int fps);

    /**
     * Throws no InterruptedException, unlike WebRTC's.
     */
    void stopCapture();

    boolean isScreencast();

    void dispose();
}
