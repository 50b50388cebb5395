package e.h.b.c.signalling;

import h.k.a.c_2;

/**
 * Both fields start null, and only label can change, through setLabel.
 */
public final class SignalState {
    private SessionId state;
    private String label;

    public final SessionId getState() {
        return state;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        c_2.d(label, "<set-?>");
        this.label = label;
    }
}
