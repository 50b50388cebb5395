/*
 * Wraps a Socket.IO client that connects as soon as the object is built. Each named server event
 * forwards its first argument as a string to the matching SignalSink method, while connect and
 * disconnect carry no data. sendEvent and disconnect act only while the socket is connected. No
 * automatic reconnect is set up.
 */
package app.rtc.peer;

import com.tst.vcp2plibrary.util.Logger;

import e.h.b.c.media.SocketParams;
import e.h.b.events.SignalSink;

import io.socket.client.IO;
import io.socket.client.Socket;

public final class Signalling {

    private final String tag = "Signalling";

    /**
     * Stays null when initSocket throws, and after that every sendEvent just logs the failure.
     */
    private Socket socket;
    private SignalSink events;

    public Signalling(SocketParams params, SignalSink eventHandler) {
        this.events = eventHandler;

        Logger.Companion.debug(tag , "Initlizing ....");

        initSocket(params);
    }

    private static void onConnect(Signalling signaling , Object... args){
        signaling.events.onConnect();
    }

    /**
     * Handlers with data read args[0], so an event that arrives with no arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void onConnectError(Signalling signaling , Object... args){
        signaling.events.onConnectError(args[0].toString());
    }

    private static void onScreenIce(Signalling signaling , Object... args){
        signaling.events.onScreenIce(args[0].toString());
    }

    private static void onStopShare(Signalling signaling , Object... args){
        signaling.events.onStopShare(args[0].toString());
    }

    private static void onChat(Signalling signaling , Object... args){
        signaling.events.onChat(args[0].toString());
    }

    private static void onDisconnect(Signalling signaling , Object... args){
        signaling.events.onDisconnect();
    }

    private static void onAnswer(Signalling signaling , Object... args){
        signaling.events.onAnswer(args[0].toString());
    }

    private static void onOffer(Signalling signaling , Object... args){
        signaling.events.onOffer(args[0].toString());
    }

    private static void onJoined(Signalling signaling , Object... args){
        signaling.events.onJoined(args[0].toString());
    }

    private static void onIce(Signalling signaling , Object... args){
        signaling.events.onIce(args[0].toString());
    }

    private static void onAttendance(Signalling signaling , Object... args){
        signaling.events.onAttendance(args[0].toString());
    }

    private static void onAbsent(Signalling signaling , Object... args){ signaling.events.onAbsent(args[0].toString()); }

    private static void onScreenOffer(Signalling signaling , Object... args){
        signaling.events.onScreenOffer(args[0].toString());
    }


    /**
     * A message sent while disconnected is logged and dropped, not queued; the log says "not
     * initilized" for a closed socket too.
     */
    public final void sendEvent(String eventName, String message) {
        if(socket != null && socket.connected()){
            Logger.Companion.debug(tag ,  "Trying to send event '" + eventName + "' with message '" + message + "' ");
            socket.emit(eventName,message);
        } else {
            Logger.Companion.error(tag , "Send event failed '" + eventName + "' - socket is not initilized");
        }
    }

    /**
     * Does nothing when the socket is missing or already disconnected.
     */
    public final void disconnect(){
        if(socket != null && socket.connected()){
            socket.disconnect();
        }
    }

    protected final void initSocket(SocketParams params) {
        try {
            IO.Options options = new IO.Options();
            // forceNew makes a fresh connection instead of reusing a cached manager for the same
            // URL.
            options.forceNew = true;
            // With reconnection off, a dropped link stays down after onDisconnect.
            options.reconnection = false;
            options.path = params.getPath();
            // Exactly one transport, taken from the protocol value, e.g. "websocket".
            options.transports = new String[]{String.valueOf(params.getProtocol())};
            // Example: tokenKey "token" and token "abc" give the query "token=abc"; the value is
            // not URL-encoded here.
            options.query = params.getTokenKey() + "=" + params.getToken();

            socket = IO.socket(params.getBaseUrl(), options);
            socket.connect();

            socket.on("connect", args -> onConnect(this,args));
            socket.on("connect_error", args -> onConnectError(this, args));
            socket.on("disconnect", args -> onDisconnect(this, args));

            socket.on("answer", args -> onAnswer(this, args));
            socket.on("offer" , args -> onOffer(this, args));
            socket.on("joined" , args -> onJoined(this, args));

            socket.on("ice", args -> onIce(this, args));
            socket.on("attendance" , args -> onAttendance(this, args));
            socket.on("absent" , args -> onAbsent(this, args));

            socket.on("screenoffer", args -> onScreenOffer(this, args));
            socket.on("screenice" , args -> onScreenIce(this, args));
            socket.on("stopshare" , args -> onStopShare(this, args));

            socket.on("chat" , args -> onChat(this, args));

        } catch (Exception exception) {
            // Any setup error, e.g. a malformed base URL, is only printed, and the object is left
            // with no socket.
            exception.printStackTrace();
        }
    }

}
