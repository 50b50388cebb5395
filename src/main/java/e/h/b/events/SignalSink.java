package e.h.b.events;

public interface SignalSink {
    // Singleton companion of the interface
    final class Holder {
        static final Holder instance = new Holder();

        private Holder() {}
    }

    /**
     * Always true; reading it initializes the interface, which runs init and loads the single
     * Holder instance.
     */
    public static boolean ready = init();

    public static boolean init() {
        Holder holder = Holder.instance;
        return true;
    }

    /**
     * Each callback receives the raw message text, except onHangup, which has none.
     */
    public void onAnswer(String str);

    public void onBye(String str);

    public void onCandidate(String str);

    public void onError(String str);

    public void onHangup();

    public void onJoin(String str);

    public void onLeave(String str);

    public void onMute(String str);

    public void onOffer(String str);

    public void onReject(String str);

    public void onRing(String str);

    public void onUnmute(String str);

    void close();
}
