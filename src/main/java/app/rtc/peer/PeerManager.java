/*
 * Keeps one PeerClient per remote user id, together with the shared connection factory and the
 * local audio and video tracks given to every new peer. Signalling callbacks (descriptions, ICE,
 * adds and removals) are moved onto the params executor; layout changes are posted to the main
 * handler, where every peer is paused and the views are assigned again. Calls need an order: the
 * constructor initializes WebRTC globally, createPeerConnectionFactory must run and setTracks
 * should run before addPeer. ICE candidates that arrive before a peer is rendered are held in one
 * buffer and replayed later.
 */
package app.rtc.peer;

import com.tst.vcp2plibrary.util.Logger;
import com.tst.vcp2plibrary.util.TSTVideoView;
import com.tst.vcp2plibrary.util.VideoCodecSupport;

import e.h.b.c.media.RtcManager;
import e.h.b.c.signalling.RemoteUser;
import e.h.b.c.signalling.SessionId;
import e.h.b.c.signalling.SignalState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.HardwareVideoDecoderFactory;
import org.webrtc.HardwareVideoEncoderFactory;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

public final class PeerManager {

    private final String tag = "PeerManager";
    private RtcManager params;
    private PeerConnectionFactory factory;
    /**
     * Maps user id to client; ids ending in "-content" get the center view. Writes are made under
     * the manager's lock, the same lock held by the synchronized methods that iterate it.
     */
    public HashMap<String,PeerClient> peerConnections;
    public VideoTrack videoTrack;
    public AudioTrack audioTrack;
    /**
     * Immutable list replaced on each buffered candidate; it is one list for all peers, not kept
     * per user id.
     */
    private List<? extends IceCandidate> iceCandidates;

    public PeerManager(RtcManager params) {
        this.params = params;

        Logger.Companion.debug(tag, "Initlizing peer manager ...");

        // Starting empty lets handleIceOnThread call isEmpty and plus without a null check.
        iceCandidates = CollectionsKt.emptyList();

        setPeerConnections(new HashMap<>());

        // The static WebRTC setup has to run before any PeerConnectionFactory is built, so it is
        // done here rather than in createPeerConnectionFactory.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(params.getContext()).createInitializationOptions());

    }

    public final void receiveDescription(String from, SessionDescription description) {
        // A description for an id that has no client yet is dropped without a log.
        params.getExecutor().execute(() -> {
            PeerClient peer = getPeerConnections().get(from);

            if(peer == null){
                return;
            }

            peer.setRemoteDescription(description);

        });
    }

    public final void removePeer(String userId){
        // The map entry is removed under the lock, but close runs outside it; the layout is
        // refreshed even when the id was unknown.
        params.getExecutor().execute(() -> {
            Logger.Companion.debug(tag , "Closing peer with id : " + userId);

            PeerClient peer = getPeerConnections().get(userId);

            synchronized (this) {
                getPeerConnections().remove(userId);
            }

            if(peer != null) peer.close();

            params.getMainHandler().post(this::refreshLayoutOnThread);

        });
    }

    private void refreshLayoutOnThread() {
        refreshLayout();
    }

    private AudioDeviceModule createAudioDeviceModule(){
        // A false useOpenSles is only logged; the Java module is built in either case.
        if (!params.getAudioDeviceConfig().useOpenSles()) {
            Logger.Companion.debug(tag, "External OpenSLES ADM not implemented yet.");
        }

        JavaAudioDeviceModule.Builder builder = JavaAudioDeviceModule.builder(params.getContext());

        // The echo canceller flag is the opposite of the "disabled" setting, while the noise
        // suppressor flag is taken as it is.
        builder.setUseHardwareAcousticEchoCanceler(!params.getAudioDeviceConfig().isHardwareAecDisabled());
        builder.setUseHardwareNoiseSuppressor(params.getAudioDeviceConfig().isHardwareNsEnabled());

        return builder.createAudioDeviceModule();

    }

    private void addPeerOnThread(RemoteUser user , SessionDescription description){
        // A second add for the same id is ignored, so the existing client and its negotiation are
        // kept.
        if(getPeerConnections().containsKey(user.getId())){
            Logger.Companion.error(tag,"User peer already exists");
            return;
        }

        PeerClient client = new PeerClient(params , user);

        // Uses the current factory field, so createPeerConnectionFactory must have run before any
        // peer is added.
        client.createConnection(factory,getVideoTrack(),getAudioTrack());

        // With audio enabled this side makes the offer; otherwise it first applies the received
        // description, then answers it.
        if(user.isAudioEnabled()){
            client.createOffer();
        }else{
            client.setRemoteDescription(description);
            client.createAnswer();
        }

        // The client joins the map only after negotiation has begun, so a description or candidate
        // arriving earlier finds no client.
        synchronized (this) {
            getPeerConnections().put(user.getId(), client);
        }

        params.getMainHandler().post(this::refreshLayoutAfterAdd);

    }

    private void refreshLayoutAfterAdd(){
        refreshLayout();
    }

    private VideoDecoderFactory createVideoDecoderFactory(EglBase eglBase, boolean enabled,boolean enableH264HighProfile) {

        VideoDecoderFactory decoderFactory;
        // The hardware decoder uses the shared EGL context; it is chosen by the same
        // hardware-encoding option as the encoder.
        if(enabled){
            decoderFactory = new HardwareVideoDecoderFactory(eglBase.getEglBaseContext());
        }else{
            decoderFactory = new SoftwareVideoDecoderFactory();
        }

        return decoderFactory;
    }

    private VideoEncoderFactory createVideoEncoderFactory(EglBase eglBase, boolean enabled,boolean enableH264HighProfile) {
        VideoEncoderFactory videoEncoderFactory;

        Logger.Companion.debug(tag , "Video HWE enabled : "  +  enabled);

        if (enabled) {
            videoEncoderFactory = new HardwareVideoEncoderFactory(VideoCodecSupport.Companion.get() , eglBase.getEglBaseContext(), true, enableH264HighProfile);
        } else {
            videoEncoderFactory = new SoftwareVideoEncoderFactory();
        }
        return videoEncoderFactory;
    }

    public final PeerConnectionFactory createPeerConnectionFactory(){
        EglBase eglBase = params.getEglBase();

        AudioDeviceModule audioDeviceModule = createAudioDeviceModule();


        // Exact, case-sensitive match: "H264 High" turns high profile on, "H264 Baseline" or "h264
        // high" do not; a null codec makes contentEquals throw.
        boolean enableH264HighProfile = "H264 High".contentEquals(params.getMediaOptions().getCodec());

        VideoEncoderFactory encoderFactory = createVideoEncoderFactory(eglBase ,params.getMediaOptions().isHardwareEncoding(),enableH264HighProfile);
        VideoDecoderFactory decoderFactory = createVideoDecoderFactory(eglBase ,params.getMediaOptions().isHardwareEncoding(), enableH264HighProfile);

        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder()
                .setAudioDeviceModule(audioDeviceModule)
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory);

        // Stored in the field that addPeerOnThread passes to each new client.
        factory = builder.createPeerConnectionFactory();

        Logger.Companion.debug(tag , "Peer connection factory created.");

        if(audioDeviceModule != null){
            audioDeviceModule.release();
        }

        return factory;

    }

    /**
     * Holds the manager's lock, so no add or remove can change the map while peers are paused.
     */
    public final synchronized void pauseAll(){
        for (Map.Entry<String,PeerClient> pc : getPeerConnections().entrySet()) {
            pc.getValue().pause();
        }
    }

    /**
     * Example: views [A, B(center), C] with peers "x-content", "p1" and "p2"; "x-content" renders
     * on B, B is taken out leaving [A, C], then p1 and p2 get A and C in HashMap order, limited by
     * maxParticipants.
     */
    public final synchronized void assignRenderers(ArrayList<TSTVideoView> renderers) {
        List<TSTVideoView> availableRenderers = CollectionsKt.toMutableList(renderers);

        // A copy, so content peers can be taken out while the live map is iterated.
        HashMap<String,PeerClient> clients = new HashMap<>(getPeerConnections());
        for (Map.Entry<String,PeerClient> pc : getPeerConnections().entrySet()) {
            if(!pc.getKey().endsWith("-content")) continue;

            int index = -1 , targetIndex = -1;
            // Every center view is handed to the content peer, but only the last one found is
            // removed from the free list.
            for (TSTVideoView view : renderers) {
                index++;
                if (view.getCenterView())
                {
                    targetIndex = index;
                    pc.getValue().startRendering(view);
                }
            }

            // With no center view, no view is taken out.
            if (targetIndex >= 0) {
                availableRenderers.remove(targetIndex);
            }

            clients.remove(pc.getKey());

        }

        int index = 0;

        // Which plain peer gets which view follows HashMap order, which is not fixed; peers beyond
        // the limit get no view and stay paused by refreshLayout.
        for (Map.Entry<String, PeerClient> peerClient : clients.entrySet()) {
            if(index < params.getMaxParticipants() && index < availableRenderers.size())
            {
                peerClient.getValue().startRendering(availableRenderers.get(index));
                index++;
            }else{
                Logger.Companion.error(tag , "Maximum connections reached ...");
            }
        }

    }

    public final synchronized void closeAll() {
        Logger.Companion.debug(tag,"Closing peers");
        // Every client is closed before the map is cleared.
        for (Map.Entry<String, PeerClient> client : getPeerConnections().entrySet()) {
            client.getValue().close();
        }
        getPeerConnections().clear();
    }

    public final void onIceCandidate(SignalState iceEvent){
        params.getExecutor().execute(() -> handleIceOnThread(iceEvent));
    }

    public final void addPeer(RemoteUser user , SessionDescription description){
        params.getExecutor().execute(() -> addPeerOnThread(user,description));
    }

    /**
     * A null event gives a null id and a null candidate; the lookup then finds no client, so that
     * null candidate goes into the buffer.
     */
    private void handleIceOnThread(SignalState iceEvent) {
        String id = null;
        PeerClient peerClient;
        SessionId event = null;
        IceCandidate iceCandidate = null;
        if(iceEvent != null){
            id = iceEvent.getLabel();
            event = iceEvent.getState();
        }
        peerClient = getPeerConnections().get(id);

        if(event != null){
            iceCandidate = event.toIceCandidate();
        }

        // Stored candidates are replayed only once the client reports isRendered(); the new
        // candidate is passed after them.
        if(peerClient != null && peerClient.isRendered())
        {
            if (!iceCandidates.isEmpty()) {
                Iterable<? extends IceCandidate> candidates = iceCandidates;

                for (IceCandidate candidate : candidates) {
                    if(peerClient == null) continue;
                    peerClient.addIceCandidate(candidate);
                }
            }

            if(peerClient != null){
                peerClient.addIceCandidate(iceCandidate);
            }
        }else {
            iceCandidates = CollectionsKt.plus(iceCandidates, iceCandidate);
        }
    }

    /**
     * Runs on the main handler; peers are paused first so none keeps rendering into a view that is
     * about to be given to another peer.
     */
    private void refreshLayout(){
        pauseAll();
        assignRenderers(params.getViewParams().getRenders());
    }

    public final void setTracks(VideoTrack video ,AudioTrack audio) {
        setVideoTrack(video);
        setAudioTrack(audio);
    }

    public final AudioTrack getAudioTrack() {
        return audioTrack;
    }

    public final HashMap<String,PeerClient> getPeerConnections() {
        return peerConnections;
    }

    public final void setPeerConnections(HashMap<String,PeerClient> peerConnections) {
        this.peerConnections = peerConnections;
    }

    public final VideoTrack getVideoTrack() {
        return videoTrack;
    }

    public final void setVideoTrack(VideoTrack videoTrack) {
        this.videoTrack = videoTrack;
    }

    public final void setAudioTrack(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }

    /**
     * The track is shared by every connection, so this mutes or unmutes all peers at once; before
     * setTracks it does nothing.
     */
    public void setVideoEnabled(boolean enabled) {
        if(getVideoTrack() != null){
            getVideoTrack().setEnabled(enabled);
        }
    }

    public void setAudioEnabled(boolean enabled) {
        if(getAudioTrack() != null){
            getAudioTrack().setEnabled(enabled);
        }
    }
}
