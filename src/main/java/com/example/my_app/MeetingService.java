/*
 * Runs as a bound foreground service that owns one peer-to-peer call. onBind creates the
 * notification channel and posts an ongoing notification that reopens MainActivity. It then
 * promotes the service to foreground and returns a LocalBinder, whose getService hands over this
 * instance. The caller must next run startCall, which signs a token, configures an RtcManager with
 * session, ICE server, view and name settings, and wraps it in a CallClient. Every other public
 * call method delegates to that client and throws a NullPointerException if startCall has not run
 * yet. As the CallEvents listener, the service logs peer changes and leaves the foreground when
 * the call closes.
 */
package com.example.my_app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.poojappuraward.customer.R;

import call.client.CallClient;

import com.tst.vcp2plibrary.util.Logger;

import e.h.b.c.signalling.MediaOptions;
import e.h.b.c.signalling.RemoteUser;
import e.h.b.c.media.RtcManager;
import e.h.b.c.media.SocketParams;
import e.h.b.c.media.ViewParams;
import e.h.b.events.CallEvents;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.RandomKt;

import signal.config.SocketConfig;

import java.lang.reflect.InvocationTargetException;

import org.webrtc.PeerConnection;

public final class MeetingService extends Service implements CallEvents {

    private final String TAG = "MeetingService";

    private final IBinder binder = new LocalBinder();
    /**
     * Shared id for the foreground notification, drawn once per process in the range 200 to 19999
     * from a generator seeded with a fixed value.
     */
    private static int notificationId = RandomKt.Random(20000).nextInt(200, 20000);
    /**
     * Assigned only by startCall; it stays null until then.
     */
    private CallClient p2pInterface;

    /**
     * Notification channels exist only from API 26 on. This channel id must match the one given to
     * NotificationCompat.Builder in onBind.
     */
    private final void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "com.connectone.customer",
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    @Override
    public void onPeerJoined(boolean joined, RemoteUser remoteUser) {
        // remoteUser may be null, in which case the name is logged as "null".
        Logger.Companion.d(TAG, "onUser  " + (remoteUser == null ? null : remoteUser.getName()) + "  joined " + joined + " ");
    }

    @Override
    public void onPeerLeft(boolean joined, RemoteUser remoteUser) {
        Logger.Companion.d(TAG, "onUser  " + (remoteUser == null ? null : remoteUser.getName()) + "  left " + joined + " ");
    }

    @Override
    public void onOptionsChanged(MediaOptions chat) {
        Intrinsics.checkNotNullParameter(chat, "chat");
    }


    @Override
    public void onClosed() {
        // Passing true also removes the notification. The service itself keeps running while it is
        // still bound.
        stopForeground(true);

    }


    public final void setVideoEnabled(boolean enabled) {
        p2pInterface.setVideoEnabled(enabled);
    }

    public final void setAudioEnabled(boolean enabled) {
        p2pInterface.setAudioEnabled(enabled);

    }

    public final void stopCall() {
        p2pInterface.stop();
    }

    /**
     * Builds a new client for the room and replaces any earlier one; the room id serves as the
     * name and as the token's display name.
     */
    public final void startCall(ViewParams viewParams, String roomId) {
        Intrinsics.checkNotNullParameter(viewParams, "viewParams");
        Intrinsics.checkNotNullParameter(roomId, "roomId");

        SocketConfig socketConfig = new SocketConfig(roomId, roomId, 256);
        // createToken also writes TokenGenerator.lastId, which the RtcManager constructor below
        // reads, so this call must come first.
        String token = TokenGenerator.createToken(roomId, roomId);

        RtcManager rtcManager = new RtcManager(
                getApplicationContext(),
                this,
                socketConfig.getName(),
                TokenGenerator.lastId
        );
        Intrinsics.checkNotNullExpressionValue(token, "token");
        // The signed token travels with the socket config's URL and path as the session
        // parameters.
        rtcManager.setSessionParams(new SocketParams(token, socketConfig.getUrl(), socketConfig.getPath()));
        // Public STUN servers are listed first, then the same TURN relay reached three ways: the
        // default transport, explicit UDP on 3478, and TLS over TCP on 443. Each TURN entry
        // requires a valid certificate.
        rtcManager.setIceServers(CollectionsKt.listOf(new PeerConnection.IceServer[]{
                new PeerConnection.IceServer("stun:stun.l.google.com:19302"),
                new PeerConnection.IceServer("stun:stun1.l.google.com:19302"),
                new PeerConnection.IceServer("stun:stun3.l.google.com:19302"),
                new PeerConnection.IceServer("stun:stun4.l.google.com:19302"),
                new PeerConnection.IceServer(
                        "turn:turn.relay.example",
                        "TURN_USERNAME",
                        "TURN_PASSWORD",
                        PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE
                ),
                new PeerConnection.IceServer(
                        "turn:turn.relay.example:3478?transport=udp",
                        "TURN_USERNAME",
                        "TURN_PASSWORD",
                        PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE
                ), new PeerConnection.IceServer(
                "turns:turn.relay.example:443?transport=tcp",
                "TURN_USERNAME",
                "TURN_PASSWORD",
                PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE
        )}));
        // View and name are set on the manager before CallClient wraps it.
        rtcManager.setViewParams(viewParams);
        rtcManager.setName(socketConfig.getName());
        try {
            // the constructor may throw this checked exception without declaring it
            if (false) {
                throw (InvocationTargetException) null;
            }
            p2pInterface = new CallClient(rtcManager);
        } catch (InvocationTargetException e) {
            String localizedMessage = e.getLocalizedMessage();
            Log.e("ERRORR", Intrinsics.stringPlus("==", localizedMessage));
        }
    }

    public final void switchCamera() {
        p2pInterface.start();
    }

    public final void attachView(ViewParams viewParams) {
        Intrinsics.checkNotNullParameter(viewParams, "viewParams");
        p2pInterface.updateView(viewParams);

    }

    public final void hangUp() {
        p2pInterface.close();

    }


    @Override
    public IBinder onBind(Intent intent) {
        Logger.Companion.d(TAG, "creating meeting service");

        // The channel must exist before the notification is posted on API 26 and later.
        createNotificationChannel();

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Tapping the notification reopens MainActivity.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.connectone.customer");
        builder.setContentTitle(getString(R.string.on_going_call));
        builder.setContentText(getString(R.string.tap_to_return));
        builder.setOngoing(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentIntent(pendingIntent);
        builder.setShowWhen(true);
        builder.setOnlyAlertOnce(true);
        Notification notification = builder.build();

        // Runs on every bind; because the id is the same, a repeat bind replaces the notification
        // instead of adding a second one.
        startForeground(notificationId, notification);

        return binder;
    }

    @Override
    public void onDestroy() {
        Logger.Companion.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Logger.Companion.d(TAG, "Meeting task removed");
    }

    /**
     * Hands the service object directly to the client, so callers must run in the same process.
     */
    public final class LocalBinder extends Binder {
        public LocalBinder() {
            Intrinsics.checkNotNullParameter(MeetingService.this, "this$0");
        }

        public final MeetingService getService() {
            return MeetingService.this;
        }
    }
}
