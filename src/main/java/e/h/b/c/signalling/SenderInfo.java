/*
 * Holds the id of a message's sender, which must be assigned before it is read.
 */
package e.h.b.c.signalling;

import kotlin.jvm.internal.Intrinsics;

public final class SenderInfo {
    public String fromId;

    // Fails when the sender has not been assigned yet
    public final String getFromId() {
        // The field is public, so it can still be null if assigned directly. In that case the
        // exception below names it "from".
        String str = fromId;
        if (str != null)
            return str;

        Intrinsics.throwUninitializedPropertyAccessException("from");
        throw null;
    }

    public final void setFromId(String from) {
        Intrinsics.checkNotNullParameter(from, "<set-?>");
        this.fromId = from;
    }
}
