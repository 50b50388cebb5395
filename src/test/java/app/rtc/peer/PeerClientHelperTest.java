/*
 * Tests the helper that builds constraints and the peer connection for one remote user. All tests
 * share one factory from PeerManager, and helper(remoteVideo) wraps a PeerClient for user Bob, id
 * bob, whose last flag is the one under test.
 */
package app.rtc.peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.my_app.CallFixture;

import e.h.b.c.media.RtcManager;
import e.h.b.c.signalling.RemoteUser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

@RunWith(RobolectricTestRunner.class)
public class PeerClientHelperTest {
    private final RtcManager params = CallFixture.params(new CallFixture.Events(), "room-9", "alice", 1);
    private final PeerManager peers = new PeerManager(params);
    private final PeerConnectionFactory factory = peers.createPeerConnectionFactory();

    private PeerClientHelper helper(boolean remoteVideo) {
        return new PeerClientHelper(params, new PeerClient(params, new RemoteUser("Bob", "bob", true, remoteVideo)));
    }

    @Test
    public void constraintsStoreTheFlagsAsText() {
        // The flags come back as mandatory pairs, audio first, with their values written as the
        // strings true and false.
        List<MediaConstraints.KeyValuePair> pairs = helper(false).createConstraints(true, false).mandatory;
        assertEquals("OfferToReceiveAudio", pairs.get(0).getKey());
        assertEquals("true", pairs.get(0).getValue());
        assertEquals("OfferToReceiveVideo", pairs.get(1).getKey());
        assertEquals("false", pairs.get(1).getValue());
    }

    @Test
    public void localTracksAreAddedOnlyWhenTheRemoteVideoFlagIsOff() {
        // Registered cameras let the camera manager build a real video track.
        CallFixture.addCameras();
        peers.setTracks(new CameraManager(params).createVideoTrack(factory), new AudioManager(params).createAudioTrack(factory));

        // With the flag off there are two senders, video and audio; with it on there are none.
        assertEquals(2, helper(false).createPeerConnection(factory, peers.getVideoTrack(), peers.getAudioTrack()).getSenders().size());
        assertEquals(0, helper(true).createPeerConnection(factory, peers.getVideoTrack(), peers.getAudioTrack()).getSenders().size());
    }

    @Test
    public void theConnectionGetsTheCandidateGatheringAndSdpPolicies() {
        // Null tracks are enough to read the configuration the connection was built with.
        PeerConnection.RTCConfiguration config = helper(false).createPeerConnection(factory, null, null).configuration;
        assertEquals(PeerConnection.RtcpMuxPolicy.REQUIRE, config.rtcpMuxPolicy);
        assertEquals(PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY, config.continualGatheringPolicy);
        assertEquals(PeerConnection.SdpSemantics.UNIFIED_PLAN, config.sdpSemantics);
    }

    @Test
    public void aStartedPeerOrAMissingFactoryGetsNoConnection() {
        // A missing factory yields null rather than throwing.
        assertNull(helper(false).createPeerConnection(null, null, null));

        PeerClient started = new PeerClient(params, new RemoteUser("Bob", "bob", true, false));
        // A peer already marked started gets no connection from a new helper.
        CallFixture.set(started, "started", true);
        assertNull(new PeerClientHelper(params, started).createPeerConnection(factory, null, null));
    }
}
