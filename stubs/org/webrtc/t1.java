// Stand-in for WebRTC's RendererCommon (t1): the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public interface t1 {
    // ScalingType
    enum d_2 {
        SCALE_ASPECT_FIT
    }
}
