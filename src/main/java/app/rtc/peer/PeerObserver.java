package app.rtc.peer;

import e.h.b.c.media.RtcManager;
import e.h.b.c.signalling.SessionId;
import e.h.b.c.signalling.SignalState;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

public final class PeerObserver implements PeerConnection.Observer  {

    private RtcManager params;
    private PeerClient peer;

    public PeerObserver(RtcManager params , PeerClient peer) {
        this.params = params;
        this.peer = peer;
    }

    /**
     * Each local candidate is sent as "ice", labelled with this side's id.
     */
    @Override
    public void onIceCandidate(IceCandidate candidate) {
        SessionId state = new SessionId(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp);
        params.getPeerEventManager().sendEvent("ice", new SignalState(params.getId(), state));
    }

    /**
     * The remote video goes to the peer's sink, whose target is the view given to startRendering.
     */
    @Override
    public void onAddStream(MediaStream stream) {
        if (!stream.videoTracks.isEmpty()) {
            stream.videoTracks.get(0).addSink(peer.getRendererHolder());
        }
    }
}
