// Stand-in for Flutter's PluginRegistry (l).
package f.a.d.a;

public interface l {
    // PluginRegistrantCallback
    interface c_2 {
        // registerWith
        void j(l registry);
    }
}
