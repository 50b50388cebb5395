// Stand-in for WebRTC's HardwareVideoEncoderFactory (s0): the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import java.util.List;

public class s0 implements VideoEncoderFactory {
    public s0(List<String> supportedCodecs, t0.b_2 sharedContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
