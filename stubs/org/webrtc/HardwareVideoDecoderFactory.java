// Stand-in for WebRTC's HardwareVideoDecoderFactory: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class HardwareVideoDecoderFactory implements VideoDecoderFactory {
    /**
     * Ignores the shared context, unlike WebRTC's.
     */
    public HardwareVideoDecoderFactory(EglBase.Context sharedContext) {
    }
}
