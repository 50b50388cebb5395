// Stand-in for WebRTC's MediaConstraints: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {
    // mandatory
    public final List<a> a = new ArrayList<>();

    // KeyValuePair
    public static class a {
        private final String key;
        private final String value;

        public a(String key, String value) {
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
