// Stand-in for WebRTC's SoftwareVideoEncoderFactory: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
}
