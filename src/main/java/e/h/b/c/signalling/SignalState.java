package e.h.b.c.signalling;

import kotlin.jvm.internal.Intrinsics;

/**
 * A received state starts with both fields null, and only label can change, through setLabel.
 */
public final class SignalState {
    private SessionId state;
    private String label;

    public SignalState(String label, SessionId state) {
        this.label = label;
        this.state = state;
    }

    public final SessionId getState() {
        return state;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        Intrinsics.checkNotNullParameter(label, "<set-?>");
        this.label = label;
    }
}
