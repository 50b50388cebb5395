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
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public final class SignallingServer {
    private static final String[] RELAYED = {"attendance", "offer", "answer", "ice", "screenoffer", "screenice", "stopshare", "chat"};
    private final SocketIOServer server;

    public SignallingServer(int port, String path) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setContext(path);
        server = new SocketIOServer(config);

        // Nothing is sent to the newcomer here: before its CONNECT it would arrive misparsed.
        server.addConnectListener(client -> {
            JsonObject token = token(client);
            client.set("id", token.get("id").getAsString());
            client.set("room", token.get("room").getAsString());
            client.joinRoom(client.get("room"));
            Map<String, String> user = new HashMap<>();
            user.put("name", token.get("displayname").getAsString());
            user.put("id", client.get("id"));
            toOthers(client, "joined", user);
        });
        server.addDisconnectListener(client -> {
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
        if (room != null) {
            server.getRoomOperations(room).sendEvent(event, client, message);
        }
    }

    // The token's claims: the JWT's payload, its middle part.
    private static JsonObject token(SocketIOClient client) {
        String payload = client.getHandshakeData().getSingleUrlParam("token").split("\\.")[1];
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
