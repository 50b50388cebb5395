/*
 * Receives SDP results for one peer: a created description is sent over signalling and then set as
 * the local description. The same handler is passed to setLocalDescription, so its set callbacks
 * report that step, and failures are only logged.
 */
package app.rtc.peer;

import com.tst.vcp2plibrary.util.Logger;

import e.h.b.c.media.RtcManager;
import e.h.b.c.signalling.DescriptionHolder;
import e.h.b.c.signalling.SdpMessage;

import java.util.Locale;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public final class SdpEventHandler implements SdpObserver {

    private final String tag = "SdpEventHandler";
    private RtcManager params;
    private PeerClient peer;

    public SdpEventHandler(RtcManager params , PeerClient peer) {
        this.params = params;
        this.peer = peer;
    }

    /**
     * A created offer or answer is sent as "offer" or "answer", named by this side's id, and
     * becomes the local description.
     */
    @Override
    public void onCreateSuccess(SessionDescription description) {
        // The type enum name in lowercase, e.g. OFFER becomes "offer", is both the event name and
        // the type field in the message.
        String type = description.type.name().toLowerCase(Locale.ROOT);
        DescriptionHolder holder = new DescriptionHolder(type, description.description);
        params.getPeerEventManager().sendEvent(type, new SdpMessage(params.getName(), params.getId(), holder));
        // Passing this handler makes onSetSuccess or onSetFailure report the result of setting the
        // local description.
        peer.getPeerConnection().setLocalDescription(this, description);
    }

    @Override
    public void onSetSuccess() {
    }

    @Override
    public void onCreateFailure(String error) {
        Logger.Companion.error(tag, "Creating description failed: " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Logger.Companion.error(tag, "Setting description failed: " + error);
    }
}
