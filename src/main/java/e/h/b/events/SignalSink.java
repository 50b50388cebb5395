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
     * Each callback is named for its signalling event and receives the raw message text, except
     * onDisconnect and onConnect, which have none.
     */
    public void onJoined(String message);

    public void onAnswer(String message);

    public void onIce(String message);

    public void onAbsent(String message);

    public void onDisconnect();

    public void onAttendance(String message);

    public void onChat(String message);

    public void onConnectError(String message);

    public void onScreenOffer(String message);

    public void onOffer(String message);

    public void onScreenIce(String message);

    public void onStopShare(String message);

    void onConnect();
}
