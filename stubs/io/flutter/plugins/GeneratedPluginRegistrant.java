// Stand-in for Flutter's generated plugin registrant: no plugins are built here, so it only keeps
// the engine it is given.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static FlutterEngine engine;

    public static void registerWith(FlutterEngine flutterEngine) {
        // Flutter's registrant adds each plugin instead.
        engine = flutterEngine;
    }
}
