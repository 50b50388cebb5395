// Stand-in for the Firebase messaging plugin's background service: cloud messaging is not rebuilt
// here, so it only keeps the context it is given.
package io.flutter.plugins.firebase.messaging;

import android.content.Context;

public class FlutterFirebaseMessagingBackgroundService {
    public static Context context;

    // setPluginRegistrant's host context
    public static void n(Context hostContext) {
        context = hostContext;
    }
}
