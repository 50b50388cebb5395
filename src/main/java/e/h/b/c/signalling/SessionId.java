/*
 * Carries the three fields of an ICE candidate and converts them into a WebRTC IceCandidate.
 */
package e.h.b.c.signalling;

import org.webrtc.IceCandidate;

/**
 * An ICE candidate as sent over signalling.
 */
public final class SessionId {
    private String sdpMid;
    private Integer sdpMLineIndex;
    private String candidate;

    public SessionId(String sdpMid, int sdpMLineIndex, String candidate) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.candidate = candidate;
    }

    public final Integer getSdpMLineIndex(){
        return sdpMLineIndex;
    }

    public final IceCandidate toIceCandidate() {
        // The index is boxed from an int in the constructor, so it is never null here. sdpMid and
        // candidate pass through unchecked.
        return new IceCandidate(sdpMid, getSdpMLineIndex(), candidate);
    }
}
