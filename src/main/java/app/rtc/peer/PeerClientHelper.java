/*
 * Builds the pieces one peer connection needs: SDP constraints that ask to receive audio and
 * video, and the connection itself with its observers and local tracks. createPeerConnection makes
 * a new PeerObserver and SdpEventHandler for each call and stores them in public fields, so later
 * reads get the most recent pair. The peer passed to the constructor is read for its started state
 * and its user's video flag. It also supplies the params whose ICE servers configure the
 * connection.
 */
package app.rtc.peer;

import com.tst.vcp2plibrary.util.Logger;

import e.h.b.c.media.RtcManager;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.AudioTrack;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpSender;
import org.webrtc.VideoTrack;

public final class PeerClientHelper {

    private final String tag = "PeerClientHelper";

    private RtcManager params;
    private PeerClient peer;
    public PeerObserver peerObserver;
    public SdpEventHandler sdpObserver;
    public MediaConstraints sdpMediaConstraints;

    public PeerClientHelper(RtcManager params , PeerClient peer) {
        this.params = params;
        this.peer = peer;
    }

    /**
     * Each call replaces the stored constraints with a new object, so earlier returned instances
     * stop being the ones getSdpMediaConstraints returns. The booleans become the strings "true"
     * or "false", e.g. (true, false) gives OfferToReceiveAudio=true and OfferToReceiveVideo=false.
     */
    public final MediaConstraints createConstraints(boolean audioReceive , boolean videoReceive) {
        setSdpMediaConstraints(new MediaConstraints());

        MediaConstraints.KeyValuePair audio = new MediaConstraints.KeyValuePair("OfferToReceiveAudio", String.valueOf(audioReceive));
        MediaConstraints.KeyValuePair video = new MediaConstraints.KeyValuePair("OfferToReceiveVideo", String.valueOf(videoReceive));

        getSdpMediaConstraints().mandatory.add(audio);
        getSdpMediaConstraints().mandatory.add(video);

        Logger.Companion.debug(tag, "Created MediaConstraints for audio receive : " + audioReceive + "  video receive : " + videoReceive);

        return getSdpMediaConstraints();

    }

    /**
     * Logs one line for each sender whose track kind is "video"; senders with no track and audio
     * senders are passed over.
     */
    private void logVideoSenders(PeerConnection connection){
        for(RtpSender sender : connection.getSenders()){
            if(sender.track() != null ){
                MediaStreamTrack track = sender.track();
                assert track != null;
                String trackType = track.kind();
                if(!"video".equals(trackType)) continue;
                Logger.Companion.debug(tag , "Found video sender.");
            }
        }
    }

    public final PeerConnection createPeerConnection(PeerConnectionFactory factory, VideoTrack videoTrack , AudioTrack audioTrack){
        // Returns null both when there is no factory and when the peer reports it has already
        // started, so callers must handle a null connection.
        if(factory == null || peer.isStarted()){
            Logger.Companion.error(tag , "Peerconnection factory is not created");
            return null;
        }

        Logger.Companion.debug(tag , "Create peer connection.");

        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(params.getIceServers());

        // REQUIRE makes RTP and RTCP share one transport, so the far side must support RTCP
        // multiplexing.
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        // Continual gathering keeps producing local candidates after the first round, so
        // PeerObserver.onIceCandidate can fire for the connection's whole life.
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        // Unified Plan is the SDP mode in which addTrack with stream labels, used below, is
        // supported.
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;

        // The observer has to exist before the factory call because the factory takes it as an
        // argument.
        setPeerObserver(new PeerObserver(params,peer));
        PeerConnection newPeerConnection = factory.createPeerConnection(rtcConfig, getPeerObserver());

        setSdpObserver(new SdpEventHandler(params , peer));

        // Turns on native WebRTC logging at info level for the whole process, not just this
        // connection.
        Logging.enableLogToDebugOutput(Logging.Severity.LS_INFO);

        // Both tracks get the same stream label, so the far side sees them as one media stream.
        List<String> mediaStreamLabels = CollectionsKt.listOf("ARDAMS");

        // Tracks are attached only while the user's isVideoEnabled() is false; otherwise only the
        // error line is logged, and the connection is still returned.
        if(videoTrack != null && newPeerConnection != null && !peer.getUser().isVideoEnabled()){
            Logger.Companion.debug(tag ,"createPeerConnection: I am a peerConnection with my video");
            newPeerConnection.addTrack(videoTrack,mediaStreamLabels);
            logVideoSenders(newPeerConnection);
        }else{
            Logger.Companion.error(tag, "createPeerConnection: failed  local video track : "  + videoTrack + " peer " + newPeerConnection);
        }

        // Same rule as the video track, so both tracks depend on the same user flag.
        if(audioTrack != null && newPeerConnection != null && !peer.getUser().isVideoEnabled()){
            Logger.Companion.debug(tag,"createPeerConnection: I am a peerConnection with my audio ");
            newPeerConnection.addTrack(audioTrack,mediaStreamLabels);
        }else{
            Logger.Companion.error(tag, "createPeerConnection: failed  local audio track : "  + audioTrack + " peer " + newPeerConnection);
        }

        Logger.Companion.debug(tag,"createPeerConnection: created peerConnection!");

        return newPeerConnection;

    }

    public final PeerObserver getPeerObserver() {
        return peerObserver;
    }

    public final void setPeerObserver(PeerObserver observer){
        this.peerObserver = observer;
    }


    public final MediaConstraints getSdpMediaConstraints() {
        return sdpMediaConstraints;
    }

    public final void setSdpMediaConstraints(MediaConstraints sdpMediaConstraints) {
        this.sdpMediaConstraints = sdpMediaConstraints;
    }

    public final SdpEventHandler getSdpObserver() {
        return sdpObserver;
    }

    public final void setSdpObserver(SdpEventHandler sdpObserver) {
        this.sdpObserver = sdpObserver;
    }
}
