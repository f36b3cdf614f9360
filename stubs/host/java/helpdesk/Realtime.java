// Stand-in for the help-desk chat's realtime endpoint: speaks the Pusher client's websocket protocol on loopback.
package helpdesk;

import static helpdesk.HelpDesk.GSON;
import static helpdesk.HelpDesk.map;
import static helpdesk.HelpDesk.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.CustomSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLContext;

/**
 * Connections get pusher:connection_established with their socket id; private- and presence- channels are
 * subscribed with the signature that the chat API's channel authorisation gave; channel events that the
 * service triggers go to the channel's subscribers; client- events are recorded by the service and passed on.
 */
final class Realtime extends WebSocketServer {

    private final HelpDesk desk;
    private final Map<WebSocket, String> socketIds = new ConcurrentHashMap<>();
    /** Channel name to its subscribers, each with its presence member data (or an empty object). */
    private final Map<String, Map<WebSocket, JsonObject>> channels = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final AtomicLong ids = new AtomicLong(4000);

    private Realtime(HelpDesk desk, InetSocketAddress address, SSLContext tls) {
        super(address);
        this.desk = desk;
        // TLS 1.2: this websocket library's TLS channel stalls in a TLS 1.3 handshake
        setWebSocketFactory(new CustomSSLWebSocketServerFactory(tls, new String[] {"TLSv1.2"}, null));
        setReuseAddr(true);
        setConnectionLostTimeout(0);   // the client pings; no server timer thread
    }

    /**
     * Starts the endpoint where the SDK's Pusher client connects: wss on the port given, at the address that
     * stubs/hosts gives the realtime host (one of its own, as the API's TLS port is taken on 127.0.0.1). Threads
     * take the daemon mark of the thread that makes them, so the server is made and started from a daemon
     * thread: its threads don't keep the JVM alive.
     */
    static Realtime open(HelpDesk desk, SSLContext tls, int port) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(HelpDesk.REALTIME_HOST), port);
        Realtime[] made = new Realtime[1];
        java.lang.Thread t = new java.lang.Thread(() -> {
            made[0] = new Realtime(desk, address, tls);
            made[0].start();
        }, "helpdesk-realtime-start");
        t.setDaemon(true);
        t.start();
        try {
            t.join();
            if (!made[0].started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("realtime did not start");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return made[0];
    }

    void end() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            java.lang.Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        // The client connects to /app/<key>?client=...&protocol=...
        String path = handshake.getResourceDescriptor();
        if (!path.startsWith("/app/" + HelpDesk.REALTIME_KEY)) {
            send(conn, "pusher:error", null, GSON.toJson(map("code", 4001, "message", "App key not in use")));
            conn.close(4001, "App key not in use");
            return;
        }
        String socketId = ids.incrementAndGet() + "." + ids.incrementAndGet();
        socketIds.put(conn, socketId);
        send(conn, "pusher:connection_established", null,
            GSON.toJson(map("socket_id", socketId, "activity_timeout", 120)));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject msg = JsonParser.parseString(message).getAsJsonObject();
        String event = str(msg, "event");
        JsonElement rawData = msg.get("data");
        JsonObject data = rawData == null || rawData.isJsonNull() ? new JsonObject()
            : rawData.isJsonObject() ? rawData.getAsJsonObject() : parseObject(rawData.getAsString());
        if ("pusher:ping".equals(event)) {
            send(conn, "pusher:pong", null, "{}");
        } else if ("pusher:subscribe".equals(event)) {
            subscribe(conn, data);
        } else if ("pusher:unsubscribe".equals(event)) {
            Map<WebSocket, JsonObject> subs = channels.get(str(data, "channel"));
            if (subs != null) subs.remove(conn);
        } else if (event != null && event.startsWith("client-")) {
            String channel = str(msg, "channel");
            Map<WebSocket, JsonObject> subs = channel == null ? null : channels.get(channel);
            if (subs == null || !subs.containsKey(conn) || !(channel.startsWith("private-")
                || channel.startsWith("presence-"))) {
                send(conn, "pusher:error", null, GSON.toJson(map("code", null, "message",
                    "Client events need a subscribed private or presence channel")));
                return;
            }
            desk.clientEvent(channel, event);
            String payload = rawData == null ? "{}"
                : rawData.isJsonPrimitive() ? rawData.getAsString() : rawData.toString();
            for (WebSocket other : new ArrayList<>(subs.keySet())) {
                if (other != conn) send(other, event, channel, payload);
            }
        }
    }

    private void subscribe(WebSocket conn, JsonObject data) {
        String channel = str(data, "channel");
        if (channel == null) return;
        String channelData = str(data, "channel_data");
        boolean presence = channel.startsWith("presence-");
        if (presence || channel.startsWith("private-")) {
            String signed = socketIds.get(conn) + ":" + channel + (channelData != null ? ":" + channelData : "");
            String expected = HelpDesk.REALTIME_KEY + ":" + Rest.sign(signed);
            if (!expected.equals(str(data, "auth"))) {
                send(conn, "pusher:error", null, GSON.toJson(map("code", null,
                    "message", "Invalid signature for " + channel)));
                return;
            }
        }
        JsonObject member = presence && channelData != null ? parseObject(channelData) : new JsonObject();
        Map<WebSocket, JsonObject> subs = channels.computeIfAbsent(channel, k -> new ConcurrentHashMap<>());
        subs.put(conn, member);
        String reply = "{}";
        if (presence) {
            List<String> idList = new ArrayList<>();
            Map<String, Object> hash = new LinkedHashMap<>();
            for (JsonObject m : subs.values()) {
                String id = str(m, "user_id");
                if (id != null && !hash.containsKey(id)) {
                    idList.add(id);
                    hash.put(id, m.get("user_info"));
                }
            }
            reply = GSON.toJson(map("presence", map("ids", idList, "hash", hash, "count", idList.size())));
        }
        send(conn, "pusher_internal:subscription_succeeded", channel, reply);
    }

    boolean hasSubscribers(String channel) {
        Map<WebSocket, JsonObject> subs = channels.get(channel);
        return subs != null && !subs.isEmpty();
    }

    /** Sends a channel event (data: a JSON text) to every subscriber of the channel. */
    void trigger(String channel, String event, String data) {
        Map<WebSocket, JsonObject> subs = channels.get(channel);
        if (subs == null) return;
        for (WebSocket conn : subs.keySet()) send(conn, event, channel, data);
    }

    private static void send(WebSocket conn, String event, String channel, String data) {
        if (conn.isOpen()) conn.send(GSON.toJson(map("event", event, "channel", channel, "data", data)));
    }

    private static JsonObject parseObject(String s) {
        try {
            JsonElement e = JsonParser.parseString(s);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        socketIds.remove(conn);
        channels.values().forEach(subs -> subs.remove(conn));
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();   // the server itself failed; begin() then reports no port
    }
}
