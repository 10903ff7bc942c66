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
    // the signed-in family's account; its "key" is what a device registers with
    private JsonObject account;
    // profile id -> its internet usage / history entries
    private final Map<String, List<JsonObject>> usage = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> history = new LinkedHashMap<>();
    // language or language tag -> texts by key
    private final Map<String, JsonObject> localizations = new LinkedHashMap<>();
    private final JsonArray usedPurchaseTokens = new JsonArray();
    /** Bodies of the upgrade-popup requests received, oldest first. */
    public final List<JsonObject> upgradeRequests = new ArrayList<>();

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
        account = null;
        usage.clear();
        history.clear();
        localizations.clear();
        upgradeRequests.clear();
    }

    /**
     * Adds the data of a JSON document: arrays "devices", "profiles", "geofences", "events",
     * "legalDocuments"; objects "account", "internetUsage" and "internetHistory" (profile id -> entries) and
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
        if (data.has("account")) {
            account = data.getAsJsonObject("account");
        }
        if (data.has("legalDocuments")) {
            for (JsonElement e : data.getAsJsonArray("legalDocuments")) legalDocuments.add(e.getAsJsonObject());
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

    public synchronized JsonObject account() {
        return account;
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
        // invite (issue 10): provision groups and settings, the plan's allowances, profile creation
        if (path.startsWith("provision-") || path.equals("plan/allows") || (method.equals("POST") && path.equals("profiles"))) {
            return invite(method, path, query, body);
        }
        if ((m = EVENTS_OF.matcher(path)).matches() && method.equals("GET")) {
            return ok(events(m.group(1), decode(m.group(2)), query));
        }
        if ((m = INTERNET.matcher(path)).matches()) {
            return internet(method, decode(m.group(1)), m.group(2), query);
        }
        if (method.equals("POST") && path.equals("devices")) {
            return register(first(query, "accountKey"), JsonParser.parseString(body).getAsJsonObject());
        }
        // invite + settings: the account's location data and personal information
        if (path.equals("account/locations") || path.equals("account/personal-information")) {
            return accountData(method, path);
        }
        if (path.startsWith("account")) {
            return account(method, path);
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
        if (method.equals("GET") && path.equals("legal-documents")) {
            return ok(legalDocuments(first(query, "locale")));
        }
        if (method.equals("GET") && path.equals("localization")) {
            String tag = first(query, "locale");
            JsonObject texts = tag == null ? null : localizations.getOrDefault(tag, localizations.get(tag.split("-")[0]));
            return texts == null ? error(404, "NOT_FOUND", "no localization for " + tag) : ok(texts);
        }
        if (path.startsWith("api/subscription/") && !path.endsWith("upgradePopup") || path.equals("legal-documents/accept")) {
            return subscription(method, path, body);
        }
        if (method.equals("POST") && path.equals("api/subscription/upgradePopup")) {
            upgradeRequests.add(JsonParser.parseString(body).getAsJsonObject());
            return new Answer(204, null);
        }
        return error(404, "NOT_FOUND", method + " " + path);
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
            case "DELETE":
                items.remove(id);
                return new Answer(204, null);
            case "PATCH":
                applyPatch(items.get(id), JsonParser.parseString(body).getAsJsonArray());
                return ok(items.get(id));
            default:
                return error(405, "METHOD_NOT_ALLOWED", method);
        }
    }

    /** A device joins the account whose key it gives; a device already known is replaced. */
    private Answer register(String accountKey, JsonObject device) {
        if (account == null || accountKey == null || !accountKey.equals(account.get("key").getAsString())) {
            return error(401, "UNAUTHORIZED", "unknown account key");
        }
        if (!device.has("type")) device.addProperty("type", "MOBILE");
        collection("devices").put(device.get("id").getAsString(), device);
        return ok(device);
    }

    /** GET account (without its key); POST account/deactivate marks it inactive. */
    private Answer account(String method, String path) {
        if (account == null || (account.has("active") && !account.get("active").getAsBoolean())) {
            return error(404, "NOT_FOUND", "no account");
        }
        if (method.equals("GET") && path.equals("account")) {
            JsonObject visible = account.deepCopy();
            visible.remove("key");
            return ok(visible);
        }
        if (method.equals("POST") && path.equals("account/deactivate")) {
            account.addProperty("active", false);
            return new Answer(204, null);
        }
        return error(404, "NOT_FOUND", method + " " + path);
    }

    /**
     * The account's subscription: GET api/subscription/offer gives the plan on offer (the account's
     * "offer"); POST legal-documents/accept records the acceptance; POST api/subscription/in-app
     * {purchaseToken, productId} and POST api/subscription/carrier subscribe the account, after the
     * documents were accepted; a Play purchase token counts once, for the product on offer.
     */
    private Answer subscription(String method, String path, String body) {
        if (account == null) return error(404, "NOT_FOUND", "no account");
        JsonObject offer = account.has("offer") ? account.getAsJsonObject("offer") : null;
        if (method.equals("GET") && path.equals("api/subscription/offer")) {
            return offer == null ? error(404, "NOT_FOUND", "no offer") : ok(offer);
        }
        if (!method.equals("POST")) return error(405, "METHOD_NOT_ALLOWED", method);
        if (path.equals("legal-documents/accept")) {
            account.addProperty("legalDocumentsAccepted", true);
            return new Answer(204, null);
        }
        if (offer == null) return error(404, "NOT_FOUND", "no offer");
        if (!account.has("legalDocumentsAccepted")) return error(409, "LEGAL_DOCUMENTS_ACCEPTANCE", "documents not accepted");
        JsonObject subscription = new JsonObject();
        if (path.equals("api/subscription/in-app")) {
            JsonObject purchase = JsonParser.parseString(body).getAsJsonObject();
            String token = purchase.get("purchaseToken").getAsString();
            if (!purchase.get("productId").equals(offer.get("productId"))) return error(400, "BAD_REQUEST", "not the product on offer");
            for (JsonElement used : usedPurchaseTokens) {
                if (used.getAsString().equals(token)) return error(409, "CONFLICT", "purchase already used");
            }
            usedPurchaseTokens.add(token);
            subscription.addProperty("channel", "GOOGLE_PLAY");
            subscription.add("productId", purchase.get("productId"));
        } else if (path.equals("api/subscription/carrier")) {
            subscription.addProperty("channel", "CARRIER");
        } else {
            return error(404, "NOT_FOUND", method + " " + path);
        }
        account.add("subscription", subscription);
        return new Answer(204, null);
    }
    // ---- invite + settings ----
    // the event types that tell where someone was
    private static final java.util.Set<String> LOCATION_EVENT_TYPES = new java.util.HashSet<>(java.util.Arrays.asList("ARRIVAL", "DEPARTURE", "LOCATION"));

    /**
     * DELETE account/locations removes the account's location events and the devices' last
     * locations; GET account/personal-information gives the account (without its key), its
     * profiles, devices and events.
     */
    private Answer accountData(String method, String path) {
        if (account == null || (account.has("active") && !account.get("active").getAsBoolean())) {
            return error(404, "NOT_FOUND", "no account");
        }
        String accountId = account.get("id").getAsString();
        if (method.equals("DELETE") && path.equals("account/locations")) {
            collection("events").values().removeIf(e -> e.has("accountId") && e.get("accountId").getAsString().equals(accountId)
                    && e.has("type") && LOCATION_EVENT_TYPES.contains(e.get("type").getAsString()));
            for (JsonObject device : collection("devices").values()) {
                device.remove("location");
            }
            return new Answer(204, null);
        }
        if (method.equals("GET") && path.equals("account/personal-information")) {
            JsonObject document = new JsonObject();
            JsonObject visible = account.deepCopy();
            visible.remove("key");
            document.add("account", visible);
            for (String name : new String[]{"profiles", "devices", "events"}) {
                JsonArray items = new JsonArray();
                collection(name).values().forEach(items::add);
                document.add(name, items);
            }
            return ok(document);
        }
        return error(405, "METHOD_NOT_ALLOWED", method + " " + path);
    }
    // ---- end invite + settings ----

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

    // -- invite (issue 10) -------------------------------------------------------------------------
    // The account's "plan" holds "deviceTypes" (kinds of device the plan serves) and "maxProfiles"
    // (profile type -> how many the plan allows); "provisionGroups" and "provisionSettings" are the
    // member types the family may add and the adult types offered.

    private Answer invite(String method, String path, Map<String, List<String>> query, String body) {
        if (account == null) return error(404, "NOT_FOUND", "no account");
        JsonObject plan = account.has("plan") ? account.getAsJsonObject("plan") : new JsonObject();
        if (method.equals("GET") && path.equals("provision-groups")) {
            return ok(account.has("provisionGroups") ? account.get("provisionGroups") : new JsonArray());
        }
        if (method.equals("GET") && path.equals("provision-settings")) {
            return ok(account.has("provisionSettings") ? account.get("provisionSettings") : new JsonObject());
        }
        if (method.equals("GET") && path.equals("plan/allows")) {
            boolean allowed;
            String deviceType = first(query, "deviceType");
            if (deviceType != null) {
                allowed = plan.has("deviceTypes") && plan.getAsJsonArray("deviceTypes").contains(new com.google.gson.JsonPrimitive(deviceType));
            } else {
                allowed = true;
                for (String type : String.valueOf(first(query, "profileTypes")).split(",")) allowed &= roomFor(plan, type);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("allowed", allowed);
            return ok(answer);
        }
        if (method.equals("POST") && path.equals("profiles")) {
            JsonObject profile = JsonParser.parseString(body).getAsJsonObject();
            String type = profile.has("type") ? profile.get("type").getAsString() : "";
            if (!roomFor(plan, type)) return error(403, "SUBSCRIPTION_FEATURE_NOT_ALLOWED", "the plan allows no more " + type + " profiles");
            long id = 0;
            for (String key : collection("profiles").keySet()) id = Math.max(id, Long.parseLong(key));
            profile.addProperty("id", id + 1);
            collection("profiles").put(String.valueOf(id + 1), profile);
            return ok(profile);
        }
        return error(404, "NOT_FOUND", method + " " + path);
    }

    /** Whether the plan allows one more profile of the type than the family has. */
    private boolean roomFor(JsonObject plan, String type) {
        int max = plan.has("maxProfiles") && plan.getAsJsonObject("maxProfiles").has(type)
                ? plan.getAsJsonObject("maxProfiles").get(type).getAsInt() : 0;
        int count = 0;
        for (JsonObject profile : collection("profiles").values()) {
            if (profile.has("type") && type.equals(profile.get("type").getAsString())) count++;
        }
        return count < max;
    }
    // -- end invite ---------------------------------------------------------------------------------
}
