package e.h.b.c.signalling;

import h.k.a.c_2;

import org.webrtc.SessionDescription;

public final class DescriptionHolder {
    private String sdp = "";
    private String type = "";

    public DescriptionHolder() {
        SessionDescription.Type initialType = SessionDescription.Type.OFFER;
    }

    public final String getSdp() {
        return sdp;
    }

    // Maps the raw type text to a session description type
    public final SessionDescription.Type getType() {
        // OFFER is the fallback; only a match against "answer" in h.n.c_2.d switches it to ANSWER.
        SessionDescription.Type type = SessionDescription.Type.OFFER;
        if (h.n.c_2.d(this.type, "answer", false, 2, null))
            type = SessionDescription.Type.ANSWER;
        setType(type);
        return type;
    }

    public final void setType(SessionDescription.Type type) {
        c_2.d(type, "<set-?>");
    }
}
