package app.rtc.peer;

import e.h.b.c.media.RtcManager;

import org.webrtc.SdpObserver;

public final class SdpEventHandler implements SdpObserver {

    /**
     * Both arguments are accepted but not stored; the handler keeps no state.
     */
    public SdpEventHandler(RtcManager params , PeerClient peer) {
    }
}
