package e.h.b.c.signalling;

import h.k.a.c_2;

public final class ChannelInfo {
    private String name;
    private String myId;

    /**
     * toId is handed to c_2.d but not stored; only name and myId are kept, so no getter exposes
     * it.
     */
    public ChannelInfo(String name, String toId, String myId) {
        c_2.d(name, "name");
        c_2.d(toId, "toId");
        c_2.d(myId, "myId");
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
