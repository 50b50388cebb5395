package e.h.b.c.signalling;

import kotlin.jvm.internal.Intrinsics;

public final class ClientInfo {
    /**
     * Public, so it can be set to null directly; getClientId still never returns null.
     */
    public String clientId;

    // Fails when the client has not been assigned yet
    public final String getClientId(){
        String str = clientId;
        if (str != null)
            return str;
        Intrinsics.throwUninitializedPropertyAccessException("client");
        throw null;
    }
}
