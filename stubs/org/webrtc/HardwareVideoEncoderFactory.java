// Stand-in for WebRTC's HardwareVideoEncoderFactory: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import java.util.List;

public class HardwareVideoEncoderFactory implements VideoEncoderFactory {
    /**
     * Ignores every argument, unlike WebRTC's.
     */
    public HardwareVideoEncoderFactory(List<String> supportedCodecs, EglBase.Context sharedContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
