// Stand-in for WebRTC's SoftwareVideoDecoderFactory: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
}
