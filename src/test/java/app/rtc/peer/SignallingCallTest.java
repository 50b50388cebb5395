/*
 * Runs whole calls over a local signalling server. Two call managers negotiate in one room, a raw
 * socket.io client acts as a remote screen sharer or chat sender, and a socket that cannot be
 * built is checked for quiet failure. Each test registers cameras and gets its own server on a
 * free port; tearDown disconnects the raw client when a test made one, then stops the server.
 * connection returns null for an absent peer, so awaits can poll before the peer exists.
 */
package app.rtc.peer;

import static com.example.my_app.CallFixture.await;
import static com.example.my_app.CallFixture.peers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.my_app.CallFixture;
import com.example.my_app.MeetingService;
import com.example.my_app.TokenGenerator;

import e.h.b.c.media.RtcManager;
import e.h.b.c.media.SocketParams;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import signal.server.SignallingServer;

@RunWith(RobolectricTestRunner.class)
public class SignallingCallTest {
    private int port;
    private SignallingServer server;
    private Socket remote;

    @Before
    public void setUp() throws Exception {
        CallFixture.addCameras();
        port = CallFixture.freePort();
        server = CallFixture.startServer(port);
    }

    @After
    public void tearDown() {
        if (remote != null) {
            remote.disconnect();
        }
        server.stop();
    }

    private static PeerConnection connection(CallManager manager, String peerId) {
        PeerClient peer = peers(manager).getPeerConnections().get(peerId);
        return peer == null ? null : peer.peerConnection;
    }

    @Test
    public void twoPeersJoinOfferAnswerTradeCandidatesAndLeave() throws Exception {
        CallFixture.Events aliceEvents = new CallFixture.Events();
        CallFixture.Events bobEvents = new CallFixture.Events();
        RtcManager alice = CallFixture.params(aliceEvents, "room-1", "alice", port);
        CallManager aliceCall = CallFixture.callManager(alice);
        RtcManager bob = CallFixture.params(bobEvents, "room-1", "bob", port);
        CallManager bobCall = CallFixture.callManager(bob);

        // Each side must record a joined-true event naming the other's id.
        await("both hear of the other", () -> aliceEvents.seen.contains("joined true " + bob.getId())
                && bobEvents.seen.contains("joined true " + alice.getId()));

        // Alice ends up the offerer, so waiting on her remote description waits for the answer.
        await("the answer comes back", () -> connection(aliceCall, bob.getId()) != null
                && connection(aliceCall, bob.getId()).getRemoteDescription() != null);
        PeerConnection atAlice = connection(aliceCall, bob.getId());
        PeerConnection atBob = connection(bobCall, alice.getId());
        assertEquals(SessionDescription.Type.OFFER, atBob.getRemoteDescription().type);
        // The SDP text each side set locally must reach the other unchanged, the offer one way and
        // the answer the other.
        assertEquals(atAlice.getLocalDescription().description, atBob.getRemoteDescription().description);
        assertEquals(SessionDescription.Type.ANSWER, atAlice.getRemoteDescription().type);
        assertEquals(atBob.getLocalDescription().description, atAlice.getRemoteDescription().description);

        await("candidates arrive on both sides", () -> !atAlice.candidates.isEmpty() && !atBob.candidates.isEmpty());
        assertNotNull(atAlice.candidates.get(0));
        assertNotNull(atBob.candidates.get(0).sdp);

        // Dropping bob's socket must reach alice as a joined-false event, remove bob's peer and
        // close its connection.
        CallFixture.socket(bobCall).disconnect();
        await("bob's absence reaches alice", () -> aliceEvents.seen.contains("joined false " + bob.getId())
                && !peers(aliceCall).getPeerConnections().containsKey(bob.getId()));
        assertTrue(atAlice.closed);
    }

    private void connectRemote() throws Exception {
        IO.Options options = new IO.Options();
        options.path = CallFixture.PATH;
        options.transports = new String[] {"websocket"};
        // The token puts the raw client in room-2 under the name Remote, the same room the call
        // manager joins.
        options.query = "token=" + TokenGenerator.createToken("room-2", "Remote");
        remote = IO.socket("http://127.0.0.1:" + port, options);
        remote.connect();
        await("the remote peer connects", remote::connected);
    }

    private static boolean logged(String message) {
        // Matches MeetingService log lines exactly, spacing included.
        return ShadowLog.getLogsForTag("MeetingService").stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void screenShareOfferIceAndStopFromARemotePeer() throws Exception {
        // A real MeetingService, created and bound, receives the call's events here.
        MeetingService service = Robolectric.buildService(MeetingService.class).create().bind().get();
        CallManager call = CallFixture.callManager(CallFixture.params(service, "room-2", "alice", port));
        connectRemote();
        String remoteId = CallFixture.lastTokenId();
        // The shared screen arrives as a separate peer whose id is the sender id plus -content.
        String content = remoteId + "-content";

        // As in SdpMessage, id carries the display name and name carries the sender id; the SDP
        // holds one video section.
        remote.emit("screenoffer", "{\"id\":\"Remote\",\"name\":\"" + remoteId
                + "\",\"descriptionHolder\":{\"type\":\"offer\",\"sdp\":\"v=0\\r\\nm=video 9 UDP/TLS/RTP/SAVPF 96\\r\\n\"}}");
        await("the content peer is added", () -> connection(call, content) != null && logged("onUser  Remote  left true "));
        PeerConnection shared = connection(call, content);
        assertEquals(SessionDescription.Type.OFFER, shared.getRemoteDescription().type);

        // label names the sender, and state carries the candidate's mid, line index and text.
        remote.emit("screenice", "{\"label\":\"" + remoteId + "\",\"state\":{\"sdpMid\":\"0\",\"sdpMLineIndex\":0,\"candidate\":\"candidate:7 1 udp 1 host\"}}");
        await("the screen candidate reaches the content peer", () -> !shared.candidates.isEmpty());
        // The last stored candidate must be the one just sent.
        assertEquals("candidate:7 1 udp 1 host", shared.candidates.get(shared.candidates.size() - 1).sdp);

        // stopshare with the sender id must remove the content peer, close its connection and
        // reach MeetingService.
        remote.emit("stopshare", "{\"fromId\":\"" + remoteId + "\"}");
        await("the content peer is removed", () -> connection(call, content) == null);
        assertTrue(shared.closed);
        await("the stop reaches MeetingService", () -> logged("onUser  Remote  left false "));
        assertFalse(peers(call).getPeerConnections().containsKey(content));
    }

    @Test
    public void chatReachesOnOptionsChanged() throws Exception {
        CallFixture.Events events = new CallFixture.Events();
        CallFixture.callManager(CallFixture.params(events, "room-2", "alice", port));
        connectRemote();

        // Even an empty chat payload must surface as onOptionsChanged, which Events records as
        // options.
        remote.emit("chat", "{}");
        await("the chat arrives", () -> events.seen.contains("options"));
    }

    @Test
    public void aSocketThatCannotBeMadeDropsSendsAndDisconnectsQuietly() {
        // The space in the host keeps the socket from being made; sendEvent and disconnect must
        // still return, with the failed send logged under Signalling.
        Signalling signalling = new Signalling(new SocketParams("token", "http://bad host", CallFixture.PATH), null);
        signalling.sendEvent("chat", "{}");
        signalling.disconnect();
        assertTrue(ShadowLog.getLogsForTag("Signalling").stream().anyMatch(log -> log.msg.startsWith("Send event failed 'chat'")));
    }
}
