package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had: an HTTP server on a loopback port that keeps
 * the family's data in memory and serves the REST paths of the app's API interfaces
 * (core.data.remote, core.retrofit.SubscriptionApi). Answers are built from the stored data;
 * errors carry {"error": NAME, "message": ...} as the app's RequestError reads them.
 */
public final class BackendServer {
    private static BackendServer shared;

    private final HttpServer server;
    private final Gson gson = new Gson();
    // collection name ("devices", "profiles", "geofences", "events") -> id -> object
    private final Map<String, Map<String, JsonObject>> collections = new LinkedHashMap<>();
    private final List<JsonObject> legalDocuments = new ArrayList<>();
    // profile id -> its internet usage / history entries
    private final Map<String, List<JsonObject>> usage = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> history = new LinkedHashMap<>();
    // language or language tag -> texts by key
    private final Map<String, JsonObject> localizations = new LinkedHashMap<>();
    /** Bodies of the upgrade-popup requests received, oldest first. */
    public final List<JsonObject> upgradeRequests = new ArrayList<>();
    // parental controls: the family's price plan ("carrierLimits", "carrierLimitsEnabled")
    private JsonObject pricePlan = new JsonObject();
    // parental controls: profile id -> its time limits by category
    private final Map<String, JsonArray> timeLimits = new LinkedHashMap<>();

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The one server of this process, started on first use. */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            try {
                shared = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Forgets all data. */
    public synchronized void clear() {
        collections.clear();
        legalDocuments.clear();
        usage.clear();
        history.clear();
        localizations.clear();
        upgradeRequests.clear();
        pricePlan = new JsonObject();
        timeLimits.clear();
    }

    /**
     * Adds the data of a JSON document: arrays "devices", "profiles", "geofences", "events",
     * "legalDocuments"; objects "internetUsage" and "internetHistory" (profile id -> entries) and
     * "localization" (language -> texts).
     */
    public synchronized void load(String json) {
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        for (String name : new String[]{"devices", "profiles", "geofences", "events"}) {
            if (data.has(name)) {
                for (JsonElement e : data.getAsJsonArray(name)) {
                    JsonObject o = e.getAsJsonObject();
                    collection(name).put(o.get("id").getAsString(), o);
                }
            }
        }
        if (data.has("legalDocuments")) {
            for (JsonElement e : data.getAsJsonArray("legalDocuments")) legalDocuments.add(e.getAsJsonObject());
        }
        // parental controls
        if (data.has("pricePlan")) pricePlan = data.getAsJsonObject("pricePlan");
        if (data.has("timeLimits")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("timeLimits").entrySet()) {
                timeLimits.put(e.getKey(), e.getValue().getAsJsonArray());
            }
        }
        loadLists(data, "internetUsage", usage);
        loadLists(data, "internetHistory", history);
        if (data.has("localization")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("localization").entrySet()) {
                localizations.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
    }

    public void load(Path file) throws IOException {
        load(Files.readString(file));
    }

    private static void loadLists(JsonObject data, String name, Map<String, List<JsonObject>> into) {
        if (!data.has(name)) return;
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject(name).entrySet()) {
            List<JsonObject> list = into.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
            for (JsonElement item : e.getValue().getAsJsonArray()) list.add(item.getAsJsonObject());
        }
    }

    /** The stored object, for a test to check what a call left on the server. */
    public synchronized JsonObject find(String collection, String id) {
        return collection(collection).get(id);
    }

    public synchronized List<JsonObject> usageOf(String profileId) {
        return new ArrayList<>(usage.getOrDefault(profileId, new ArrayList<>()));
    }

    private Map<String, JsonObject> collection(String name) {
        return collections.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    // -- HTTP ------------------------------------------------------------------------------------

    private static final class Answer {
        final int code;
        final JsonElement body;

        Answer(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    private static Answer ok(JsonElement body) {
        return new Answer(200, body);
    }

    private static Answer error(int code, String name, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", name);
        body.addProperty("message", message);
        return new Answer(code, body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "").replaceAll("/+$", "");
            Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            synchronized (this) {
                answer = route(method, path, query, body);
            }
        } catch (RuntimeException e) {
            answer = error(400, "BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.body == null ? new byte[0] : gson.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final Pattern ITEM = Pattern.compile("(devices|profiles|geofences)/([^/]+)");
    private static final Pattern EVENTS_OF = Pattern.compile("(devices|profiles|accounts)/([^/]+)/events");
    private static final Pattern EVENT = Pattern.compile("events/([^/]+)");
    private static final Pattern INTERNET = Pattern.compile("profiles/([^/]+)/internet/(usage|history)");

    private Answer route(String method, String path, Map<String, List<String>> query, String body) {
        Matcher m;
        if (method.equals("GET") && (path.equals("devices") || path.equals("profiles") || path.equals("geofences"))) {
            JsonArray all = new JsonArray();
            collection(path).values().forEach(all::add);
            return ok(all);
        }
        if ((m = EVENTS_OF.matcher(path)).matches() && method.equals("GET")) {
            return ok(events(m.group(1), decode(m.group(2)), query));
        }
        if ((m = INTERNET.matcher(path)).matches()) {
            return internet(method, decode(m.group(1)), m.group(2), query);
        }
        if ((m = ITEM.matcher(path)).matches()) {
            return item(method, m.group(1), decode(m.group(2)), body);
        }
        if ((m = EVENT.matcher(path)).matches()) {
            JsonObject event = collection("events").get(decode(m.group(1)));
            if (event == null) return error(404, "NOT_FOUND", "no event " + m.group(1));
            if (method.equals("GET")) return ok(event);
            if (method.equals("PATCH")) {
                applyPatch(event, JsonParser.parseString(body).getAsJsonArray());
                return ok(event);
            }
        }
        // parental controls and safe zones: the price plan; a new geofence gets its id here
        if (method.equals("GET") && path.equals("price-plan")) {
            return ok(pricePlan);
        }
        if ((m = TIME_LIMITS.matcher(path)).matches()) {
            return timeLimits(method, decode(m.group(1)), m.group(2) == null ? null : decode(m.group(2)), body);
        }
        if (method.equals("POST") && path.equals("geofences")) {
            JsonObject geofence = JsonParser.parseString(body).getAsJsonObject();
            String id = "g" + (collection("geofences").size() + 1);
            while (collection("geofences").containsKey(id)) id = id + "_";
            geofence.addProperty("id", id);
            collection("geofences").put(id, geofence);
            return ok(geofence);
        }
        if (method.equals("GET") && path.equals("legal-documents")) {
            return ok(legalDocuments(first(query, "locale")));
        }
        if (method.equals("GET") && path.equals("localization")) {
            String tag = first(query, "locale");
            JsonObject texts = tag == null ? null : localizations.getOrDefault(tag, localizations.get(tag.split("-")[0]));
            return texts == null ? error(404, "NOT_FOUND", "no localization for " + tag) : ok(texts);
        }
        if (method.equals("POST") && path.equals("api/subscription/upgradePopup")) {
            upgradeRequests.add(JsonParser.parseString(body).getAsJsonObject());
            return new Answer(204, null);
        }
        return error(404, "NOT_FOUND", method + " " + path);
    }

    // parental controls: a profile's time limits; PUT of a category sets its limits for every platform
    private static final Pattern TIME_LIMITS = Pattern.compile("profiles/([^/]+)/time-limits(?:/([^/]+))?");

    private Answer timeLimits(String method, String profileId, String categoryId, String body) {
        if (!collection("profiles").containsKey(profileId)) return error(404, "NOT_FOUND", "no profile " + profileId);
        JsonArray limits = timeLimits.computeIfAbsent(profileId, k -> new JsonArray());
        if (method.equals("GET") && categoryId == null) return ok(limits);
        if (!method.equals("PUT") || categoryId == null) return error(405, "METHOD_NOT_ALLOWED", method);
        JsonObject all = new JsonObject();
        all.addProperty("platform", "all");
        all.add("dayLimits", JsonParser.parseString(body));
        JsonArray platforms = new JsonArray();
        platforms.add(all);
        JsonObject entry = null;
        for (JsonElement e : limits) {
            if (e.getAsJsonObject().getAsJsonObject("category").get("id").getAsString().equals(categoryId)) entry = e.getAsJsonObject();
        }
        if (entry == null) {
            entry = new JsonObject();
            JsonObject category = new JsonObject();
            category.addProperty("id", categoryId);
            entry.add("category", category);
            limits.add(entry);
        }
        entry.add("platforms", platforms);
        return new Answer(204, null);
    }

    /** PUT replaces a stored object (its id is the path's), DELETE removes it. */
    private Answer item(String method, String collection, String id, String body) {
        Map<String, JsonObject> items = collection(collection);
        if (!items.containsKey(id)) return error(404, "NOT_FOUND", "no " + collection + " " + id);
        switch (method) {
            case "GET":
                return ok(items.get(id));
            case "PUT": {
                JsonObject updated = JsonParser.parseString(body).getAsJsonObject();
                updated.add("id", items.get(id).get("id"));
                items.put(id, updated);
                return ok(updated);
            }
            case "PATCH":
                // parental controls: JSON Patch of a profile (its bedtime)
                applyPatch(items.get(id), JsonParser.parseString(body).getAsJsonArray());
                return ok(items.get(id));
            case "DELETE":
                items.remove(id);
                return new Answer(204, null);
            default:
                return error(405, "METHOD_NOT_ALLOWED", method);
        }
    }

    /** The owner's events of the types asked (all if none), strictly between after and before, newest first, at most size. */
    private JsonArray events(String owner, String id, Map<String, List<String>> query) {
        String field = owner.equals("devices") ? "deviceId" : owner.equals("profiles") ? "profileId" : "accountId";
        List<String> types = query.getOrDefault("types", new ArrayList<>());
        Instant after = instant(first(query, "after"));
        Instant before = instant(first(query, "before"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : collection("events").values()) {
            if (!e.has(field) || !e.get(field).getAsString().equals(id)) continue;
            if (!types.isEmpty() && !types.contains(e.get("type").getAsString())) continue;
            Instant date = Instant.parse(e.get("date").getAsString());
            if (after != null && !date.isAfter(after)) continue;
            if (before != null && !date.isBefore(before)) continue;
            found.add(e);
        }
        found.sort(Comparator.comparing((JsonObject e) -> Instant.parse(e.get("date").getAsString())).reversed());
        String size = first(query, "size");
        JsonArray page = new JsonArray();
        for (JsonObject e : found) {
            if (size != null && page.size() >= Integer.parseInt(size)) break;
            page.add(e);
        }
        return page;
    }

    /** JSON Patch (RFC 6902) add, replace and remove of top-level members. */
    private static void applyPatch(JsonObject target, JsonArray operations) {
        for (JsonElement element : operations) {
            JsonObject op = element.getAsJsonObject();
            String member = op.get("path").getAsString().replaceFirst("^/", "");
            switch (op.get("op").getAsString()) {
                case "add":
                case "replace":
                    target.add(member, op.get("value"));
                    break;
                case "remove":
                    target.remove(member);
                    break;
                default:
                    throw new IllegalArgumentException("unsupported patch op " + op.get("op"));
            }
        }
    }

    /** Usage between start and end (days, inclusive; today when neither is given); history of a type; DELETE clears the usage. */
    private Answer internet(String method, String profileId, String kind, Map<String, List<String>> query) {
        if (!collection("profiles").containsKey(profileId)) return error(404, "NOT_FOUND", "no profile " + profileId);
        JsonArray result = new JsonArray();
        if (kind.equals("history")) {
            if (!method.equals("GET")) return error(405, "METHOD_NOT_ALLOWED", method);
            String type = first(query, "type");
            for (JsonObject item : history.getOrDefault(profileId, new ArrayList<>())) {
                if (type == null || type.equals(item.get("type").getAsString())) result.add(item);
            }
            return ok(result);
        }
        if (method.equals("DELETE")) {
            usage.remove(profileId);
            return new Answer(204, null);
        }
        String start = first(query, "start");
        String end = first(query, "end");
        if (start == null && end == null) {
            start = end = LocalDate.now().toString();
        }
        for (JsonObject item : usage.getOrDefault(profileId, new ArrayList<>())) {
            String day = item.get("date").getAsString();
            if ((start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)) result.add(item);
        }
        return ok(result);
    }

    /** The documents of the exact language tag, else those of its language. */
    private JsonArray legalDocuments(String tag) {
        JsonArray exact = new JsonArray();
        JsonArray language = new JsonArray();
        for (JsonObject doc : legalDocuments) {
            String locale = doc.get("locale").getAsString();
            if (locale.equals(tag)) exact.add(doc);
            else if (tag != null && locale.split("-")[0].equals(tag.split("-")[0])) language.add(doc);
        }
        return exact.size() > 0 ? exact : language;
    }

    private static Instant instant(String value) {
        return value == null ? null : Instant.parse(value);
    }

    private static String first(Map<String, List<String>> query, String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            result.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return result;
    }
}
