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

    public boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        return true;
    }

    public String kind() {
        return kind;
    }

    /**
     * Frees nothing; WebRTC's disposed tracks throw when used again.
     */
    public void dispose() {
    }
}
