package app.rtc.peer;

import e.h.b.c.media.RtcManager;

public final class PeerConfig {

    /**
     * Both arguments are accepted but not kept; instances hold no state.
     */
    public PeerConfig(RtcManager params, SignallingManager signallingManger) {
    }
}
