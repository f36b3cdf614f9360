// Stand-in for the help-desk service that the bundled SDK talks to (docs, messages, chat, realtime), on loopback.
package helpdesk;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The service keeps everything in memory and answers from what was stored. {@link #start()} runs it on loopback
 * and returns the running instance with its URLs; the public instance methods are the operator's (the agent's)
 * side, which tests call.
 */
public final class HelpDesk {

    /** Host names (stubs/hosts maps them to 127.0.0.1). */
    public static final String HOST = "helpdesk.example";
    public static final String DOCS_HOST = "docs-cdn.example";
    /** The SDK's chat API host and its realtime host (wss on 443, an address of its own in stubs/hosts). */
    public static final String CHAT_HOST = "beacon-chat.example";
    public static final String REALTIME_HOST = "realtime.beacon-chat.example";
    /** Key of the realtime app (the client's options take it); channel authorisation is signed with the secret. */
    public static final String REALTIME_KEY = "beacon-chat";
    static final String REALTIME_SECRET = "feel-helpdesk-secret";

    private static HelpDesk running;

    static final Gson GSON = new Gson();

    /** REST base (help-desk and chat API), e.g. http://helpdesk.example:PORT/v1/ */
    public final String restUrl;
    /** Docs base (config, suggestions, agents): the SDK's docs URL on plain http with the port. */
    public final String docsUrl;
    /** Realtime endpoint for the Pusher client: host and its TLS (wss) port. */
    public final String realtimeHost = REALTIME_HOST;
    public final int realtimePort;

    /** Page sizes; tests may lower them. */
    public int searchPageSize = 5;
    public int conversationsPageSize = 10;
    public int threadsPageSize = 5;
    /** A chat whose customer has been silent this long is ended by {@link #endInactiveChats()}. */
    public long inactivityMillis = 0;
    /** Whether agents are online for chat (GET chat/agents). */
    public boolean agentsAvailable = true;

    final Map<String, JsonObject> beacons = new LinkedHashMap<>();
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    final List<JsonObject> agents = new ArrayList<>();

    final Map<String, Customer> customers = new LinkedHashMap<>();      // by email (a visitor: "visitor:<installId>")
    final Map<Long, Conversation> conversations = new LinkedHashMap<>();
    final Map<String, Attachment> attachments = new HashMap<>();
    final Set<String> articleRatings = new LinkedHashSet<>();          // installId + " " + articleId
    final Map<String, String> pushTokens = new HashMap<>();           // installId -> token
    final Map<String, Customer> chatTokens = new HashMap<>();
    final Map<String, Chat> chats = new LinkedHashMap<>();
    final List<Map<String, String>> pushes = new ArrayList<>();
    private long nextId = 1000;

    private final Rest rest;
    private final Realtime realtime;

    private HelpDesk(Path data) throws IOException {
        JsonObject b = read(data.resolve("beacons.json")).getAsJsonObject();
        for (String id : b.keySet()) beacons.put(id, b.getAsJsonObject(id));
        for (JsonElement a : read(data.resolve("articles.json")).getAsJsonArray()) {
            articles.put(a.getAsJsonObject().get("id").getAsString(), a.getAsJsonObject());
        }
        for (JsonElement a : read(data.resolve("agents.json")).getAsJsonArray()) agents.add(a.getAsJsonObject());
        SSLContext tls = tls(data.resolve("tls.p12"));
        int httpsPort = Integer.getInteger("helpdesk.httpsPort", 443);
        realtime = Realtime.open(this, tls, httpsPort);
        realtimePort = realtime.getPort();
        rest = new Rest(this);
        int port = rest.begin();
        rest.beginTls(tls, httpsPort);
        restUrl = "http://" + HOST + ":" + port + "/v1/";
        docsUrl = "http://" + DOCS_HOST + ":" + port + "/v1/";
    }

    /**
     * Starts the service on loopback (once per process) and returns it (null in a Robolectric sandbox, whose copy
     * hands the start to the process's own). Its addresses are also published
     * as the JVM properties helpdesk.restUrl, helpdesk.docsUrl, helpdesk.realtimeHost, helpdesk.realtimePort
     * and helpdesk.realtimeKey, the settings that point the SDK at it.
     */
    public static synchronized HelpDesk start() {
        ClassLoader process = ClassLoader.getSystemClassLoader();
        if (running == null && HelpDesk.class.getClassLoader() != process) {
            // Robolectric loads a copy of this class in each of its sandboxes: the service runs once (its TLS port
            // is fixed), in the process's copy, which also sets the JVM properties
            try {
                Class.forName(HelpDesk.class.getName(), true, process).getMethod("start").invoke(null);
                return null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("help-desk stand-in did not start", e);
            }
        }
        if (running == null) {
            try {
                running = new HelpDesk(dataDir());
            } catch (IOException e) {
                throw new IllegalStateException("help-desk stand-in did not start", e);
            }
        }
        System.setProperty("helpdesk.restUrl", running.restUrl);
        System.setProperty("helpdesk.docsUrl", running.docsUrl);
        System.setProperty("helpdesk.realtimeHost", running.realtimeHost);
        System.setProperty("helpdesk.realtimePort", String.valueOf(running.realtimePort));
        System.setProperty("helpdesk.realtimeKey", REALTIME_KEY);
        return running;
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.rest.end();
        running.realtime.end();
        running = null;
    }

    private static Path dataDir() {
        Path p = Paths.get(System.getProperty("helpdesk.data", "stubs/host/data/helpdesk"));
        return p.isAbsolute() || Files.isDirectory(p) ? p : Paths.get(System.getProperty("user.dir")).resolve(p);
    }

    /**
     * The server's TLS context from its key store (a self-signed certificate for the SDK's host names); the
     * certificate becomes the JVM's trust store, so the SDK's HTTPS clients accept it.
     */
    private static SSLContext tls(Path keys) throws IOException {
        try {
            char[] pass = "helpdesk".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keys)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, pass);
            trust.setCertificateEntry("helpdesk", ks.getCertificate("helpdesk"));
            File file = File.createTempFile("helpdesk-trust", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                trust.store(out, pass);
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "helpdesk");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static JsonElement read(Path p) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
    }

    // ---- operator calls: the agent's side ----

    /** An agent takes the chat: the app gets agent-joined. A seeded agent of that name keeps its id. */
    public synchronized void agentJoins(String chatId, String agentName) {
        Chat chat = openChat(chatId);
        JsonObject agent = agents.stream().filter(a -> a.get("name").getAsString().equals(agentName)).findFirst()
            .orElse(null);
        long id = agent != null ? agent.get("id").getAsLong() : newId();
        chat.agent = user(id, "agent", agentName, agent != null ? agent.get("image").getAsString() : "");
        chat.touch();
        realtime.trigger(chat.privateChannel(), "agent.joined", GSON.toJson(chat.agent));
    }

    /** The chat's agent sends a message: stored as an event, announced with message.added, pushed to the device. */
    public synchronized String agentReplies(String chatId, String text) {
        Chat chat = assignedChat(chatId);
        Map<String, Object> event = chat.addEvent("e" + newId(), "message", text, chat.agent, List.of());
        realtime.trigger(chat.privateChannel(), "message.added", eventData(chatId, (String) event.get("id")));
        push(chat.deviceId, map("twi_action", "BEACON_CHAT_AGENT_REPLY", "chatId", chatId, "eventId", event.get("id"),
            "twi_title", chat.agent.get("displayName"), "twi_body", text,
            "agentDisplayName", chat.agent.get("displayName"), "agentPhotoUrl", chat.agent.get("photo")));
        return (String) event.get("id");
    }

    /** The agent types (the client event client-user.typing on the presence channel). */
    public synchronized void agentTypes(String chatId) {
        Chat chat = assignedChat(chatId);
        realtime.trigger(chat.presenceChannel(), "client-user.typing", GSON.toJson(map("user", chat.agent, "isNote", false)));
    }

    public synchronized void agentStopsTyping(String chatId) {
        Chat chat = assignedChat(chatId);
        realtime.trigger(chat.presenceChannel(), "client-user.stopped-typing",
            GSON.toJson(map("user", chat.agent, "isNote", false)));
    }

    /** The agent leaves the chat without ending it (event.added, action AGENT_DISCONNECTED). */
    public synchronized void agentLeaves(String chatId) {
        Chat chat = assignedChat(chatId);
        chat.agent = null;
        realtime.trigger(chat.privateChannel(), "event.added",
            GSON.toJson(map("data", map("action", "AGENT_DISCONNECTED", "chatId", chatId))));
    }

    public synchronized void agentEndsChat(String chatId) {
        end(openChat(chatId), "chat.ended", "BEACON_CHAT_ENDED", "The chat has ended");
    }

    /** Ends every open chat whose customer has been silent for {@link #inactivityMillis}; returns how many. */
    public synchronized int endInactiveChats() {
        int n = 0;
        long now = System.currentTimeMillis();
        for (Chat chat : chats.values()) {
            if (chat.endedAt == null && now - chat.lastCustomerActivity >= inactivityMillis) {
                end(chat, "chat.ended.inactive", "BEACON_CHAT_INACTIVITY",
                    "The chat ended after a period of inactivity");
                n++;
            }
        }
        return n;
    }

    /** An agent answers a conversation: a new unread thread, and a push to the subscribed devices. */
    public synchronized long agentRepliesToConversation(long conversationId, String agentName, String text) {
        Conversation c = conversations.get(conversationId);
        if (c == null) throw new IllegalArgumentException("no conversation " + conversationId);
        Map<String, Object> agent = person("user", agentName, "");
        Post t = c.add(newId(), text, agent, List.of(), false);
        for (String installId : c.subscribers) {
            push(installId, map("twi_action", "BEACON_CONVERSATION_REPLY", "conversationId", String.valueOf(c.id),
                "twi_title", c.subject, "twi_body", text, "agentDisplayName", agentName, "agentPhotoUrl", ""));
        }
        return t.id;
    }

    /** Whether the app is subscribed to the chat's private channel (the agent's events reach it from then on). */
    public synchronized boolean isAppListening(String chatId) {
        Chat chat = chats.get(chatId);
        return chat != null && realtime.hasSubscribers(chat.privateChannel());
    }

    /** Whether the customer of the chat is typing, from the last typing client event the app sent. */
    public synchronized boolean isCustomerTyping(String chatId) {
        Chat chat = chats.get(chatId);
        return chat != null && !chat.typing.isEmpty() && chat.typing.get(chat.typing.size() - 1).endsWith("typing")
            && !chat.typing.get(chat.typing.size() - 1).contains("stopped");
    }

    /** Every typing client event name the app sent for the chat, in order. */
    public synchronized List<String> customerTypingEvents(String chatId) {
        Chat chat = chats.get(chatId);
        return chat == null ? List.of() : new ArrayList<>(chat.typing);
    }

    /** Chat events as the API gives them (JSON), in order. */
    public synchronized String chatEvents(String chatId) {
        Chat chat = chats.get(chatId);
        return chat == null ? "[]" : GSON.toJson(chat.events);
    }

    /** The chat's rating and feedback as stored: {rating, comments}, or null. */
    public synchronized String chatRating(String chatId) {
        Chat chat = chats.get(chatId);
        return chat == null || chat.rating == null ? null : GSON.toJson(chat.rating);
    }

    /** Ids of the chats, oldest first. */
    public synchronized List<String> chatIds() {
        return new ArrayList<>(chats.keySet());
    }

    /** Ids of the conversations, oldest first. */
    public synchronized List<Long> conversationIds() {
        return new ArrayList<>(conversations.keySet());
    }

    /** The contact form's body the conversation was created from (JSON: customFields, attachments, ...), or null. */
    public synchronized String conversationBody(long conversationId) {
        Conversation c = conversations.get(conversationId);
        return c == null ? null : GSON.toJson(c.details);
    }

    /** The push token registered for an install id, or null. */
    public synchronized String pushToken(String installId) {
        return pushTokens.get(installId);
    }

    /** Push messages the service sent (each holds "to", the device token, and the data keys), oldest first. */
    public synchronized List<Map<String, String>> pushes() {
        return new ArrayList<>(pushes);
    }

    // ---- shared by the REST and realtime sides ----

    /** A client event the app sent on a chat channel; typing events are kept for {@link #isCustomerTyping}. */
    synchronized void clientEvent(String channel, String event) {
        for (Chat chat : chats.values()) {
            if ((channel.equals(chat.privateChannel()) || channel.equals(chat.presenceChannel()))
                && event.contains("typing")) {
                chat.typing.add(event);
            }
        }
    }

    synchronized long newId() {
        return ++nextId;
    }

    private Chat openChat(String chatId) {
        Chat chat = chats.get(chatId);
        if (chat == null || chat.endedAt != null) throw new IllegalArgumentException("no open chat " + chatId);
        return chat;
    }

    private Chat assignedChat(String chatId) {
        Chat chat = openChat(chatId);
        if (chat.agent == null) throw new IllegalStateException("no agent in chat " + chatId);
        return chat;
    }

    void end(Chat chat, String event, String pushAction, String text) {
        chat.endedAt = now();
        chat.touch();
        realtime.trigger(chat.privateChannel(), event, eventData(chat.id, null));
        if (pushAction != null) push(chat.deviceId, map("twi_action", pushAction, "chatId", chat.id, "twi_body", text));
    }

    private void push(String installId, Map<String, Object> data) {
        String token = installId == null ? null : pushTokens.get(installId);
        if (token == null) return;
        Map<String, String> message = new LinkedHashMap<>();
        message.put("to", token);
        data.forEach((k, v) -> message.put(k, v == null ? "" : String.valueOf(v)));
        pushes.add(message);
    }

    static String eventData(String chatId, String eventId) {
        Map<String, Object> d = map("chatId", chatId);
        if (eventId != null) d.put("eventId", eventId);
        return GSON.toJson(map("data", d));
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    static String initials(String name) {
        StringBuilder s = new StringBuilder();
        for (String w : name == null ? new String[0] : name.trim().split("\\s+")) {
            if (!w.isEmpty() && s.length() < 2) s.append(Character.toUpperCase(w.charAt(0)));
        }
        return s.toString();
    }

    /** A chat user: {id, type, displayName, initials, photo}. */
    static Map<String, Object> user(long id, String type, String name, String photo) {
        return map("id", id, "type", type, "displayName", name, "initials", initials(name), "photo", photo);
    }

    /** A conversation author: {type, name, initials, image}. */
    static Map<String, Object> person(String type, String name, String image) {
        return map("type", type, "name", name, "initials", initials(name), "image", image);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) {
                out.add(x.isJsonObject() ? str(x.getAsJsonObject(), "id") : x.getAsString());
            }
        }
        return out;
    }

    // ---- stored things ----

    static final class Customer {
        final long id;
        final String email;
        String name;
        JsonObject profile = new JsonObject();

        Customer(long id, String email, String name) {
            this.id = id;
            this.email = email;
            this.name = name;
        }
    }

    static final class Attachment {
        final String id;
        final String filename;
        final String mime;
        final byte[] bytes;

        Attachment(String id, String filename, String mime, byte[] bytes) {
            this.id = id;
            this.filename = filename;
            this.mime = mime;
            this.bytes = bytes;
        }
    }

    static final class Post {
        final long id;
        final String createdAt = now();
        final String body;
        final Map<String, Object> createdBy;
        final List<String> attachmentIds;
        boolean customerViewed;

        Post(long id, String body, Map<String, Object> createdBy, List<String> attachmentIds, boolean viewed) {
            this.id = id;
            this.body = body;
            this.createdBy = createdBy;
            this.attachmentIds = attachmentIds;
            this.customerViewed = viewed;
        }
    }

    static final class Conversation {
        final long id;
        final String beaconId;
        final Customer customer;
        final String subject;
        final JsonObject details;
        final List<Post> threads = new ArrayList<>();   // oldest first
        final Set<String> subscribers = new LinkedHashSet<>();

        Conversation(long id, String beaconId, Customer customer, String subject, JsonObject details) {
            this.id = id;
            this.beaconId = beaconId;
            this.customer = customer;
            this.subject = subject;
            this.details = details;
        }

        Post add(long threadId, String body, Map<String, Object> by, List<String> attachmentIds, boolean viewed) {
            Post t = new Post(threadId, body, by, attachmentIds, viewed);
            threads.add(t);
            return t;
        }
    }

    static final class Chat {
        final String id;
        final Customer customer;
        final Map<String, Object> customerUser;
        final String createdAt = now();
        String updatedAt = createdAt;
        String endedAt;
        Map<String, Object> agent;
        String deviceId;
        JsonObject started;
        long lastCustomerActivity = System.currentTimeMillis();
        final List<Map<String, Object>> events = new ArrayList<>();
        final List<String> typing = new ArrayList<>();
        Map<String, Object> rating;

        Chat(String id, Customer customer) {
            this.id = id;
            this.customer = customer;
            this.customerUser = user(customer.id, "customer", customer.name, "");
        }

        String privateChannel() {
            return "private-chat-" + id;
        }

        String presenceChannel() {
            return "presence-chat-" + id;
        }

        void touch() {
            updatedAt = now();
        }

        Map<String, Object> addEvent(String eventId, String type, String body, Map<String, Object> author,
                                     List<Map<String, Object>> files) {
            Map<String, Object> e = map("id", eventId, "chatId", id, "type", type, "body", body, "author", author,
                "createdAt", now(), "attachments", files, "unfurledMedia", List.of());
            events.add(e);
            touch();
            return e;
        }

        Map<String, Object> envelope() {
            return map("id", id, "createdAt", createdAt, "updatedAt", updatedAt, "endedAt", endedAt,
                "customer", customerUser, "agent", agent, "pusher", List.of(privateChannel(), presenceChannel()));
        }
    }

    static String newToken() {
        return UUID.randomUUID().toString();
    }
}
