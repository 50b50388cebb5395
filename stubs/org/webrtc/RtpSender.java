// Stand-in for WebRTC's RtpSender: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class RtpSender {
    private final MediaStreamTrack track;

    RtpSender(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
