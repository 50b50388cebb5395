// Stand-in for WebRTC's AudioSource: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class AudioSource {
    public final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }
}
