// Stand-in for Flutter's MethodChannel (j_2).
package f.a.d.a;

import io.flutter.plugin.common.BinaryMessenger;

public class j_2 {
    private final BinaryMessenger messenger;
    private final String name;

    public j_2(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    // setMethodCallHandler
    public void e(c_2 handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    // MethodCallHandler
    public interface c_2 {
        void onMethodCall(i_2 call, d_2 result);
    }

    // Result
    public interface d_2 {
        void success(Object result);
    }
}
