// Stand-in for WebRTC's PeerConnection: the native engine can't run on the JVM, so this keeps its
// configuration, tracks, descriptions and candidates, writes descriptions from its tracks, and
// moves no media.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeerConnection {
    public final RTCConfiguration configuration;
    private final Observer observer;
    private final List<RtpSender> senders = new ArrayList<>();
    public final List<IceCandidate> candidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    public boolean closed;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /**
     * Keeps every candidate, even with no remote description set, where WebRTC's returns false.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        return candidates.add(candidate);
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        RtpSender sender = new RtpSender(track);
        senders.add(sender);
        return sender;
    }

    public void close() {
        closed = true;
    }

    /**
     * Like createOffer, calls back at once on the caller's thread and needs no remote offer;
     * WebRTC's calls back later and fails without one.
     */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, describeTracks()));
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, describeTracks()));
    }

    public void dispose() {
    }

    public List<RtpSender> getSenders() {
        return senders;
    }

    // A description with video brings the remote video track.
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        remoteDescription = description;
        sdpObserver.onSetSuccess();
        if (description.description != null && description.description.contains("m=video")) {
            observer.onAddStream(new MediaStream(Collections.singletonList(new VideoTrack())));
        }
    }

    // Gathering starts once the local description is set; here it yields one host candidate.
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        localDescription = description;
        sdpObserver.onSetSuccess();
        // Reports the candidate synchronously; WebRTC's gathers and reports later on its own
        // thread.
        observer.onIceCandidate(new IceCandidate("0", 0, "candidate:" + System.identityHashCode(this) + " 1 udp 2122260223 127.0.0.1 9 typ host"));
    }

    private String describeTracks() {
        StringBuilder sdp = new StringBuilder("v=0\r\n");
        for (RtpSender sender : senders) {
            sdp.append("m=").append(sender.track().kind()).append(" 9 UDP/TLS/RTP/SAVPF 96\r\n");
        }
        return sdp.toString();
    }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);
    }

    public static class IceServer {
        public final String uri;

        public IceServer(String uri) {
            this.uri = uri;
        }

        /**
         * Drops the username and password, which WebRTC's IceServer keeps.
         */
        public IceServer(String uri, String username, String password, TlsCertPolicy tlsCertPolicy) {
            this.uri = uri;
        }
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public RtcpMuxPolicy rtcpMuxPolicy;
        public ContinualGatheringPolicy continualGatheringPolicy;
        public SdpSemantics sdpSemantics;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public enum TlsCertPolicy {
        TLS_CERT_POLICY_SECURE
    }

    public enum RtcpMuxPolicy {
        REQUIRE
    }

    public enum ContinualGatheringPolicy {
        GATHER_CONTINUALLY
    }

    public enum SdpSemantics {
        UNIFIED_PLAN
    }
}
