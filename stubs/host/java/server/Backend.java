// Stand-in for the app's backend (every RestApi endpoint, file storage, firmware downloads) on loopback.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * The REST API under /STAGE/ (answers computed from what earlier calls stored in the user's data),
 * and under /storage/ the object store that presigned uploads, profile pictures and firmware
 * packages live in. The current user comes from the bearer id_token that SignIn issued.
 */
public final class Backend {
    private static final long DAY = 24L * 3600 * 1000;
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "POST user/register", "POST user/transfer", "GET participantid", "GET content/service-policy"));
    private static final List<String> METADATA_KEYS = Arrays.asList("name", "sex", "birthday", "language",
            "dominant_hand", "wristband_hand", "notifications", "sleep_mode", "sleep_start_time", "sleep_end_time",
            "sleep_start_after");
    private static final List<String> EMOTIONS = Arrays.asList("sad", "angry", "calm", "happy");
    private static final List<String> LISTS = Arrays.asList("Tags", "BodilySensations", "CognitiveDistortions");

    private final Store store;
    private final String stage;
    private final HttpServer server;
    /** Objects by "bucket/key". */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    /** Session slots held or booked, by start time, with the user's sub. */
    private final Map<String, String> reserved = new ConcurrentHashMap<>();
    private final JsonObject service;

    public Backend(Store store, int port, String stage) throws IOException {
        this.store = store;
        this.stage = stage;
        this.service = store.seed("service").getAsJsonObject();
        JsonObject firmware = service.getAsJsonObject("firmware");
        put(bucket("FIRMWARE"), firmware.get("key").getAsString(), store.file(firmware.get("file").getAsString()),
                "application/zip");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/" + stage + "/", ex -> {
            Http h = new Http(ex, "/" + stage + "/");
            try {
                JsonElement reply = api(h);
                h.json(200, reply);
            } catch (Http.Fail f) {
                h.text(f.status, f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                h.text(500, "Internal server error");
            }
        });
        server.createContext("/storage/", ex -> storage(new Http(ex, "/storage/")));
        server.createContext("/", ex -> new Http(ex, "/").text(404, "Not Found"));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The API's base URL as reached through the given host name. */
    public String url(String host) {
        return "http://" + host + ":" + port() + "/" + stage + "/";
    }

    // ------------------------------------------------------------------ API

    private JsonElement api(Http h) {
        String route = h.method + " " + h.path;
        String[] parts = h.path.split("/");
        if (h.method.equals("POST") && parts.length == 3 && h.path.startsWith("user/calibration/")) {
            route = "POST user/calibration/{emotion}";
        }
        if (!ROUTES.contains(route)) throw new Http.Fail(404, "Not Found");
        Store.User u = store.userOfIdToken(h.bearer());
        if (u == null && !OPEN.contains(route)) throw new Http.Fail(403, "Forbidden");
        if (u == null) return open(route, h);
        synchronized (u) {
            return route(route, h, u, u.data);
        }
    }

    private static final Set<String> ROUTES = new HashSet<>(Arrays.asList(
            "GET user/metadata", "PUT user/metadata", "GET user/vitals", "GET user/moodboosters", "POST user/moodbooster",
            "GET user/features", "POST user/moment", "PUT user/moment", "GET user/moment", "GET user/journals",
            "GET content/bodilysensations", "GET content/cognitivedistortions", "GET content/tags",
            "GET content/service-policy", "GET user/notifications", "GET user/checknotifications",
            "PUT user/notification", "POST user/registerdevice", "POST user/unregisterdevice",
            "POST user/profile-picture", "GET wristband/update", "POST user/wristband", "GET user/supportoptions",
            "POST user/exercises", "GET user/exercises", "PUT user/profilecompletion", "POST user/append-properties",
            "POST user/surveycompletion", "GET user/myprogram", "POST user/uploadURL", "POST user/register",
            "GET participantid", "POST participantid", "POST user/transfer", "POST user/timezone",
            "GET user/calibration", "POST user/calibration/{emotion}", "GET user/sessions/availability",
            "POST user/session/prereserve", "POST user/session/schedule", "GET user/sessions",
            "GET functions/signed-cookies", "GET user/genderlocalization", "POST user/locationpreferences",
            "POST user/sleep-quality", "POST user/responses", "POST user/contentcompletion",
            "POST user/set-questionnaire-completed", "POST user/seteducationalcontentdone",
            "GET user/getproviderbeacon", "POST user/updatepassword"));

    /** The calls that need no signed-in user. */
    private JsonElement open(String route, Http h) {
        switch (route) {
            case "POST user/register": return register(h.json());
            case "POST user/transfer": return transfer(h.json());
            case "GET participantid":
                participant(h.query.get("pid"));
                return message("The participant ID is valid.");
            case "GET content/service-policy": return policies(h.query.get("pid"));
            default: throw new Http.Fail(403, "Forbidden");
        }
    }

    private JsonElement route(String route, Http h, Store.User u, JsonObject d) {
        Map<String, String> q = h.query;
        switch (route) {
            case "GET user/metadata": {
                JsonObject m = d.getAsJsonObject("metadata").deepCopy();
                m.addProperty("pid", d.get("pid").getAsString());
                return m;
            }
            case "PUT user/metadata": {
                for (String k : METADATA_KEYS) {
                    if (!q.containsKey(k)) continue;
                    d.getAsJsonObject("metadata").addProperty(k, q.get(k));
                    if (k.equals("sleep_mode") && d.getAsJsonObject("features").has("sleep_mode"))
                        d.getAsJsonObject("features").getAsJsonObject("sleep_mode").addProperty("status", q.get(k));
                }
                return message("Metadata updated");
            }
            case "GET user/features": return d.get("features");
            case "GET user/vitals": return vitals(d);
            case "GET user/moodboosters": return content("moodboosters");
            case "POST user/moodbooster": {
                String id = Http.required(h.json(), "booster");
                JsonObject booster = find(content("moodboosters").getAsJsonArray(), "id", id);
                if (booster == null) throw new Http.Fail(404, "No such mood booster.");
                JsonObject module = currentModule(d.getAsJsonArray("exercises"));
                JsonObject exercise = find(module.getAsJsonArray("exercises"), "id", id);
                if (exercise == null) {
                    exercise = new JsonObject();
                    exercise.addProperty("id", id);
                    exercise.addProperty("title", booster.get("title").getAsString());
                    exercise.addProperty("type", "default");
                    exercise.addProperty("completion", "manual");
                    exercise.addProperty("link", booster.has("link") ? booster.get("link").getAsString() : "");
                    exercise.addProperty("target", 0);
                    exercise.addProperty("completed", 0);
                    module.getAsJsonArray("exercises").add(exercise);
                }
                count(exercise, 1);
                return message("Mood booster added");
            }
            case "POST user/moment": return createMoment(d, q, h.json());
            case "PUT user/moment": {
                JsonObject moment = moment(d, q.get("Created"));
                for (Map.Entry<String, String> e : q.entrySet()) {
                    if (!e.getKey().equals("Created")) setMomentField(moment, e.getKey(), e.getValue());
                }
                JsonObject body = h.json();
                if (body.size() > 0) moment.add("media", body);
                moment.addProperty("updated", String.valueOf(System.currentTimeMillis()));
                if (q.containsKey("feedback")) { // the feedback answers the notifications that asked about the moment
                    for (JsonElement n : d.getAsJsonArray("notifications")) {
                        JsonObject action = n.getAsJsonObject().getAsJsonObject("action");
                        if (("feel://moments/" + q.get("Created")).equals(Http.string(action, "content")))
                            n.getAsJsonObject().addProperty("status", "dismissed");
                    }
                }
                return moment;
            }
            case "GET user/moment": return moment(d, q.get("Created"));
            case "GET user/journals": return page(d.getAsJsonArray("moments"), "created", q.get("last"), limit(q), null);
            case "GET content/bodilysensations": return localized("bodilysensations", q.get("language"));
            case "GET content/tags": return localized("tags", q.get("language"));
            case "GET content/cognitivedistortions":
                return localized("cognitivedistortions", d.getAsJsonObject("metadata").get("language").getAsString());
            case "GET content/service-policy": return policies(q.get("pid"));
            case "GET user/notifications":
                return page(d.getAsJsonArray("notifications"), "created", q.get("last"), limit(q), "dismissed");
            case "GET user/checknotifications": {
                int unread = 0;
                for (JsonElement n : d.getAsJsonArray("notifications"))
                    if (n.getAsJsonObject().get("status").getAsString().equals("unread")) unread++;
                JsonObject o = new JsonObject();
                o.addProperty("unread_notifications", unread);
                return o;
            }
            case "PUT user/notification": {
                JsonObject body = h.json();
                String status = Http.required(body, "new_status");
                if (!Arrays.asList("read", "unread", "dismissed").contains(status))
                    throw new Http.Fail(400, "Unknown status " + status + ".");
                JsonArray list = body.has("notification_list") ? body.getAsJsonArray("notification_list") : new JsonArray();
                int changed = 0;
                for (JsonElement e : list) {
                    String created = Http.string(e.getAsJsonObject(), "created_timestamp");
                    JsonObject n = find(d.getAsJsonArray("notifications"), "created", created);
                    if (n != null) {
                        n.addProperty("status", status);
                        changed++;
                    }
                }
                return message(changed + " notifications updated");
            }
            case "POST user/registerdevice":
            case "POST user/unregisterdevice": {
                String channel = q.get("channel_id");
                if (channel == null || channel.isEmpty()) throw new Http.Fail(400, "Missing channel_id.");
                JsonArray devices = d.getAsJsonArray("devices");
                JsonObject known = find(devices, "channel_id", channel);
                if (known != null) devices.remove(known);
                if (route.endsWith("/registerdevice")) {
                    JsonObject device = new JsonObject();
                    device.addProperty("channel_id", channel);
                    device.addProperty("type", q.getOrDefault("type", "android"));
                    devices.add(device);
                }
                return message("Device list updated");
            }
            case "POST user/profile-picture": {
                JsonObject body = h.json();
                if (!body.has("image")) { // an empty body removes the picture
                    d.getAsJsonObject("metadata").addProperty("profile_picture", "");
                    return message("Profile picture removed");
                }
                byte[] image;
                try {
                    image = Base64.getMimeDecoder().decode(Http.required(body, "image"));
                } catch (IllegalArgumentException e) {
                    throw new Http.Fail(400, "The image is not base64.");
                }
                String name = safeKey(u) + "/" + Http.required(body, "image_name");
                put(bucket("PROFILE_PICTURE"), name, image, contentType(name));
                String url = objectUrl(h, bucket("PROFILE_PICTURE"), name, null);
                d.getAsJsonObject("metadata").addProperty("profile_picture", url);
                JsonObject o = message("Profile picture uploaded");
                o.addProperty("profile_picture_url", url);
                return o;
            }
            case "GET wristband/update": {
                JsonObject f = service.getAsJsonObject("firmware");
                JsonObject o = new JsonObject();
                o.addProperty("version", f.get("version").getAsString());
                o.addProperty("key", f.get("key").getAsString());
                o.addProperty("bucket", bucket("FIRMWARE"));
                o.addProperty("pkg", objectUrl(h, bucket("FIRMWARE"), f.get("key").getAsString(), null));
                return o;
            }
            case "POST user/wristband": {
                d.getAsJsonArray("wristband").add(h.json());
                return message("Data stored");
            }
            case "GET user/supportoptions": return program(d).get("support");
            case "POST user/exercises": {
                JsonObject module = null;
                for (JsonElement m : d.getAsJsonArray("exercises")) {
                    if (m.getAsJsonObject().getAsJsonObject("module").get("id").getAsString().equals(q.get("module")))
                        module = m.getAsJsonObject();
                }
                if (module == null) throw new Http.Fail(404, "No such module.");
                JsonObject exercise = find(module.getAsJsonArray("exercises"), "id", q.get("exercise"));
                if (exercise == null) throw new Http.Fail(404, "No such exercise.");
                if (q.containsKey("note")) exercise.addProperty("note", q.get("note"));
                String action = q.get("action");
                if ("complete".equals(action)) count(exercise, 1);
                else if ("remove".equals(action)) count(exercise, -1);
                else if (action != null) throw new Http.Fail(400, "Unknown action " + action + ".");
                return exercise;
            }
            case "GET user/exercises": return d.get("exercises");
            case "PUT user/profilecompletion": {
                JsonObject program = d.getAsJsonObject("myprogram");
                if (q.containsKey("tip")) {
                    program.getAsJsonObject("metadata").getAsJsonArray("pending_tips").remove(new JsonPrimitive(q.get("tip")));
                } else {
                    JsonObject quest = quest(program, Http.required(toJson(q), "quest"));
                    JsonObject status = quest.getAsJsonObject("completion_status");
                    status.add("completed_subquests", status.get("total_subquests"));
                    progress(program);
                }
                return message("Completion updated");
            }
            case "POST user/contentcompletion": {
                JsonObject body = h.json();
                JsonObject program = d.getAsJsonObject("myprogram");
                JsonObject status = quest(program, Http.required(body, "content_id")).getAsJsonObject("completion_status");
                status.add("completed_subquests", status.get("total_subquests"));
                progress(program);
                record(d, h.path, body);
                return message("Content completed");
            }
            case "POST user/surveycompletion": {
                JsonObject body = h.json();
                JsonObject program = d.getAsJsonObject("myprogram");
                JsonObject status = quest(program, Http.required(body, "quest_id")).getAsJsonObject("completion_status");
                int done = body.has("survey_index") ? body.get("survey_index").getAsInt() + 1 : status.get("completed_subquests").getAsInt() + 1;
                status.addProperty("completed_subquests", Math.min(status.get("total_subquests").getAsInt(),
                        Math.max(done, status.get("completed_subquests").getAsInt())));
                progress(program);
                record(d, h.path, body);
                return message("Survey completed");
            }
            case "GET user/myprogram": {
                JsonObject program = d.getAsJsonObject("myprogram").deepCopy();
                JsonObject features = new JsonObject();
                JsonObject specs = new JsonObject();
                for (Map.Entry<String, JsonElement> f : d.getAsJsonObject("features").entrySet()) {
                    specs.add(f.getKey(), f.getValue());
                    features.add(f.getKey(), f.getValue().getAsJsonObject().get("is_eligible"));
                }
                program.add("features", features);
                program.add("feature_specs", specs);
                JsonObject meta = program.getAsJsonObject("metadata");
                JsonObject session = d.getAsJsonObject("session");
                meta.add("sessions_completed", session.get("sessions_completed"));
                meta.add("user_status", d.getAsJsonObject("user_metadata").get("participant_status"));
                return program;
            }
            case "POST user/uploadURL": {
                JsonObject body = h.json();
                String bucket = bucket(Http.required(body, "bucket"));
                String key = safeKey(u) + "/" + Http.required(body, "filename");
                long expires = System.currentTimeMillis() / 1000 + 900;
                JsonObject o = new JsonObject();
                o.addProperty("content_type", contentType(key));
                o.addProperty("url", objectUrl(h, bucket, key, expires));
                o.addProperty("preview_url", objectUrl(h, bucket, key, null));
                return o;
            }
            case "POST participantid": {
                String pid = q.get("pid");
                applyProgram(d, pid, participant(pid));
                return message("The participant ID is bound.");
            }
            case "POST user/register": return register(h.json());
            case "POST user/transfer": return transfer(h.json());
            case "GET participantid":
                participant(q.get("pid"));
                return message("The participant ID is valid.");
            case "GET user/calibration": return d.get("calibration");
            case "POST user/calibration/{emotion}": {
                String emotion = h.path.substring("user/calibration/".length());
                if (!EMOTIONS.contains(emotion)) throw new Http.Fail(404, "No such emotion.");
                d.getAsJsonObject("calibration").addProperty(emotion, "fail".equals(q.get("status")) ? "fail" : "success");
                return message("Calibration updated");
            }
            case "GET user/sessions/availability": return availability(u, q.get("sessionType"), q.get("therapistGender"));
            case "POST user/session/prereserve": {
                JsonObject body = h.json();
                String start = Http.required(body, "startTime");
                hold(u, start, "Intro");
                d.getAsJsonObject("session").addProperty("prereserved", start);
                return message("Session held");
            }
            case "POST user/session/schedule": return schedule(u, d, h.json());
            case "GET user/sessions": {
                JsonObject sessions = sessions();
                JsonObject o = d.getAsJsonObject("session").deepCopy();
                o.remove("prereserved");
                for (String k : Arrays.asList("first_session_duration", "session_duration", "program_duration"))
                    o.add(k, sessions.get(k));
                return o;
            }
            case "GET functions/signed-cookies": return cookies();
            case "GET user/genderlocalization":
                return localized("gender", d.getAsJsonObject("metadata").get("language").getAsString());
            case "POST user/seteducationalcontentdone": {
                JsonObject body = h.json();
                JsonObject program = d.getAsJsonObject("myprogram");
                JsonObject week = find(program.getAsJsonArray("modules"), "id", Http.required(body, "week"));
                if (week == null) throw new Http.Fail(404, "No such week.");
                for (JsonElement quest : week.getAsJsonArray("quests")) {
                    if (!"SILVERCLOUD".equals(quest.getAsJsonObject().get("quest_type").getAsString())) continue;
                    JsonObject status = quest.getAsJsonObject().getAsJsonObject("completion_status");
                    status.add("completed_subquests", status.get("total_subquests"));
                }
                progress(program);
                record(d, h.path, body);
                return message("Educational content done");
            }
            case "POST user/timezone": {
                d.addProperty("timezone", Http.required(h.json(), "timezone"));
                return message("Timezone updated");
            }
            case "POST user/append-properties":
            case "POST user/locationpreferences":
            case "POST user/sleep-quality":
            case "POST user/responses":
            case "POST user/set-questionnaire-completed":
                record(d, h.path, h.json());
                return message("Stored");
            case "GET user/getproviderbeacon": {
                JsonObject o = new JsonObject();
                JsonElement id = program(d).get("beacon_id");
                if (id != null && !id.isJsonNull()) {
                    o.add("beacon_id", id);
                    o.addProperty("signature", hex(store.hmac(u.email)));
                }
                return o;
            }
            case "POST user/updatepassword": {
                JsonObject body = h.json();
                if (!u.password.equals(Http.string(body, "old_password"))) throw new Http.Fail(401, "The old password is wrong.");
                u.password = Http.required(body, "new_password");
                u.failedLogins = 0;
                return message("Password updated");
            }
            default:
                throw new Http.Fail(404, "Not Found");
        }
    }

    // ------------------------------------------------------------------ users and programs

    private JsonElement register(JsonObject body) {
        String email = Http.required(body, "participant_email");
        String password = Http.required(body, "participant_password");
        String pid = Http.required(body, "participant_id");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Http.Fail(400, "The email address is not valid.");
        JsonObject participant = participant(pid);
        JsonObject d = store.seed("user").getAsJsonObject();
        long now = System.currentTimeMillis();
        d.addProperty("registered", now);
        if (body.has("participant_timezone")) d.add("timezone", body.get("participant_timezone"));
        if (participant.has("notifications")) d.getAsJsonArray("notifications").addAll(participant.getAsJsonArray("notifications"));
        for (JsonElement n : d.getAsJsonArray("notifications")) {
            JsonObject o = n.getAsJsonObject();
            String at = String.valueOf(now - o.remove("age_minutes").getAsLong() * 60000);
            o.addProperty("created", at);
            o.addProperty("scheduled_timestamp", at);
            if (o.get("type").getAsString().equals("eventDetection")) { // a moment the wristband's signals showed, asked about
                JsonObject moment = new JsonObject();
                moment.addProperty("created", at);
                moment.addProperty("updated", at);
                d.getAsJsonArray("moments").add(moment);
                String link = "feel://moments/" + at;
                o.getAsJsonObject("action").addProperty("content", link);
                for (JsonElement b : o.getAsJsonArray("buttons")) b.getAsJsonObject().getAsJsonObject("action").addProperty("content", link);
            }
        }
        applyProgram(d, pid, participant);
        scheduled(d, pid, now);
        if (store.add(email, password, d) == null) throw new Http.Fail(409, "A user with this email address already exists.");
        return message("User created");
    }

    private JsonElement transfer(JsonObject body) {
        Store.User u = store.user(Http.required(body, "participant_email"));
        if (u == null || !u.password.equals(Http.string(body, "participant_password")))
            throw new Http.Fail(401, "Wrong email or password.");
        String referred = Http.required(body, "referred_pid");
        synchronized (u) {
            JsonElement offered = u.data.getAsJsonObject("user_metadata").get("referred_pid");
            if (offered == null || !offered.getAsString().equals(referred))
                throw new Http.Fail(400, "This user has no referral to " + referred + ".");
            applyProgram(u.data, referred, participant(referred));
        }
        return message("User transferred");
    }

    /** The participant entry of a known participant id. */
    private JsonObject participant(String pid) {
        JsonElement p = pid == null ? null : store.seed("participants").getAsJsonObject().get(pid.trim());
        if (p == null) throw new Http.Fail(404, "The participant ID is not valid.");
        return p.getAsJsonObject();
    }

    /** Puts the user into the participant's program: its features, quests, exercises and sign-in metadata. */
    private void applyProgram(JsonObject d, String pid, JsonObject participant) {
        JsonObject program = program(participant.get("program").getAsString());
        d.addProperty("pid", pid);
        d.add("program", participant.get("program"));
        d.add("api_host", participant.has("api_host") ? participant.get("api_host") : program.get("api_host"));
        JsonObject meta = program.getAsJsonObject("user_metadata").deepCopy();
        meta.addProperty("pid", pid);
        for (String k : Arrays.asList("participant_status", "referred_pid"))
            if (participant.has(k)) meta.add(k, participant.get(k));
        d.add("user_metadata", meta);
        d.add("features", program.get("features"));
        d.add("myprogram", program.get("myprogram"));
        progress(d.getAsJsonObject("myprogram"));
        long registered = d.get("registered").getAsLong();
        JsonArray exercises = program.getAsJsonArray("exercises");
        for (JsonElement e : exercises) {
            JsonObject module = e.getAsJsonObject().getAsJsonObject("module");
            long start = registered + (module.remove("week").getAsLong() - 1) * 7 * DAY;
            module.addProperty("start", String.valueOf(start));
            module.addProperty("end", String.valueOf(start + 7 * DAY - 1));
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("exercises")) count(x.getAsJsonObject(), 0);
        }
        d.add("exercises", exercises);
    }

    private JsonObject program(JsonObject d) {
        return program(d.get("program").getAsString());
    }

    /** A program of programs.json; one that "extends" another takes the other's entries it does not give. */
    private JsonObject program(String name) {
        JsonObject all = store.seed("programs").getAsJsonObject();
        JsonObject p = all.getAsJsonObject(name);
        if (!p.has("extends")) return p;
        JsonObject base = all.getAsJsonObject(p.remove("extends").getAsString());
        p.entrySet().forEach(e -> base.add(e.getKey(), e.getValue()));
        return base;
    }

    private JsonElement policies(String pid) {
        return program(participant(pid).get("program").getAsString()).get("policies");
    }

    private static JsonObject quest(JsonObject program, String id) {
        for (JsonElement m : program.getAsJsonArray("modules")) {
            JsonObject q = find(m.getAsJsonObject().getAsJsonArray("quests"), "quest_id", id);
            if (q != null) return q;
        }
        throw new Http.Fail(404, "No such quest.");
    }

    /** completion_percentage = done subquests over all subquests. */
    private static void progress(JsonObject program) {
        int done = 0;
        int total = 0;
        for (JsonElement m : program.getAsJsonArray("modules")) {
            for (JsonElement q : m.getAsJsonObject().getAsJsonArray("quests")) {
                JsonObject s = q.getAsJsonObject().getAsJsonObject("completion_status");
                done += s.get("completed_subquests").getAsInt();
                total += s.get("total_subquests").getAsInt();
            }
        }
        program.getAsJsonObject("metadata").addProperty("completion_percentage", total == 0 ? 0 : done * 100 / total);
    }

    /** Moves an exercise's count and sets its status from count and target. */
    private static void count(JsonObject exercise, int by) {
        int completed = Math.max(0, (exercise.has("completed") ? exercise.get("completed").getAsInt() : 0) + by);
        int target = exercise.has("target") ? exercise.get("target").getAsInt() : 0;
        exercise.addProperty("completed", completed);
        exercise.addProperty("status", target == 0 ? "plain_counter"
                : completed >= target ? "target_completed" : completed > 0 ? "partial_completion" : "no_progress");
    }

    /** The module whose week holds now (else the last one). */
    private static JsonObject currentModule(JsonArray modules) {
        long now = System.currentTimeMillis();
        JsonObject last = null;
        for (JsonElement e : modules) {
            last = e.getAsJsonObject();
            JsonObject m = last.getAsJsonObject("module");
            if (Long.parseLong(m.get("start").getAsString()) <= now && now <= Long.parseLong(m.get("end").getAsString()))
                return last;
        }
        if (last == null) throw new Http.Fail(404, "No module.");
        return last;
    }

    // ------------------------------------------------------------------ moments

    private JsonObject createMoment(JsonObject d, Map<String, String> q, JsonObject body) {
        if (!q.containsKey("Feeling")) throw new Http.Fail(400, "Missing Feeling.");
        long created = System.currentTimeMillis();
        for (JsonElement m : d.getAsJsonArray("moments"))
            created = Math.max(created, Long.parseLong(m.getAsJsonObject().get("created").getAsString()) + 1);
        JsonObject moment = new JsonObject();
        for (Map.Entry<String, String> e : q.entrySet()) setMomentField(moment, e.getKey(), e.getValue());
        if (body.size() > 0) moment.add("media", body);
        moment.addProperty("created", String.valueOf(created));
        moment.addProperty("updated", String.valueOf(created));
        d.getAsJsonArray("moments").add(moment);
        return moment;
    }

    private static void setMomentField(JsonObject moment, String key, String value) {
        if (LISTS.contains(key)) {
            JsonArray list = new JsonArray();
            for (String s : value.split(",")) if (!s.trim().isEmpty()) list.add(s.trim());
            moment.add(key, list);
        } else {
            moment.addProperty(key, value);
        }
    }

    private static JsonObject moment(JsonObject d, String created) {
        JsonObject m = find(d.getAsJsonArray("moments"), "created", created);
        if (m == null) throw new Http.Fail(404, "No such moment.");
        return m;
    }

    /** Newest first by the numeric text field, starting after the cursor, without items of the skipped status. */
    private static JsonArray page(JsonArray items, String field, String after, int limit, String skipStatus) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (skipStatus != null && skipStatus.equals(Http.string(o, "status"))) continue;
            if (after != null && !after.isEmpty() && Long.parseLong(o.get(field).getAsString()) >= number(after)) continue;
            sorted.add(o);
        }
        sorted.sort((a, b) -> Long.compare(Long.parseLong(b.get(field).getAsString()), Long.parseLong(a.get(field).getAsString())));
        JsonArray out = new JsonArray();
        for (JsonObject o : sorted.subList(0, Math.min(limit, sorted.size()))) out.add(o);
        return out;
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new Http.Fail(400, text + " is not a number.");
        }
    }

    private static int limit(Map<String, String> q) {
        try {
            return q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 10;
        } catch (NumberFormatException e) {
            throw new Http.Fail(400, "limit is not a number.");
        }
    }

    /**
     * The vitals boxes of content.json with the participant's own values (their "vitals" in participants.json, by
     * metric id); the mood box holds the last logged moment (emotion, intensity, its time in the user's time zone),
     * or only the emotion-log prompt when there is none.
     */
    private JsonArray vitals(JsonObject d) {
        JsonArray boxes = content("vitals").getAsJsonArray();
        JsonElement seeded = participant(d.get("pid").getAsString()).get("vitals");
        JsonObject values = seeded == null ? new JsonObject() : seeded.getAsJsonObject();
        JsonObject last = null;
        for (JsonElement e : d.getAsJsonArray("moments")) {
            JsonObject m = e.getAsJsonObject();
            if (last == null || Long.parseLong(m.get("created").getAsString()) > Long.parseLong(last.get("created").getAsString()))
                last = m;
        }
        for (JsonElement b : boxes) {
            for (JsonElement e : b.getAsJsonObject().getAsJsonArray("metrics")) {
                JsonObject metric = e.getAsJsonObject();
                JsonObject calculation = metric.getAsJsonObject("calculation");
                JsonElement own = values.get(metric.get("metric_id").getAsString());
                if (own != null) own.getAsJsonObject().entrySet().forEach(v -> calculation.add(v.getKey(), v.getValue()));
                if (metric.get("metric_id").getAsString().equals("emotion_log") && last != null) {
                    ZoneId zone = d.has("timezone") ? ZoneId.of(d.get("timezone").getAsString()) : ZoneOffset.UTC;
                    calculation.addProperty("emotion_event", Http.string(last, "Feeling"));
                    calculation.addProperty("emotion_intensity", last.has("Intensity") ? last.get("Intensity").getAsString() : "");
                    calculation.addProperty("emotion_log_timestamp", Instant.ofEpochMilli(Long.parseLong(last.get("created").getAsString()))
                            .atZone(zone).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                }
            }
        }
        return boxes;
    }

    // ------------------------------------------------------------------ sessions

    private JsonObject sessions() {
        return store.seed("sessions").getAsJsonObject();
    }

    /** Slots from the data's days and hours (UTC), less those others hold. */
    private JsonObject availability(Store.User u, String type, String gender) {
        JsonObject s = sessions();
        boolean weekly = "Weekly".equalsIgnoreCase(type);
        if (!weekly && !"Intro".equalsIgnoreCase(type)) throw new Http.Fail(400, "Unknown sessionType.");
        JsonObject rule = s.getAsJsonObject(weekly ? "weekly" : "intro");
        JsonArray slots = new JsonArray();
        boolean therapist = therapist(s, gender) != null;
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        int first = rule.get("first_day").getAsInt();
        for (int day = first; therapist && day < first + rule.get("days").getAsInt(); day++) {
            for (JsonElement hour : rule.getAsJsonArray("hours")) {
                long start = today.plusDays(day).atTime(LocalTime.parse(hour.getAsString())).toInstant(ZoneOffset.UTC).toEpochMilli();
                String holder = reserved.get(String.valueOf(start));
                if (holder != null && !holder.equals(u.sub)) continue;
                if (!weekly) {
                    slots.add(String.valueOf(start));
                } else {
                    JsonObject w = new JsonObject();
                    // a week that falls while the therapists are away is skipped and the series runs a week longer
                    JsonObject away = rule.getAsJsonObject("away");
                    long awayFrom = today.plusDays(away.get("first_day").getAsInt()).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
                    long awayTo = awayFrom + away.get("days").getAsInt() * DAY;
                    JsonArray skipped = new JsonArray();
                    long last = start;
                    for (int held = 0, week = 0; held < s.get("program_duration").getAsInt(); week++) {
                        long at = start + week * 7 * DAY;
                        if (at >= awayFrom && at < awayTo) skipped.add(String.valueOf(at));
                        else { held++; last = at; }
                    }
                    w.addProperty("firstSessionStart", String.valueOf(start));
                    w.addProperty("lastSessionStart", String.valueOf(last));
                    w.add("skippedSessions", skipped);
                    slots.add(w);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("available_slots", slots);
        o.addProperty("contact_support", slots.size() == 0);
        for (String k : Arrays.asList("first_session_duration", "session_duration", "program_duration")) o.add(k, s.get(k));
        return o;
    }

    /** A participant whose sessions are already scheduled: the next one starts the given minutes after registering (none: all held). */
    private void scheduled(JsonObject d, String pid, long now) {
        JsonObject s = sessions();
        JsonElement e = s.getAsJsonObject("scheduled").get(pid.trim());
        if (e == null) return;
        JsonObject plan = e.getAsJsonObject();
        JsonObject session = d.getAsJsonObject("session");
        session.add("sessions_completed", plan.get("sessions_completed"));
        session.addProperty("status", plan.has("starts_in_minutes") ? "scheduled" : "completed");
        if (plan.has("starts_in_minutes"))
            session.addProperty("next_session", String.valueOf(now + plan.get("starts_in_minutes").getAsLong() * 60000));
        session.addProperty("session_link", s.get("session_link").getAsString());
        session.add("therapist", therapist(s, Http.string(plan, "therapist")));
    }

    private static JsonObject therapist(JsonObject s, String gender) {
        JsonObject all = s.getAsJsonObject("therapists");
        if (gender == null || gender.isEmpty()) return all.entrySet().iterator().next().getValue().getAsJsonObject();
        JsonElement t = all.get(gender.toLowerCase(Locale.ROOT));
        return t == null ? null : t.getAsJsonObject();
    }

    private void hold(Store.User u, String start, String type) {
        boolean offered = false;
        for (JsonElement e : availability(u, type, null).getAsJsonArray("available_slots")) {
            String slot = e.isJsonObject() ? e.getAsJsonObject().get("firstSessionStart").getAsString() : e.getAsString();
            offered |= slot.equals(start);
        }
        if (!offered) throw new Http.Fail(409, "This time slot is not available.");
        reserved.put(start, u.sub);
    }

    private JsonElement schedule(Store.User u, JsonObject d, JsonObject body) {
        String intro = Http.required(body, "introStartTime");
        String weekly = Http.required(body, "firstWeeklyStartTime");
        JsonObject session = d.getAsJsonObject("session");
        if (!intro.equals(Http.string(session, "prereserved"))) hold(u, intro, "Intro");
        hold(u, weekly, "Weekly");
        JsonObject s = sessions();
        JsonObject therapist = therapist(s, Http.string(body, "therapistGender"));
        if (therapist == null) throw new Http.Fail(409, "No therapist of this gender.");
        session.remove("prereserved");
        session.addProperty("status", "scheduled");
        session.addProperty("next_session", intro);
        session.addProperty("first_weekly_session", weekly);
        session.add("last_weekly_session", body.get("lastWeeklyStartTime"));
        session.add("skipped_sessions", body.has("skippedSessions") ? body.get("skippedSessions") : new JsonArray());
        session.addProperty("session_link", s.get("session_link").getAsString());
        session.add("therapist", therapist);
        return message("Sessions scheduled");
    }

    // ------------------------------------------------------------------ content and service

    private JsonElement content(String name) {
        return store.seed("content").getAsJsonObject().get(name);
    }

    /** The entry for the language, else English. */
    private JsonElement localized(String name, String language) {
        JsonObject all = content(name).getAsJsonObject();
        JsonElement e = language == null ? null : all.get(language.toLowerCase(Locale.ROOT));
        return e != null ? e : all.get("en");
    }

    /** CloudFront-style cookies: a policy that expires, and its signature. */
    private JsonObject cookies() {
        JsonObject c = service.getAsJsonObject("cookies");
        long expires = System.currentTimeMillis() / 1000 + c.get("lifetime_s").getAsLong();
        String policy = "{\"Statement\":[{\"Resource\":\"" + c.get("resource").getAsString()
                + "\",\"Condition\":{\"DateLessThan\":{\"AWS:EpochTime\":" + expires + "}}}]}";
        String encoded = Store.b64(policy.getBytes(StandardCharsets.UTF_8));
        JsonObject o = new JsonObject();
        o.add("CloudFront-Key-Pair-Id", c.get("key_pair_id"));
        o.addProperty("CloudFront-Policy", encoded);
        // CloudFront checks a signature made over the policy JSON with the key pair's RSA private
        // key; this stub signs the already encoded policy with store.hmac instead, so only this
        // stub accepts these cookies.
        o.addProperty("CloudFront-Signature", Store.b64(store.hmac(encoded)));
        return o;
    }

    private String bucket(String name) {
        JsonElement b = service.getAsJsonObject("buckets").get(name);
        if (b == null) throw new Http.Fail(400, "Unknown bucket " + name + ".");
        return b.getAsString();
    }

    private static void record(JsonObject d, String path, JsonObject body) {
        JsonObject records = d.getAsJsonObject("records");
        if (!records.has(path)) records.add(path, new JsonArray());
        body.addProperty("received", System.currentTimeMillis());
        records.getAsJsonArray(path).add(body);
    }

    // ------------------------------------------------------------------ storage

    /** URL of an object here, as reached through the request's host; signed for a PUT when it expires. */
    private String objectUrl(Http h, String bucket, String key, Long expires) {
        String path = "/storage/" + bucket + ".s3.amazonaws.com/" + key;
        String url = "http://" + h.host() + path;
        // S3 presigned URLs also carry the access key id (or X-Amz- parameters in the newer form)
        // and are signed with the account's secret key over more of the request; this stub signs
        // only "PUT path expires" with store.hmac and checks exactly that in storage.
        return expires == null ? url : url + "?Expires=" + expires + "&Signature=" + Store.b64(store.hmac("PUT " + path + " " + expires));
    }

    private void storage(Http h) throws IOException {
        int cut = h.path.indexOf(".s3.amazonaws.com/");
        String bucket = cut < 0 ? null : h.path.substring(0, cut);
        String key = cut < 0 ? null : h.path.substring(cut + ".s3.amazonaws.com/".length());
        if (bucket == null || key.isEmpty()) {
            h.text(404, "NoSuchKey");
        } else if (h.method.equals("PUT")) {
            String path = "/storage/" + bucket + ".s3.amazonaws.com/" + key;
            String expires = h.query.get("Expires");
            boolean valid = expires != null && expires.matches("\\d+")
                    && Long.parseLong(expires) >= System.currentTimeMillis() / 1000
                    && Store.b64(store.hmac("PUT " + path + " " + expires)).equals(h.query.get("Signature"));
            // S3 answers an expired presigned URL with 403 AccessDenied, but this stub gives
            // SignatureDoesNotMatch for an expired, missing or wrong signature alike.
            if (!valid) {
                // S3 sends its errors as an XML document whose Code element holds the error name;
                // this stub sends only the bare name as plain text, here and for NoSuchKey.
                h.text(403, "SignatureDoesNotMatch");
                return;
            }
            String type = h.header("Content-Type");
            // S3 stores a PUT without Content-Type as binary/octet-stream; this stub instead
            // guesses the type from the key's extension.
            put(bucket, key, h.body, type != null ? type : contentType(key));
            // A successful S3 PutObject also returns an ETag header; this stub sends an empty 200
            // with no ETag.
            h.send(200, null, new byte[0]);
        } else if (h.method.equals("GET") && objects.containsKey(bucket + "/" + key)) {
            // The stub serves only whole objects: it ignores Range and conditional headers that S3
            // honours, and sends only the stored content type, with no ETag or Last-Modified.
            h.send(200, types.get(bucket + "/" + key), objects.get(bucket + "/" + key));
        } else {
            h.text(404, "NoSuchKey");
        }
    }

    private void put(String bucket, String key, byte[] bytes, String type) {
        objects.put(bucket + "/" + key, bytes);
        types.put(bucket + "/" + key, type);
    }

    /** The stored bytes of an object, or null. */
    public byte[] object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".m4a") || n.endsWith(".mp4") || n.endsWith(".aac")) return "audio/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    private static String safeKey(Store.User u) {
        return u.sub.replace('|', '-');
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject find(JsonArray items, String field, String value) {
        if (items == null) return null;
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static JsonObject toJson(Map<String, String> q) {
        JsonObject o = new JsonObject();
        q.forEach(o::addProperty);
        return o;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
