// Stand-in for the call's signalling server, which can't be had here, on netty-socketio. It is
// built with the tests, which start it on this machine. A client joins the room its token names;
// the others there hear of its joining and leaving and get the call messages it sends.
package signal.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SignallingServer {
    private static final String[] RELAYED = {"attendance", "offer", "answer", "ice", "screenoffer", "screenice", "stopshare", "chat"};
    private final SocketIOServer server;
    // Messages for clients whose CONNECT may not have gone out yet.
    private final Map<UUID, List<Object[]>> waiting = new ConcurrentHashMap<>();

    public SignallingServer(int port, String path) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setContext(path);
        config.setPingInterval(100);
        server = new SocketIOServer(config);

        // The connect listener runs before the newcomer has its CONNECT: what is sent to it now
        // would arrive misparsed, so it waits (see deliver).
        server.addConnectListener(client -> {
            waiting.put(client.getSessionId(), new ArrayList<>());
            JsonObject token = token(client);
            client.set("id", token.get("id").getAsString());
            client.set("room", token.get("room").getAsString());
            client.joinRoom(client.get("room"));
            Map<String, String> user = new HashMap<>();
            user.put("name", token.get("displayname").getAsString());
            user.put("id", client.get("id"));
            toOthers(client, "joined", user);
        });
        // A client's pong follows its CONNECT request, so by then its CONNECT has gone out.
        server.addPongListener(client -> {
            List<Object[]> messages = waiting.get(client.getSessionId());
            if (messages != null) {
                synchronized (messages) {
                    messages.forEach(message -> client.sendEvent((String) message[0], message[1]));
                    waiting.remove(client.getSessionId());
                }
            }
        });
        server.addDisconnectListener(client -> {
            waiting.remove(client.getSessionId());
            Map<String, String> absent = new HashMap<>();
            absent.put("clientId", client.get("id"));
            toOthers(client, "absent", absent);
        });
        for (String event : RELAYED) {
            server.addEventListener(event, String.class, (client, message, ack) -> toOthers(client, event, message));
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop();
    }

    private void toOthers(SocketIOClient client, String event, Object message) {
        String room = client.get("room");
        if (room == null) {
            return;
        }
        for (SocketIOClient other : server.getRoomOperations(room).getClients()) {
            if (!other.getSessionId().equals(client.getSessionId())) {
                deliver(other, event, message);
            }
        }
    }

    private void deliver(SocketIOClient client, String event, Object message) {
        List<Object[]> messages = waiting.get(client.getSessionId());
        if (messages != null) {
            synchronized (messages) {
                if (waiting.containsKey(client.getSessionId())) {
                    messages.add(new Object[] {event, message});
                    return;
                }
            }
        }
        client.sendEvent(event, message);
    }

    // The token's claims: the JWT's payload, its middle part.
    private static JsonObject token(SocketIOClient client) {
        String payload = client.getHandshakeData().getSingleUrlParam("token").split("\\.")[1];
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
