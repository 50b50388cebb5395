// Stand-in for WebRTC's RendererCommon: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public interface RendererCommon {
    enum ScalingType {
        SCALE_ASPECT_FIT
    }
}
