// Stand-in for Flutter's BinaryMessenger: delivers a method call sent on a channel to the handler
// that channel set, in the same process.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    // The Flutter side's part: invoke a method on a channel.
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        // Takes a decoded call; Flutter's messenger carries encoded bytes between Dart and Java.
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler != null) {
            handler.onMethodCall(call, result);
        }
    }
}
