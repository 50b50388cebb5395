/*
 * Turns any message into JSON with the shared Gson instance and sends it, under the given event
 * name, through the signalling client held by the signalling manager.
 */
package app.rtc.peer;

import e.h.b.c.media.RtcManager;

public final class PeerConfig {
    private RtcManager params;
    private SignallingManager signallingManager;

    /**
     * Sends the peers' descriptions and candidates through the signalling manager's client.
     */
    public PeerConfig(RtcManager params, SignallingManager signallingManager) {
        this.params = params;
        this.signallingManager = signallingManager;
    }

    public final void sendEvent(String eventName, Object message) {
        signallingManager.getSignallingClient().sendEvent(eventName, params.getGson().toJson(message));
    }
}
