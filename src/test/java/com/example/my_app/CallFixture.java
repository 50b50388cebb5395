/*
 * Puts together a working call for Robolectric tests: a signalling server on a free local port,
 * fake cameras in the camera2 service, and a CallManager whose private fields are filled by
 * reflection. callManager takes the RtcManager from params, fills the manager's fields, builds the
 * peer factory and local tracks on the params' executor, then starts signalling and waits for the
 * socket to connect. get and set reach private fields by name, so a renamed field shows up only as
 * an AssertionError at run time.
 */
package com.example.my_app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Looper;

import app.rtc.peer.AudioManager;
import app.rtc.peer.CallManager;
import app.rtc.peer.CameraManager;
import app.rtc.peer.PeerManager;

import call.client.CallClient;

import com.tst.vcp2plibrary.util.TSTVideoView;

import e.h.b.c.media.RtcManager;
import e.h.b.c.media.SocketParams;
import e.h.b.c.media.ViewParams;
import e.h.b.c.signalling.MediaOptions;
import e.h.b.c.signalling.RemoteUser;
import e.h.b.events.CallEvents;

import io.socket.client.Socket;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import org.webrtc.AudioTrack;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoTrack;

import signal.server.SignallingServer;

/**
 * Builds a call behind the licence check: the parts are made and joined as CallManager's
 * constructor and setup task join them, without passing the check.
 */
public final class CallFixture {
    /**
     * Shared by the server and every client's SocketParams; both ends must use the same path or
     * the socket cannot connect.
     */
    public static final String PATH = "/webconf/socket.io";

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Port 0 makes the system pick an unused port, freed again when the socket closes.
     */
    public static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static SignallingServer startServer(int port) {
        SignallingServer server = new SignallingServer(port, PATH);
        server.start();
        return server;
    }

    // Camera "0" faces front, "1" back, as camera2 reports them.
    public static void addCameras() {
        addCamera("0", CameraCharacteristics.LENS_FACING_FRONT);
        addCamera("1", CameraCharacteristics.LENS_FACING_BACK);
    }

    /**
     * The characteristics carry only LENS_FACING; registering them with Robolectric's camera2
     * shadow puts the id in getCameraIdList, which Camera2Enumerator reads for device names and
     * facing.
     */
    public static void addCamera(String id, int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(context().getSystemService(android.hardware.camera2.CameraManager.class)).addCamera(id, characteristics);
    }

    /**
     * Index 0 becomes the local view; indices 1 to 3, copied into a new list, are the remote
     * views, with index 1 as the centre view.
     */
    public static ViewParams views() {
        List<TSTVideoView> views = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            views.add(new TSTVideoView(context(), null));
        }
        views.get(1).setCenterView(true);
        return new ViewParams(views.get(0), new ArrayList<>(views.subList(1, 4)));
    }

    // As MeetingService.startCall sets up the RtcManager, with signalling on this machine.
    public static RtcManager params(CallEvents events, String room, String name, int port) {
        // createToken sets TokenGenerator.lastId to this token's id, so it must run before lastId
        // is read on the next line.
        String token = TokenGenerator.createToken(room, name);
        RtcManager params = new RtcManager(context(), events, name, TokenGenerator.lastId);
        params.setSessionParams(new SocketParams(token, "http://127.0.0.1:" + port, PATH));
        params.setIceServers(Collections.emptyList());
        params.setViewParams(views());
        return params;
    }

    public static String lastTokenId() {
        return TokenGenerator.lastId;
    }

    /**
     * The manager is made without its constructor, so its fields stay null until set here; the
     * factory and tracks are built on the params' executor, and get() blocks until that task ends,
     * rethrowing any failure inside an ExecutionException.
     */
    public static CallManager callManager(RtcManager params) throws Exception {
        CallManager manager = allocate(CallManager.class);
        CameraManager camera = new CameraManager(params);
        AudioManager audio = new AudioManager(params);
        set(manager, "params", params);
        set(manager, "cameraManager", camera);
        set(manager, "audioManager", audio);
        set(manager, "executor", params.getExecutor());
        params.getExecutor().submit(() -> {
            PeerManager peers = new PeerManager(params);
            PeerConnectionFactory factory = peers.createPeerConnectionFactory();
            VideoTrack video = camera.createVideoTrack(factory);
            AudioTrack audioTrack = audio.createAudioTrack(factory);
            peers.setTracks(video, audioTrack);
            set(manager, "peerManager", peers);
            set(manager, "factory", factory);
            set(manager, "localVideoTrack", video);
            set(manager, "localAudioTrack", audioTrack);
            return null;
        }).get();
        // Signalling starts only once every field above is in place; await then drives the main
        // looper until the socket reports connected.
        manager.createSignalling();
        await("signalling connects", () -> socket(manager).connected());
        return manager;
    }

    public static CallClient callClient(CallManager manager) throws Exception {
        CallClient client = allocate(CallClient.class);
        set(client, "manager", manager);
        return client;
    }

    public static Socket socket(CallManager manager) {
        // A null link along this chain makes the next get throw NullPointerException from
        // owner.getClass().
        return get(get(get(manager, "signallingManager"), "signallingClient"), "socket");
    }

    public static PeerManager peers(CallManager manager) {
        return get(manager, "peerManager");
    }

    // Runs the main looper until the condition holds, for at most ten seconds.
    public static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            // Running queued main-looper tasks first lets callbacks posted to the main thread land
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting until " + what);
    }

    /**
     * The cast is unchecked: a wrong T fails with ClassCastException only where the caller uses
     * the value; a missing field becomes an AssertionError.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        try {
            return (T) field(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object owner, String name, Object value) {
        try {
            field(owner.getClass(), name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * getDeclaredField looks only at the owner's own class, not its superclasses, so an inherited
     * field is reported missing.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * allocateInstance makes an object without running any constructor or field initialiser, so
     * every field starts as null, zero or false until set.
     */
    private static <T> T allocate(Class<T> type) throws Exception {
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object instance = unsafe.getType().getMethod("allocateInstance", Class.class).invoke(unsafe.get(null), type);
        return type.cast(instance);
    }

    /** Records the call events as text, e.g. "joined true <id>". */
    public static final class Events implements CallEvents {
        /**
         * A copy-on-write list lets the test read while callbacks add entries from other threads,
         * without ConcurrentModificationException.
         */
        public final List<String> seen = new CopyOnWriteArrayList<>();

        @Override
        public void onPeerJoined(boolean flag, RemoteUser remoteUser) {
            seen.add("joined " + flag + " " + (remoteUser == null ? null : remoteUser.getId()));
        }

        @Override
        public void onPeerLeft(boolean flag, RemoteUser remoteUser) {
            seen.add("left " + flag + " " + (remoteUser == null ? null : remoteUser.getId()));
        }

        @Override
        public void onOptionsChanged(MediaOptions mediaOptions) {
            seen.add("options");
        }

        @Override
        public void onClosed() {
            seen.add("closed");
        }
    }
}
