// Stand-in for WebRTC's HardwareVideoDecoderFactory (r0): the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class r0 implements VideoDecoderFactory {
    public r0(t0.b_2 sharedContext) {
    }
}
