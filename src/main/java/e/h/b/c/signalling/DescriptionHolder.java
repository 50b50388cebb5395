package e.h.b.c.signalling;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.webrtc.SessionDescription;

public final class DescriptionHolder {
    private String sdp = "";
    private String type = "";

    public DescriptionHolder() {
    }

    public DescriptionHolder(String type, String sdp) {
        this.type = type;
        this.sdp = sdp;
    }

    public final String getSdp() {
        return sdp;
    }

    // Maps the raw type text to a session description type
    public final SessionDescription.Type getType() {
        // OFFER is the fallback; only type text containing "answer" switches it to ANSWER.
        SessionDescription.Type type = SessionDescription.Type.OFFER;
        if (StringsKt.contains(this.type, "answer", false))
            type = SessionDescription.Type.ANSWER;
        setType(type);
        return type;
    }

    public final void setType(SessionDescription.Type type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
    }
}
