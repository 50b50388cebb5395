package com.example.my_app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import f.a.d.a.i_2;
import f.a.d.a.j_2;
import f.a.d.a.l;

import kotlin.jvm.internal.Intrinsics;

import io.flutter.embedding.android.e_2;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

public final class MainActivity extends e_2 implements l.c_2 {
    private j_2.d_2 pendingResult;
    private final String channelName = "samples.flutter.dev/battery";

    private static final void handleMethodCall(MainActivity activity, i_2 call, j_2.d_2 result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");

        if (Intrinsics.areEqual(call.a, "test")) {
            activity.pendingResult = result;
            String room = call.a("room");
            Log.e("ROOM_ID", String.valueOf(room));
            activity.startActivityForResult(new Intent(activity, P2PActivity.class).putExtra("roomId", room), 9898);
        } else if (Intrinsics.areEqual(call.a, "end")) {
            P2PActivity.Companion companion = P2PActivity.Companion;
            if (companion.getActivity() == null) {
                result.success("");
            } else {
                P2PActivity p2pActivity = companion.getActivity();
                if (p2pActivity != null) {
                    p2pActivity.triggerEndClick();
                }
                result.success("");
            }
        }
    }

    @Override
    public void j(l registrar) {
        GeneratedPluginRegistrant.registerWith(new FlutterEngine(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 9898) {
            j_2.d_2 pendingResult = this.pendingResult;
            if (pendingResult != null) {
                pendingResult.success("Video Finish");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterFirebaseMessagingBackgroundService.n(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void x(FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        super.x(flutterEngine);

        new j_2(flutterEngine.h().i(), channelName).e((call, result) -> handleMethodCall(this, call, result));
    }
}
