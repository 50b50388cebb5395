// Stand-in for WebRTC's MediaStreamTrack: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class MediaStreamTrack {
    private final String kind;
    private boolean enabled = true;

    MediaStreamTrack(String kind) {
        this.kind = kind;
    }

    public boolean enabled() {
        return enabled;
    }

    // setEnabled
    public boolean e(boolean enabled) {
        this.enabled = enabled;
        return true;
    }

    // kind
    public String d() {
        return kind;
    }

    // dispose
    public void b() {
    }
}
