// Stand-in for the help-desk service's HTTP API (docs, customers, conversations, attachments, push, chat), on loopback.
package helpdesk;

import static helpdesk.HelpDesk.GSON;
import static helpdesk.HelpDesk.map;
import static helpdesk.HelpDesk.str;
import static helpdesk.HelpDesk.strings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;

/** Routes every request under /v1/ to the stored data of {@link HelpDesk}. */
final class Rest {

    private final HelpDesk desk;
    private HttpServer server;
    private HttpsServer secure;

    Rest(HelpDesk desk) {
        this.desk = desk;
    }

    int begin() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            java.lang.Thread t = new java.lang.Thread(r, "helpdesk-http");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/v1/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /** The same API over TLS where the SDK calls it: https://beacon-api.example/, https://docs-cdn.example/v1/. */
    void beginTls(SSLContext tls, int port) throws IOException {
        secure = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        secure.setExecutor(server.getExecutor());
        secure.createContext("/v1/", this::handle);
        secure.start();
    }

    void end() {
        server.stop(0);
        if (secure != null) secure.stop(0);
    }

    /** One request: method, path segments after /v1/, query, headers and body. */
    static final class Req {
        String method;
        String[] seg;
        Map<String, String> query = new LinkedHashMap<>();
        HttpExchange ex;
        byte[] body;

        JsonObject json() {
            if (body.length == 0) return new JsonObject();
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        boolean is(String m, int n, String... names) {
            if (!method.equals(m) || seg.length != n) return false;
            for (int i = 0; i < names.length; i += 2) {
                if (!seg[Integer.parseInt(names[i])].equals(names[i + 1])) return false;
            }
            return true;
        }
    }

    /** A reply: status, JSON (or bytes) and headers. */
    static final class Res {
        int status;
        byte[] body = new byte[0];
        String type = "application/json; charset=utf-8";
        Map<String, List<String>> headers = new LinkedHashMap<>();

        static Res json(int status, Object o) {
            Res r = new Res();
            r.status = status;
            r.body = (o instanceof String ? (String) o : GSON.toJson(o)).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Res status(int status, String message) {
            return json(status, map("error", message));
        }

        Res header(String name, String value) {
            headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            return this;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = new Req();
            req.ex = ex;
            req.method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath().substring("/v1/".length());
            req.seg = path.isEmpty() ? new String[0] : path.split("/");
            // the SDK calls the chat API on its own host (https://beacon-chat.example/v1/), here under /v1/chat/
            if (String.valueOf(ex.getRequestHeaders().getFirst("Host")).startsWith(HelpDesk.CHAT_HOST)) {
                req.seg = ("chat/" + path).split("/");
            }
            for (int i = 0; i < req.seg.length; i++) req.seg[i] = decode(req.seg[i]);
            req.query = form(ex.getRequestURI().getRawQuery());
            req.body = ex.getRequestBody().readAllBytes();
            synchronized (desk) {
                res = req.seg.length > 0 && req.seg[0].equals("chat") ? chat(req) : beacon(req);
            }
        } catch (RuntimeException e) {
            res = Res.status(400, String.valueOf(e.getMessage()));
        }
        if (res == null) res = Res.status(404, "not found");
        res.headers.forEach((k, v) -> ex.getResponseHeaders().put(k, v));
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        if (res.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        }
        ex.close();
    }

    // ---- docs, customers, conversations, attachments, push: /v1/{beaconId}/... ----

    private Res beacon(Req r) {
        if (r.seg.length == 0) return null;
        String beaconId = r.seg[0];
        JsonObject beacon = desk.beacons.get(beaconId);
        if (beacon == null) return Res.status(404, "no beacon " + beaconId);
        if (r.is("GET", 1)) return Res.json(200, beacon.get("config"));
        if (r.is("GET", 3, "1", "docs", "2", "suggestions")) return suggestions(beacon);
        if (r.is("GET", 2, "1", "agents")) return Res.json(200, map("items", agents()));
        if (r.is("GET", 3, "1", "docs", "2", "search")) return search(r);
        if (r.is("GET", 4, "1", "docs", "2", "articles")) return article(r, r.seg[3]);
        if (r.is("POST", 5, "1", "docs", "2", "articles", "4", "feedback")) return rate(r, r.seg[3]);
        if (r.is("GET", 2, "1", "custom-fields")) {
            return Res.json(200, map("items", beacon.get("customFields")));
        }
        if (r.is("POST", 3, "1", "chat", "2", "token")) return chatToken(r);
        if (r.is("POST", 4, "1", "chat", "2", "token", "3", "anonymous")) return chatToken(r);

        // The rest need the customer: Authorization "Beacon Email=<email>,DeviceId=<id>" (or ",Signature=<sig>").
        String email = authEmail(r);
        if (email == null) return Res.status(401, "Authorization with the customer's email needed");
        HelpDesk.Customer customer = desk.customers.get(email);
        if (r.is("PUT", 2, "1", "customer")) return identify(r, email, customer);
        if (r.is("POST", 2, "1", "attachments")) {
            Res stored = upload(r);
            return stored.status == 201 ? stored.header("Resource-Id", lastUploadId) : stored;
        }
        if (r.is("POST", 2, "1", "conversations")) return createConversation(r, beaconId, email, customer);
        if (customer == null) return Res.status(404, "no customer " + email);
        if (r.is("PUT", 4, "1", "devices")) {
            String token = str(r.json(), "token");
            if (token == null || token.isEmpty()) return Res.status(400, "token needed");
            desk.pushTokens.put(r.seg[3], token);
            return Res.json(204, "");
        }
        if (r.is("GET", 2, "1", "conversations")) return conversations(r, beaconId, customer);
        if (r.is("GET", 3, "1", "conversations", "2", "unread-count")) {
            long unread = mine(beaconId, customer).stream()
                .filter(c -> c.threads.stream().anyMatch(t -> !t.customerViewed)).count();
            return Res.json(200, map("count", unread));
        }
        if (r.seg.length < 3 || !r.seg[1].equals("conversations")) return null;
        HelpDesk.Conversation c = desk.conversations.get(parseLong(r.seg[2]));
        if (c == null || c.customer != customer || !c.beaconId.equals(beaconId)) {
            return Res.status(404, "no conversation " + r.seg[2]);
        }
        if (r.is("GET", 3)) {
            return Res.json(200, map("id", c.id, "subject", c.subject, "participants", participants(c),
                "threads", threads(c, 1)));
        }
        if (r.is("GET", 4, "3", "threads")) return Res.json(200, threads(c, page(r)));
        if (r.is("PUT", 6, "3", "threads", "5", "read")) {
            HelpDesk.Post t = c.threads.stream().filter(x -> String.valueOf(x.id).equals(r.seg[4])).findFirst()
                .orElse(null);
            if (t == null) return Res.status(404, "no thread " + r.seg[4]);
            t.customerViewed = true;
            return Res.json(204, "");
        }
        if (r.is("POST", 4, "3", "reply")) {
            JsonObject body = r.json();
            String message = str(body, "message");
            List<String> files = strings(body, "attachments");
            if (message == null || message.trim().isEmpty()) return Res.status(400, "message needed");
            if (!desk.attachments.keySet().containsAll(files)) return Res.status(400, "unknown attachment");
            HelpDesk.Post t = c.add(desk.newId(), message, customerPerson(customer), files, true);
            return Res.json(201, map("id", t.id)).header("Resource-ID", String.valueOf(t.id));
        }
        if (r.is("POST", 4, "3", "subscribe")) {
            String installId = str(r.json(), "installId");
            if (installId == null) return Res.status(400, "installId needed");
            c.subscribers.add(installId);
            return Res.json(204, "");
        }
        if (r.is("GET", 5, "3", "attachments")) {
            boolean inConversation = c.threads.stream().anyMatch(t -> t.attachmentIds.contains(r.seg[4]));
            return inConversation ? file(desk.attachments.get(r.seg[4])) : Res.status(404, "no attachment");
        }
        return null;
    }

    private Res suggestions(JsonObject beacon) {
        List<Object> items = new ArrayList<>();
        for (JsonElement e : beacon.getAsJsonArray("suggestions")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "type").equals("article")) {
                JsonObject a = desk.articles.get(str(s, "id"));
                items.add(map("type", "article", "suggestion", map("id", str(a, "id"), "name", str(a, "name"),
                    "url", str(a, "url"))));
            } else {
                items.add(map("type", "link", "suggestion", map("url", str(s, "url"), "text", str(s, "text"))));
            }
        }
        return Res.json(200, map("items", items));
    }

    private List<Object> agents() {
        return desk.agents.stream().map(a -> map("id", a.get("id").getAsLong(), "name", str(a, "name"),
            "initials", str(a, "initials"), "image", str(a, "image"))).collect(Collectors.toList());
    }

    /** Articles whose name or text hold every word of the query, a page at a time. */
    private Res search(Req r) {
        String q = r.query.getOrDefault("query", "").toLowerCase(Locale.ROOT).trim();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject a : desk.articles.values()) {
            String hay = (str(a, "name") + " " + plain(str(a, "text"))).toLowerCase(Locale.ROOT);
            boolean all = !q.isEmpty();
            for (String w : q.split("\\s+")) all &= hay.contains(w);
            if (all) hits.add(a);
        }
        int page = page(r);
        int size = desk.searchPageSize;
        List<Object> items = hits.stream().skip((long) (page - 1) * size).limit(size)
            .map(a -> map("id", str(a, "id"), "name", str(a, "name"), "preview", preview(str(a, "text")),
                "url", str(a, "url"))).collect(Collectors.toList());
        return docsCookies(r, Res.json(200, map("items", items, "paging", paging(page, size, hits.size()))));
    }

    private Res article(Req r, String id) {
        JsonObject a = desk.articles.get(id);
        if (a == null) return Res.status(404, "no article " + id);
        List<Object> related = new ArrayList<>();
        for (String rid : strings(a, "related")) {
            JsonObject x = desk.articles.get(rid);
            related.add(map("id", rid, "name", str(x, "name"), "url", str(x, "url")));
        }
        String installId = r.query.getOrDefault("deviceId", "");
        return docsCookies(r, Res.json(200, map("id", id, "name", str(a, "name"), "text", str(a, "text"),
            "url", str(a, "url"), "related", related,
            "deviceHasLeftFeedback", desk.articleRatings.contains(installId + " " + id))));
    }

    /** Rating: POSITIVE or NEGATIVE, once per device and article; a second one answers 409. */
    private Res rate(Req r, String id) {
        if (!desk.articles.containsKey(id)) return Res.status(404, "no article " + id);
        String rating = String.valueOf(str(r.json(), "rating")).toUpperCase(Locale.ROOT);
        if (!rating.equals("POSITIVE") && !rating.equals("NEGATIVE")) return Res.status(400, "rating needed");
        String installId = r.query.get("deviceId");
        if (installId == null || installId.isEmpty()) return Res.status(400, "deviceId needed");
        if (!desk.articleRatings.add(installId + " " + id)) return Res.status(409, "already rated");
        return Res.json(201, map("rating", rating));
    }

    /** Search and article answers set the docs session cookies, which the SDK sends back. */
    private static Res docsCookies(Req r, Res res) {
        String cookie = String.valueOf(r.header("Cookie"));
        int at = cookie.indexOf("beacon_docs_session_id=");
        String session = at < 0 ? HelpDesk.newToken() : cookie.substring(at + 23).split(";")[0];
        int visit = cookie.contains("beacon_docs_visit=") ? 2 : 1;
        return res.header("Set-Cookie", "beacon_docs_session_id=" + session + "; Path=/")
            .header("Set-Cookie", "beacon_docs_visit=" + visit + "; Path=/");
    }

    private Res identify(Req r, String email, HelpDesk.Customer customer) {
        JsonObject body = r.json();
        String status = customer == null ? "CREATED" : "UPDATED";
        if (customer == null) customer = addCustomer(email, str(body, "name"));
        if (str(body, "name") != null && !str(body, "name").isEmpty()) customer.name = str(body, "name");
        customer.profile = body;
        return Res.json(200, map("status", status));
    }

    private HelpDesk.Customer addCustomer(String email, String name) {
        HelpDesk.Customer c = new HelpDesk.Customer(desk.newId(), email, name == null || name.isEmpty() ? email : name);
        desk.customers.put(email, c);
        return c;
    }

    private Res createConversation(Req r, String beaconId, String email, HelpDesk.Customer customer) {
        JsonObject body = r.json();
        String message = str(body, "message");
        List<String> files = strings(body, "attachments");
        if (message == null || message.trim().isEmpty()) return Res.status(400, "message needed");
        if (!desk.attachments.keySet().containsAll(files)) return Res.status(400, "unknown attachment");
        if (customer == null) customer = addCustomer(email, str(body, "customer"));
        String subject = str(body, "subject");
        if (subject == null || subject.trim().isEmpty()) subject = preview(message);
        HelpDesk.Conversation c = new HelpDesk.Conversation(desk.newId(), beaconId, customer, subject, body);
        c.add(desk.newId(), message, customerPerson(customer), files, true);
        desk.conversations.put(c.id, c);
        return Res.json(201, map("id", c.id)).header("Resource-ID", String.valueOf(c.id));
    }

    /** The customer's conversations through this beacon, latest activity first. */
    private List<HelpDesk.Conversation> mine(String beaconId, HelpDesk.Customer customer) {
        return desk.conversations.values().stream().filter(c -> c.customer == customer && c.beaconId.equals(beaconId))
            .sorted(Comparator.comparingLong((HelpDesk.Conversation c) -> c.threads.get(c.threads.size() - 1).id)
                .reversed())
            .collect(Collectors.toList());
    }

    /** The customer's conversations, latest activity first, with first and last thread previews. */
    private Res conversations(Req r, String beaconId, HelpDesk.Customer customer) {
        List<HelpDesk.Conversation> all = mine(beaconId, customer);
        int page = page(r);
        int size = desk.conversationsPageSize;
        List<Object> items = all.stream().skip((long) (page - 1) * size).limit(size).map(c -> map(
            "id", c.id, "subject", c.subject, "threadCount", c.threads.size(),
            "firstThread", threadPreview(c.threads.get(0)),
            "lastThread", threadPreview(c.threads.get(c.threads.size() - 1)),
            "participants", participants(c))).collect(Collectors.toList());
        return Res.json(200, map("items", items, "paging", paging(page, size, all.size())));
    }

    private static Map<String, Object> threadPreview(HelpDesk.Post t) {
        return map("preview", preview(t.body), "createdAt", t.createdAt, "createdBy", t.createdBy,
            "customerViewed", t.customerViewed);
    }

    private static List<Object> participants(HelpDesk.Conversation c) {
        Map<Object, Object> agents = new LinkedHashMap<>();
        for (HelpDesk.Post t : c.threads) {
            if ("user".equals(t.createdBy.get("type"))) {
                agents.put(t.createdBy.get("name"), map("name", t.createdBy.get("name"),
                    "initials", t.createdBy.get("initials"), "image", t.createdBy.get("image")));
            }
        }
        return new ArrayList<>(agents.values());
    }

    /** A page of threads, newest first. */
    private Map<String, Object> threads(HelpDesk.Conversation c, int page) {
        int size = desk.threadsPageSize;
        List<HelpDesk.Post> newest = new ArrayList<>(c.threads);
        java.util.Collections.reverse(newest);
        List<Object> items = newest.stream().skip((long) (page - 1) * size).limit(size).map(t -> map(
            "id", t.id, "createdAt", t.createdAt, "body", t.body, "type", "message", "customerViewed", t.customerViewed,
            "preview", preview(t.body), "createdBy", t.createdBy,
            "attachments", t.attachmentIds.stream().map(id -> attachmentJson(c, id)).collect(Collectors.toList())))
            .collect(Collectors.toList());
        return map("items", items, "paging", paging(page, size, newest.size()));
    }

    private Map<String, Object> attachmentJson(HelpDesk.Conversation c, String id) {
        HelpDesk.Attachment a = desk.attachments.get(id);
        return map("id", id, "filename", a.filename, "mimeType", a.mime, "size", a.bytes.length,
            "url", desk.restUrl + c.beaconId + "/conversations/" + c.id + "/attachments/" + id);
    }

    private static Map<String, Object> customerPerson(HelpDesk.Customer c) {
        return HelpDesk.person("customer", c.name, "");
    }

    private static Map<String, Object> paging(int page, int size, int count) {
        return map("page", page, "pages", Math.max(1, (count + size - 1) / size), "pageSize", size, "count", count);
    }

    /** A chat token: for the customer named by Authorization, or for a visitor of the install without it. */
    private Res chatToken(Req r) {
        String email = r.seg.length == 4 ? null : authEmail(r);
        String installId = r.query.getOrDefault("deviceId", "");
        String name = r.query.get("name");
        String key = email != null ? email : "visitor:" + installId;
        HelpDesk.Customer c = desk.customers.get(key);
        if (c == null) c = addCustomer(key, email != null ? name : "Visitor");
        if (email != null && name != null && !name.isEmpty()) c.name = name;
        String token = HelpDesk.newToken();
        desk.chatTokens.put(token, c);
        return Res.json(200, map("token", token));
    }

    // ---- chat API: /v1/chat/... with "Authorization: Bearer <chat token>" ----

    private Res chat(Req r) {
        if (r.is("GET", 2, "1", "agents")) return Res.json(200, desk.agentsAvailable ? agents() : List.of());
        String auth = String.valueOf(r.header("Authorization"));
        HelpDesk.Customer customer = auth.startsWith("Bearer ") ? desk.chatTokens.get(auth.substring(7)) : null;
        if (customer == null) return Res.status(401, "chat token needed");
        if (r.is("POST", 3, "1", "realtime", "2", "auth")) return realtimeAuth(r, customer);
        if (r.is("POST", 2, "1", "chats")) {
            String chatId = str(r.json(), "id");
            if (chatId == null || chatId.isEmpty()) return Res.status(400, "id needed");
            if (desk.chats.containsKey(chatId)) return Res.status(409, "chat exists " + chatId);
            HelpDesk.Chat chat = new HelpDesk.Chat(chatId, customer);
            chat.started = r.json();
            chat.deviceId = str(chat.started, "deviceId");
            String first = str(chat.started, "message");
            if (first != null && !first.isEmpty()) {
                chat.addEvent("e" + desk.newId(), "message", first, chat.customerUser, List.of());
            }
            desk.chats.put(chatId, chat);
            return Res.json(201, chat.envelope());
        }
        if (r.seg.length < 3 || !r.seg[1].equals("chats")) return null;
        String chatId = r.seg[2];
        HelpDesk.Chat chat = desk.chats.get(chatId);
        if (chat == null || chat.customer != customer) return Res.status(404, "no chat " + chatId);
        if (r.is("GET", 3)) return Res.json(200, chat.envelope());
        if (r.is("GET", 4, "3", "events")) return Res.json(200, chat.events);
        if (r.is("GET", 5, "3", "events", "4", "count")) {
            long messages = chat.events.stream().filter(e -> "message".equals(e.get("type"))).count();
            return Res.json(200, map("count", messages));
        }
        if (r.is("GET", 5, "3", "events")) {
            return chat.events.stream().filter(e -> r.seg[4].equals(e.get("id"))).findFirst()
                .map(e -> Res.json(200, e)).orElse(Res.status(404, "no event " + r.seg[4]));
        }
        if (r.is("GET", 5, "3", "attachments")) {
            boolean inChat = chat.events.stream().anyMatch(e -> ((List<?>) e.get("attachments")).stream()
                .anyMatch(a -> r.seg[4].equals(((Map<?, ?>) a).get("id"))));
            return inChat ? file(desk.attachments.get(r.seg[4])) : Res.status(404, "no attachment");
        }
        if (r.is("POST", 4, "3", "rating")) {
            JsonObject body = r.json();
            if (str(body, "rating") == null) return Res.status(400, "rating needed");
            String comments = str(body, "comments");
            if (comments == null && chat.rating != null) comments = (String) chat.rating.get("comments");
            chat.rating = map("rating", body.get("rating").getAsInt(), "comments", comments);
            return Res.json(204, "");
        }
        if (r.is("POST", 4, "3", "beacon-closed")) return Res.json(200, chat.customerUser);
        if (chat.endedAt != null) return Res.status(409, "chat ended " + chatId);
        if (r.is("POST", 4, "3", "messages")) {
            JsonObject body = r.json();
            String id = str(body, "id") != null ? str(body, "id") : "e" + desk.newId();
            String text = str(body, "body");
            if (text == null || text.trim().isEmpty()) return Res.status(400, "body needed");
            if (chat.events.stream().noneMatch(e -> id.equals(e.get("id")))) {   // a resent message is kept once
                chat.addEvent(id, "message", text, chat.customerUser, List.of());
            }
            chat.lastCustomerActivity = System.currentTimeMillis();
            return Res.json(200, chat.envelope());
        }
        if (r.is("POST", 4, "3", "attachments")) {
            Res stored = upload(r);
            if (stored.status != 201) return stored;
            HelpDesk.Attachment a = desk.attachments.get(lastUploadId);
            String url = desk.restUrl + "chat/chats/" + chatId + "/attachments/" + a.id;
            Map<String, Object> thumb = a.mime.startsWith("image/") ? map("original", url, "large", url) : map();
            Map<String, Object> file = map("id", a.id, "name", a.filename, "url", url, "size", a.bytes.length,
                "mime", a.mime, "thumbnailUrl", thumb);
            chat.lastCustomerActivity = System.currentTimeMillis();
            return Res.json(201, chat.addEvent("e" + desk.newId(), "message", "", chat.customerUser,
                List.of(file)));
        }
        if (r.is("POST", 4, "3", "end")) {
            chat.endedAt = HelpDesk.now();
            chat.touch();
            return Res.json(200, chat.envelope());
        }
        return null;
    }

    /**
     * Channel authorisation for the realtime client, as a map of channel name to {status, data: {auth,
     * channel_data}}; the channel must be one of the caller's chat.
     */
    private Res realtimeAuth(Req r, HelpDesk.Customer customer) {
        String type = String.valueOf(r.header("Content-Type"));
        Map<String, String> in = new LinkedHashMap<>();
        if (type.startsWith("application/json")) {
            r.json().entrySet().forEach(e -> in.put(e.getKey(), e.getValue().getAsString()));
        } else {
            in.putAll(form(new String(r.body, StandardCharsets.UTF_8)));
        }
        String socketId = in.get("socketId");
        String channel = in.get("channelName");
        if (socketId == null || channel == null) return Res.status(400, "socketId and channelName needed");
        HelpDesk.Chat chat = desk.chats.values().stream()
            .filter(c -> c.privateChannel().equals(channel) || c.presenceChannel().equals(channel))
            .findFirst().orElse(null);
        if (chat == null || chat.customer != customer) {
            return Res.json(200, map(channel, map("status", 403)));
        }
        String channelData = channel.startsWith("presence-")
            ? GSON.toJson(map("user_id", String.valueOf(customer.id), "user_info", chat.customerUser)) : null;
        String auth = HelpDesk.REALTIME_KEY + ":" + sign(socketId + ":" + channel
            + (channelData != null ? ":" + channelData : ""));
        return Res.json(200, map(channel, map("status", 200, "data", map("auth", auth, "channel_data", channelData))));
    }

    static String sign(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(HelpDesk.REALTIME_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- files ----

    private String lastUploadId;

    /** Stores the multipart part "file"; its id goes into lastUploadId. */
    private Res upload(Req r) {
        String type = String.valueOf(r.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) return Res.status(400, "multipart file needed");
        String boundary = type.substring(at + 9).replace("\"", "").split(";")[0];
        for (Part p : parts(r.body, boundary)) {
            if (p.name.equals("file") && p.filename != null) {
                HelpDesk.Attachment a = new HelpDesk.Attachment(String.valueOf(desk.newId()), p.filename,
                    p.type != null ? p.type : "application/octet-stream", p.data);
                desk.attachments.put(a.id, a);
                lastUploadId = a.id;
                return Res.json(201, map("id", a.id));
            }
        }
        return Res.status(400, "multipart part \"file\" needed");
    }

    private static Res file(HelpDesk.Attachment a) {
        Res r = new Res();
        r.status = 200;
        r.body = a.bytes;
        r.type = a.mime;
        return r.header("Content-Disposition", "attachment; filename=\"" + a.filename + "\"");
    }

    static final class Part {
        String name;
        String filename;
        String type;
        byte[] data;
    }

    static List<Part> parts(byte[] body, String boundary) {
        List<Part> out = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delim, 0);
        while (start >= 0) {
            int headStart = start + delim.length + 2;                  // past the boundary and CRLF
            int next = indexOf(body, delim, headStart);
            if (next < 0 || headStart > body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0 || headEnd > next) break;
            Part p = new Part();
            for (String line : new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    p.name = param(line, "name");
                    p.filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.type = line.substring(13).trim();
                }
            }
            p.data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);   // minus the CRLF before the delimiter
            if (p.name != null) out.add(p);
            start = next;
        }
        return out;
    }

    private static String param(String header, String name) {
        for (String piece : header.split(";")) {
            String s = piece.trim();
            if (s.startsWith(name + "=")) return s.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- small helpers ----

    /** The email of "Beacon Email=<email>,DeviceId=<id>" or "Beacon Email=<email>,Signature=<sig>". */
    static String authEmail(Req r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Beacon ")) return null;
        for (String kv : auth.substring(7).split(",")) {
            String s = kv.trim();
            if (s.startsWith("Email=") && s.length() > 6 && !s.substring(6).equals("null")) return s.substring(6);
        }
        return null;
    }

    private static int page(Req r) {
        try {
            return Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String plain(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    static String preview(String text) {
        String p = plain(text);
        return p.length() <= 100 ? p : p.substring(0, 100) + "...";
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) m.put(decode(kv.substring(0, eq)), decode(kv.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
