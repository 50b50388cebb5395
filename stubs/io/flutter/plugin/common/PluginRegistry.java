// Stand-in for Flutter's PluginRegistry.
package io.flutter.plugin.common;

public interface PluginRegistry {
    interface PluginRegistrantCallback {
        void registerWith(PluginRegistry registry);
    }
}
