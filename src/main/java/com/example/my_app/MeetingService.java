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

import e.h.b.c.signalling.e_2;
import e.h.b.c.signalling.i_2;
import e.h.b.c.media.b_2;
import e.h.b.c.media.f_2;

import h.c_2;
import h.h.g_2;
import h.l.d_2;

import java.lang.reflect.InvocationTargetException;

import org.webrtc.PeerConnection;

public final class MeetingService extends Service implements e.h.b.d.a {

    private final String TAG = "MeetingService";

    private final IBinder binder = new LocalBinder();
    private static int notificationId = d_2.a(20000).c(200, 20000);
    private e.h.b.a p2pInterface;

    private final void createNotificationChannel2() {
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
    public void a(boolean joined, i_2 remoteUser) {
        com.tst.vcp2plibrary.util.a.a_4.a(TAG, "onUser  " + (remoteUser == null ? null : remoteUser.b()) + "  joined " + joined + " ");
    }

    @Override
    public void b(boolean joined, i_2 remoteUser) {
        throw new c_2(h.k.a.c_2.h("An operation is not implemented: ", "Not yet implemented"));
    }

    @Override
    public void c(e_2 chat) {
        h.k.a.c_2.d(chat, "chat");
    }


    @Override
    public void d() {
        stopForeground(true);

    }


    public final void setVideoEnabled(boolean enabled) {
        p2pInterface.d(enabled);
    }

    public final void setAudioEnabled(boolean enabled) {
        p2pInterface.c(enabled);

    }

    public final void stopCall() {
        p2pInterface.a();
    }

    public final void startCall(f_2 viewParams, String roomId) {
        h.k.a.c_2.d(viewParams, "viewParams");
        h.k.a.c_2.d(roomId, "roomId");

        e.h.a.b.a socketConfig = new e.h.a.b.a(roomId, roomId, 256);
        String token = TokenGenerator.createToken(roomId, roomId);

        b_2 rtcManager = new b_2(
                getApplicationContext(),
                this,
                socketConfig.b(),
                TokenGenerator.lastId
        );
        h.k.a.c_2.c(token, "token");
        rtcManager.s(new e.h.b.c.b.d_2(token, socketConfig.a(), socketConfig.c()));
        rtcManager.p(g_2.c(new PeerConnection.IceServer[]{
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
        rtcManager.t(viewParams);
        rtcManager.q(socketConfig.b());
        try {
            // the constructor may throw this checked exception without declaring it
            if (false) {
                throw (InvocationTargetException) null;
            }
            p2pInterface = new e.h.b.a(rtcManager);
        } catch (InvocationTargetException e) {
            String localizedMessage = e.getLocalizedMessage();
            Log.e("ERRORR", h.k.a.c_2.h("==", localizedMessage));
        }
    }

    public final void switchCamera() {
        p2pInterface.e();
    }

    public final void attachView(f_2 viewParams) {
        h.k.a.c_2.d(viewParams, "viewParams");
        p2pInterface.f(viewParams);

    }

    public final void hangUp() {
        p2pInterface.b();

    }


    @Override
    public IBinder onBind(Intent intent) {
        com.tst.vcp2plibrary.util.a.a_4.a(TAG, "creating meeting service");

        createNotificationChannel2();

        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.connectone.customer");
        builder.o(getString(R.string.on_going_call));
        builder.n(getString(R.string.tap_to_return));
        builder.A(true);
        builder.H(R.mipmap.ic_launcher);
        builder.m(pendingIntent);
        builder.N(true);
        builder.G(true);
        Notification notification = builder.b();

        startForeground(notificationId, notification);

        return binder;
    }

    @Override
    public void onDestroy() {
        com.tst.vcp2plibrary.util.a.a_4.a(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        com.tst.vcp2plibrary.util.a.a_4.a(TAG, "Meeting task removed");
    }

    public final class LocalBinder extends Binder {
        public LocalBinder() {
            h.k.a.c_2.d(MeetingService.this, "this$0");
        }

        public final MeetingService getService() {
            return MeetingService.this;
        }
    }
}
