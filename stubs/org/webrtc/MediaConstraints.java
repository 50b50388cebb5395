// Stand-in for WebRTC's MediaConstraints: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {
    /**
     * Only a mandatory list here; WebRTC's also has an optional one.
     */
    public final List<KeyValuePair> mandatory = new ArrayList<>();

    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
