package app.rtc.peer;

import e.h.b.c.media.RtcManager;

import org.webrtc.PeerConnection;

public final class PeerObserver implements PeerConnection.Observer  {

    /**
     * Both arguments are accepted but not stored; the observer keeps no state.
     */
    public PeerObserver(RtcManager params , PeerClient peer) {

    }
}
