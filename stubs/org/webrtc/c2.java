// Stand-in for WebRTC's VideoCapturer (c2): the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import android.content.Context;

public interface c2 {
    // initialize
    void d(y1 helper, Context context, f2 observer);

    // startCapture
    void c(int width, int height, int fps);

    // stopCapture
    void a();

    // isScreencast
    boolean e();

    void dispose();
}
