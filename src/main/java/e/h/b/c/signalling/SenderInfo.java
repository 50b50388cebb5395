package e.h.b.c.signalling;

import h.k.a.c_2;

public final class SenderInfo {
    /**
     * Writable directly or through setFromId; getFromId never returns null, because throw null
     * raises NullPointerException.
     */
    public String fromId;

    // Fails when the sender has not been assigned yet
    public final String getFromId() {
        String str = fromId;
        if (str != null)
            return str;

        c_2.l("from");
        throw null;
    }

    public final void setFromId(String from) {
        c_2.d(from, "<set-?>");
        this.fromId = from;
    }
}
