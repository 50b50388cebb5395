/*
 * Tests the peer manager against a local signalling server: how peers are added and keyed, whether
 * each gets an offer or an answer, how peers share the video views, and how descriptions and ICE
 * candidates are routed. setUp registers cameras, starts a server on a free port and builds the
 * manager from a call manager for room-8, and tearDown stops the server, so each test starts
 * clean. add waits until the peer appears in the map, because addPeer returns before the peer is
 * stored. rendering lists the view of every peer whose renderer is initialised.
 */
package app.rtc.peer;

import static com.example.my_app.CallFixture.await;
import static com.example.my_app.CallFixture.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.my_app.CallFixture;
import com.tst.vcp2plibrary.util.TSTVideoView;

import e.h.b.c.media.RtcManager;
import e.h.b.c.media.ViewParams;
import e.h.b.c.signalling.RemoteUser;
import e.h.b.c.signalling.SessionId;
import e.h.b.c.signalling.SignalState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import signal.server.SignallingServer;

@RunWith(RobolectricTestRunner.class)
public class PeerManagerTest {
    /**
     * A bare offer, used as the remote description for peers that must answer.
     */
    private static final SessionDescription OFFER = new SessionDescription(SessionDescription.Type.OFFER, "v=0\r\n");
    private SignallingServer server;
    private RtcManager params;
    private PeerManager peers;

    @Before
    public void setUp() throws Exception {
        CallFixture.addCameras();
        int port = CallFixture.freePort();
        server = CallFixture.startServer(port);
        params = CallFixture.params(new CallFixture.Events(), "room-8", "alice", port);
        peers = CallFixture.peers(CallFixture.callManager(params));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PeerClient add(RemoteUser user, SessionDescription description) {
        peers.addPeer(user, description);
        await(user.getId() + " is added", () -> peers.getPeerConnections().containsKey(user.getId()));
        return peers.getPeerConnections().get(user.getId());
    }

    private static PeerConnection connection(PeerClient peer) {
        return peer.getPeerConnection();
    }

    private List<TSTVideoView> rendering() {
        return peers.getPeerConnections().values().stream().filter(peer -> get(peer, "rendererInitialized"))
                .map(peer -> (TSTVideoView) get(peer, "localRenderer")).collect(Collectors.toList());
    }

    @Test
    public void contentTakesTheCentreViewAndOthersTheFreeViewsUpToTheMaximum() {
        List<TSTVideoView> views = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            views.add(new TSTVideoView(CallFixture.context(), null));
        }
        // Six views with the third as centre; the preview view is also the first entry in the
        // remote list.
        views.get(2).setCenterView(true);
        params.setViewParams(new ViewParams(views.get(0), new ArrayList<>(views)));

        PeerClient content = add(new RemoteUser("Bob", "bob-content", false, true), OFFER);
        for (String id : Arrays.asList("p1", "p2", "p3", "p4", "p5")) {
            add(new RemoteUser(id, id, true, false), null);
        }
        await("the layout settles", () -> rendering().size() == 5);
        // The content peer takes the centre view.
        assertSame(views.get(2), get(content, "localRenderer"));
        // Five distinct views means no two peers share one.
        assertEquals(5, rendering().stream().distinct().count());
        // Four peers beside the content one render; the fifth gets no view.
        assertEquals(6, peers.getPeerConnections().size());

        // Picks an ordinary peer that is rendering, so its removal frees a view.
        String shown = peers.getPeerConnections().entrySet().stream()
                .filter(entry -> !entry.getKey().endsWith("-content") && (boolean) get(entry.getValue(), "rendererInitialized"))
                .findFirst().get().getKey();
        PeerClient removed = peers.getPeerConnections().get(shown);
        peers.removePeer(shown);
        // The count returns to five only if the peer that was left out takes the freed view, and
        // the removed peer's connection must be closed.
        await("the peer left out takes the free view", () -> !peers.getPeerConnections().containsKey(shown) && rendering().size() == 5);
        assertTrue(connection(removed).closed);
    }

    @Test
    public void withNoCentreViewAContentPeerTakesNoViewAndTheOthersStillRender() {
        TSTVideoView first = new TSTVideoView(CallFixture.context(), null);
        // first is both the preview and the first remote view, and no view is marked centre.
        params.setViewParams(new ViewParams(first, new ArrayList<>(Arrays.asList(first, new TSTVideoView(CallFixture.context(), null)))));

        add(new RemoteUser("Bob", "bob-content", false, true), OFFER);
        PeerClient carol = add(new RemoteUser("Carol", "carol", true, false), null);
        await("carol renders", () -> get(carol, "rendererInitialized"));
        // The content peer takes no view, and carol still gets the first one.
        assertSame(first, get(carol, "localRenderer"));
    }

    @Test
    public void theLayoutReadsThePeersWhileTheExecutorAddsThem() throws Exception {
        for (int i = 0; i < 200; i++) {
            // Two hundred adds are queued without waiting.
            peers.addPeer(new RemoteUser("p" + i, "p" + i, true, false), null);
        }
        // The test treats the end of this empty task as the point the adds queued before it have
        // run. It calls pauseAll until then, so the peers are read while they are still being
        // added.
        Future<?> added = params.getExecutor().submit(() -> { });
        while (!added.isDone()) {
            peers.pauseAll();
        }
        assertEquals(200, peers.getPeerConnections().size());
    }

    @Test
    public void aRepeatedIdKeepsTheFirstPeer() {
        PeerClient first = add(new RemoteUser("Bob", "bob", true, false), null);
        // The repeat under id bob carries a new name and new flags, yet must change nothing;
        // adding carol afterwards gives it time to run.
        peers.addPeer(new RemoteUser("Bobby", "bob", false, false), OFFER);
        add(new RemoteUser("Carol", "carol", true, false), null);
        assertSame(first, peers.getPeerConnections().get("bob"));
        assertEquals("Bob", first.getUser().getName());
    }

    @Test
    public void audioOnGetsAnOfferOtherwiseTheDescriptionAndAnAnswer() {
        PeerConnection offered = connection(add(new RemoteUser("Bob", "bob", true, false), null));
        assertEquals(SessionDescription.Type.OFFER, offered.getLocalDescription().type);
        // With audio on and no description, the peer gets a local offer and no remote description.
        assertNull(offered.getRemoteDescription());

        PeerConnection answered = connection(add(new RemoteUser("Carol", "carol", false, false), OFFER));
        assertSame(OFFER, answered.getRemoteDescription());
        // With audio off and an offer, that exact offer becomes the remote description and an
        // answer becomes the local one.
        assertEquals(SessionDescription.Type.ANSWER, answered.getLocalDescription().type);
    }

    @Test
    public void descriptionsReachKnownIdsOnlyAndStoredCandidatesFollowThem() {
        PeerClient bob = add(new RemoteUser("Bob", "bob", true, false), null);
        SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER, "v=0\r\n");
        // A description for an unknown id creates no peer.
        peers.receiveDescription("nobody", answer);
        // This candidate arrives before bob has a remote description, so it must be held rather
        // than applied.
        peers.onIceCandidate(new SignalState("bob", new SessionId("0", 0, "candidate:1")));
        add(new RemoteUser("Carol", "carol", true, false), null);
        assertFalse(peers.getPeerConnections().containsKey("nobody"));
        assertTrue(connection(bob).candidates.isEmpty());

        peers.receiveDescription("bob", answer);
        peers.onIceCandidate(new SignalState("bob", new SessionId("0", 0, "candidate:2")));
        // Once the answer is set, both candidates reach bob in arrival order.
        await("both candidates reach bob", () -> connection(bob).candidates.size() == 2);
        assertSame(answer, connection(bob).getRemoteDescription());
        assertEquals("candidate:1", connection(bob).candidates.get(0).sdp);
        assertEquals("candidate:2", connection(bob).candidates.get(1).sdp);
    }
}
