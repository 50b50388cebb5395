package app.rtc.peer;

import e.h.b.c.media.RtcManager;

public final class PeerConfig {
    private RtcManager params;
    private SignallingManager signallingManger;

    /**
     * Sends the peers' descriptions and candidates through the signalling manager's client.
     */
    public PeerConfig(RtcManager params, SignallingManager signallingManger) {
        this.params = params;
        this.signallingManger = signallingManger;
    }

    public final void sendEvent(String eventName, Object message) {
        signallingManger.getSignallingClient().sendEvent(eventName, params.getGson().toJson(message));
    }
}
