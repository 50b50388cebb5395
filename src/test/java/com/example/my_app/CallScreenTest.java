/*
 * Drives P2PActivity's buttons and lifecycle against a live call and checks the flags of the
 * WebRTC stub objects behind it. Each test starts a local signalling server, a bound
 * MeetingService and a CallManager from CallFixture, plants a CallClient in the service and the
 * service in the activity. Changes that may land on other threads are polled with await; the rest
 * are asserted at once.
 */
package com.example.my_app;

import static com.example.my_app.CallFixture.await;
import static com.example.my_app.CallFixture.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;

import app.rtc.peer.CallManager;
import app.rtc.peer.PeerClient;

import com.poojappuraward.customer.R;

import e.h.b.c.signalling.RemoteUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.webrtc.CameraCapturer;
import org.webrtc.MediaStreamTrack;
import org.webrtc.SurfaceViewRenderer;

import signal.server.SignallingServer;

/**
 * The call screen's controls, behind the licence check: MeetingService holds a CallClient around
 * a CallManager joined as its setup joins it.
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    private SignallingServer server;
    private MeetingService service;
    private CallManager call;
    private ActivityController<P2PActivity> screen;

    @Before
    public void setUp() throws Exception {
        // Camera "0" faces front and "1" back, so the capturer starts on "0" and the toggle moves
        // it to "1".
        CallFixture.addCameras();
        int port = CallFixture.freePort();
        server = CallFixture.startServer(port);
        service = Robolectric.buildService(MeetingService.class).create().bind().get();
        // The service goes in as the call's event listener, so the call's onClosed reaches it;
        // room and user name are both room-3.
        call = CallFixture.callManager(CallFixture.params(service, "room-3", "room-3", port));
        CallFixture.set(service, "p2pInterface", CallFixture.callClient(call));

        Application app = RuntimeEnvironment.getApplication();
        // Refusing the bind keeps the activity from getting MeetingService by binding; the lines
        // below hand it the same service by reflection instead.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MeetingService.class));
        screen = Robolectric.buildActivity(P2PActivity.class, new Intent().putExtra("roomId", "room-3")).setup();
        CallFixture.set(screen.get(), "meetingService", service);
    }

    @After
    public void tearDown() {
        screen.destroy();
        server.stop();
    }

    /**
     * performClick runs the handler at once on the test thread; effects that land elsewhere are
     * then awaited.
     */
    private void click(int id) {
        screen.get().findViewById(id).performClick();
    }

    private CameraCapturer capturer() {
        return get(get(call, "cameraManager"), "videoCapturer");
    }

    /**
     * The peer is keyed by the id "bob"; the wait runs until that id appears in the peer manager's
     * connection map.
     */
    private PeerClient addPeer() {
        CallFixture.peers(call).addPeer(new RemoteUser("Bob", "bob", true, false), null);
        await("bob's peer renders", () -> CallFixture.peers(call).getPeerConnections().containsKey("bob"));
        return CallFixture.peers(call).getPeerConnections().get("bob");
    }

    @Test
    public void microphoneAndCameraTogglesTurnTheLocalTracksOffAndOn() {
        MediaStreamTrack audio = get(call, "localAudioTrack");
        MediaStreamTrack video = get(call, "localVideoTrack");

        click(R.id.enableAudio);
        // Muting audio leaves video on, and the audio button reads as activated while its track is
        // off.
        await("audio is off", () -> !audio.enabled());
        assertTrue(video.enabled());
        assertTrue(screen.get().findViewById(R.id.enableAudio).isActivated());
        click(R.id.enableVideo);
        await("video is off", () -> !video.enabled());

        click(R.id.enableAudio);
        click(R.id.enableVideo);
        await("both are on again", () -> audio.enabled() && video.enabled());
        assertFalse(screen.get().findViewById(R.id.enableVideo).isActivated());
    }

    @Test
    public void switchCameraControlSwitchesTheCapturersCamera() {
        // The stub capturer moves to the next id in the enumerator's list: "0" sits at index 0, (0
        // + 1) % 2 = 1, giving "1".
        assertEquals("0", capturer().deviceName);
        click(R.id.toggle);
        await("the back camera is used", () -> "1".equals(capturer().deviceName));
    }

    @Test
    public void stopPausesCaptureAndPeersAndRestartShowsThemAgain() {
        PeerClient bob = addPeer();
        await("capture and rendering run", () -> capturer().capturing && get(bob, "localRenderer") != null);
        SurfaceViewRenderer bobView = get(bob, "localRenderer");

        // No await follows, so stopping capture and releasing the peer's renderer must happen
        // within the pause and stop calls.
        screen.pause().stop();
        assertFalse(capturer().capturing);
        assertFalse(bobView.initialized);

        screen.restart();
        assertTrue(capturer().capturing);
        // localRenderer is read again after restart instead of reusing bobView.
        assertTrue(((SurfaceViewRenderer) get(bob, "localRenderer")).initialized);
        assertTrue(((SurfaceViewRenderer) screen.get().findViewById(R.id.preview)).initialized);
    }

    @Test
    public void endHangsUpReleasesTheCallAndLeavesTheForeground() {
        PeerClient bob = addPeer();
        AudioManager audio = service.getSystemService(AudioManager.class);
        // The call keeps the audio mode in communication until hang-up sets it back to normal.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());

        click(R.id.endButton);
        // isForegroundStopped turns true once the service calls stopForeground, which this test
        // ties to onClosed.
        await("onClosed reaches the service", () -> shadowOf(service).isForegroundStopped());
        assertTrue(screen.get().isFinishing());
        await("signalling disconnects", () -> !CallFixture.socket(call).connected());
        // Each flag below is set by a WebRTC stub when the call releases that object.
        assertTrue(capturer().disposed);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertTrue(bob.peerConnection.closed);
        assertTrue(((org.webrtc.PeerConnectionFactory) get(call, "factory")).disposed);
        assertTrue(call.getParams().getEglBase().released);
    }
}
