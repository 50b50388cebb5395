package e.h.b.c.signalling;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelInfo {
    private String name;
    private String myId;

    /**
     * toId is handed to Intrinsics.checkNotNullParameter but not stored; only name and myId are kept, so no getter exposes
     * it.
     */
    public ChannelInfo(String name, String toId, String myId) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(toId, "toId");
        Intrinsics.checkNotNullParameter(myId, "myId");
        this.myId = myId;
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final String getMyId() {
        return myId;
    }
}
