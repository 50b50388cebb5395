/*
 * Describes one participant in the call: a name, an id and audio and video flags. Name and id are
 * fixed once constructed, and only the audio flag has a setter.
 */
package e.h.b.c.signalling;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteUser {
    private String name;
    private String id;
    private boolean audioEnabled;
    private boolean videoEnabled;

    public RemoteUser(String name, String id, boolean audioEnabled, boolean videoEnabled) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        this.name = name;
        this.id = id;
        this.audioEnabled = audioEnabled;
        this.videoEnabled = videoEnabled;
    }

    // Flags whose bit is set in the mask fall back to false
    public RemoteUser(String name, String id, boolean audioEnabled, boolean videoEnabled, int mask, DefaultConstructorMarker marker) {
        // Mask value 4 forces audioEnabled to false and value 8 forces videoEnabled to false. For
        // example, mask 12 clears both whatever was passed, and mask 0 keeps both; other bits have
        // no effect.
        this(name, id, (mask & 4) != 0 ? false : audioEnabled, (mask & 8) != 0 ? false : videoEnabled);
    }

    public final boolean isVideoEnabled() {
        return videoEnabled;
    }

    public final String getName() {
        return name;
    }

    public final String getId() {
        return id;
    }

    public final boolean isAudioEnabled() {
        return audioEnabled;
    }

    public final void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

}
