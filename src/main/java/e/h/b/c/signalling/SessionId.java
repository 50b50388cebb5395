package e.h.b.c.signalling;

public final class SessionId {
    public final Integer getCount(){
        throw null;
    }
}
