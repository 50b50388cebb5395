/*
 * Connects a Flutter screen to a native call screen over a method channel. configureFlutterEngine
 * registers handleMethodCall on that channel. A "test" call stores the Flutter result, then
 * launches P2PActivity with the room id. That stored result is answered only when onActivityResult
 * sees the matching request code. An "end" call asks the running P2PActivity, if there is one, to
 * act as if its end button was clicked, then replies at once. onCreate also gives this activity to
 * the Firebase messaging background service as its plugin registrant.
 */
package com.example.my_app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

public final class MainActivity extends FlutterActivity implements PluginRegistry.PluginRegistrantCallback {
    /**
     * Result of the most recent "test" call, kept until the launched P2PActivity returns; a later
     * "test" call overwrites it.
     */
    private MethodChannel.Result pendingResult;
    private final String channelName = "samples.flutter.dev/battery";

    /**
     * Static, so the channel lambda passes the activity in explicitly.
     */
    private static final void handleMethodCall(MainActivity activity, MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");

        if (Intrinsics.areEqual(call.method, "test")) {
            // The result is stored before the activity starts, so that onActivityResult can find
            // it.
            activity.pendingResult = result;
            String room = call.argument("room");
            Log.e("ROOM_ID", String.valueOf(room));
            // This request code must equal the one checked in onActivityResult, or the stored
            // result is never answered.
            activity.startActivityForResult(new Intent(activity, P2PActivity.class).putExtra("roomId", room), 9898);
        } else if (Intrinsics.areEqual(call.method, "end")) {
            P2PActivity.Companion companion = P2PActivity.Companion;
            // The reply is an empty string in both branches; the end click is triggered only when
            // the companion holds a live P2PActivity.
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
    public void registerWith(PluginRegistry registrar) {
        // Registers the generated plugins on a newly created engine built from this activity, not
        // on the registry argument.
        GeneratedPluginRegistrant.registerWith(new FlutterEngine(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the call screen's request code answers the stored result, and it always sends the
        // same text whatever resultCode is.
        if (requestCode == 9898) {
            MethodChannel.Result pendingResult = this.pendingResult;
            if (pendingResult != null) {
                pendingResult.success("Video Finish");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterFirebaseMessagingBackgroundService.setPluginRegistrant(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        super.configureFlutterEngine(flutterEngine);

        // The lambda captures this activity, and the channel name must match the one used on the
        // Dart side.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), channelName).setMethodCallHandler((call, result) -> handleMethodCall(this, call, result));
    }
}
