// Stand-in for WebRTC's AudioSource (c0): the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class c0 {
    public final MediaConstraints constraints;

    c0(MediaConstraints constraints) {
        this.constraints = constraints;
    }
}
