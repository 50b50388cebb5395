// Stand-in for Flutter's BinaryMessenger: delivers a method call sent on a channel to the handler
// that channel set, in the same process.
package io.flutter.plugin.common;

import f.a.d.a.i_2;
import f.a.d.a.j_2;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, j_2.c_2> handlers = new HashMap<>();

    public void setMethodCallHandler(String channel, j_2.c_2 handler) {
        handlers.put(channel, handler);
    }

    // The Flutter side's part: invoke a method on a channel.
    public void send(String channel, i_2 call, j_2.d_2 result) {
        j_2.c_2 handler = handlers.get(channel);
        if (handler != null) {
            handler.onMethodCall(call, result);
        }
    }
}
