// Stand-in for the Firebase messaging plugin's background service: cloud messaging is not rebuilt
// here, so it only keeps the plugin registrant it is given.
package io.flutter.plugins.firebase.messaging;

import io.flutter.plugin.common.PluginRegistry;

public class FlutterFirebaseMessagingBackgroundService {
    public static PluginRegistry.PluginRegistrantCallback pluginRegistrantCallback;

    public static void setPluginRegistrant(PluginRegistry.PluginRegistrantCallback callback) {
        pluginRegistrantCallback = callback;
    }
}
