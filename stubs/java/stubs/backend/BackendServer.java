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
 * the families' data in memory and serves the REST paths of the app's API interfaces
 * (core.data.remote, core.retrofit.SubscriptionApi). Answers are built from the stored data;
 * errors carry {"error": NAME, "message": ...} as the app's RequestError reads them.
 */
public final class BackendServer {
    private static BackendServer shared;

    private final HttpServer server;
    private final Gson gson = new Gson();
    // the families held, the loaded one first: each its account and collections; account and
    // collections below are those of the current request's family (pick)
    private static final class Family {
        JsonObject account;
        final Map<String, Map<String, JsonObject>> collections = new LinkedHashMap<>();
    }
    private final List<Family> families = new ArrayList<>();
    private Family family = new Family();
    // collection name ("devices", "profiles", "geofences", "events") -> id -> object
    private Map<String, Map<String, JsonObject>> collections = family.collections;
    private final List<JsonObject> legalDocuments = new ArrayList<>();
    // the signed-in family's account; its "key" is what a device registers with
    private JsonObject account;
    // profile id -> its internet usage / history entries
    private final Map<String, List<JsonObject>> usage = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> history = new LinkedHashMap<>();
    // language or language tag -> texts by key
    private final Map<String, JsonObject> localizations = new LinkedHashMap<>();
    private final JsonArray usedPurchaseTokens = new JsonArray();
    // profile details: the account's plan, drive scores by profile id and the ranking
    private JsonObject plan = new JsonObject();
    private final Map<String, JsonObject> driveScores = new LinkedHashMap<>();
    private JsonArray driveRanking = new JsonArray();
    /** Bodies of the upgrade-popup requests received, oldest first. */
    public final List<JsonObject> upgradeRequests = new ArrayList<>();
    // parental controls: the family's price plan ("carrierLimits", "carrierLimitsEnabled")
    // parental controls: profile id -> its time limits by category
    private final Map<String, JsonArray> timeLimits = new LinkedHashMap<>();
    // device: the whitelist of each child's device (device id -> {"version", "hosts"})
    private final Map<String, JsonObject> whitelists = new LinkedHashMap<>();
    // ring: the client configuration the app reads ("clientConfiguration")
    private JsonObject clientConfiguration = new JsonObject();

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
        families.clear();
        use(new Family());
        sessionTokens.clear();
        legalDocuments.clear();
        usage.clear();
        history.clear();
        localizations.clear();
        upgradeRequests.clear();
        plan = new JsonObject();
        driveScores.clear();
        driveRanking = new JsonArray();
        timeLimits.clear();
        whitelists.clear();
        clientConfiguration = new JsonObject();
    }

    /**
     * Adds the data of a JSON document: arrays "devices", "profiles", "geofences", "events", "scheduledAlerts",
     * "legalDocuments"; objects "account", "internetUsage" and "internetHistory" (profile id -> entries) and
     * "localization" (language -> texts).
     */
    public synchronized void load(String json) {
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        for (String name : new String[]{"devices", "profiles", "geofences", "events", "scheduledAlerts"}) {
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
        // device: "whitelists" (device id -> {"version", "hosts"})
        if (data.has("whitelists")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("whitelists").entrySet()) {
                whitelists.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        // parental controls
        if (data.has("timeLimits")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("timeLimits").entrySet()) {
                timeLimits.put(e.getKey(), e.getValue().getAsJsonArray());
            }
        }
        // profile details, calls and texts: "phoneActivity" (a line's calls and texts: deviceId, type
        // CALL or TEXT, number, incoming, date, duration) and "contacts" (deviceId, phoneNumber, state)
        if (data.has("phoneActivity")) {
            for (JsonElement e : data.getAsJsonArray("phoneActivity")) {
                collection("phoneActivity").put(String.valueOf(collection("phoneActivity").size()), e.getAsJsonObject());
            }
        }
        if (data.has("contacts")) {
            for (JsonElement e : data.getAsJsonArray("contacts")) {
                JsonObject o = e.getAsJsonObject();
                collection("contacts").put(o.get("deviceId").getAsString() + ":" + o.get("phoneNumber").getAsString(), o);
            }
        }
        loadLists(data, "internetUsage", usage);
        loadLists(data, "internetHistory", history);
        // profile details: objects "account", "plan", "drive" ({"scores": {profile id: score}, "ranking": [...]})
        if (data.has("account")) account = data.getAsJsonObject("account");
        if (data.has("account") && !families.contains(family)) families.add(family);
        family.account = account;
        if (data.has("plan")) plan = data.getAsJsonObject("plan");
        if (data.has("drive")) {
            JsonObject drive = data.getAsJsonObject("drive");
            if (drive.has("scores")) {
                for (Map.Entry<String, JsonElement> e : drive.getAsJsonObject("scores").entrySet()) {
                    driveScores.put(e.getKey(), e.getValue().getAsJsonObject());
                }
            }
            if (drive.has("ranking")) driveRanking = drive.getAsJsonArray("ranking");
        }
        if (data.has("localization")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("localization").entrySet()) {
                localizations.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        if (data.has("clientConfiguration")) clientConfiguration = data.getAsJsonObject("clientConfiguration");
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

    private void use(Family f) {
        family = f;
        account = f.account;
        collections = f.collections;
    }

    /**
     * Makes current the family whose session (bearer token) or account key the request carries, or
     * whose number, one-time or invitation code or user it signs up or in with; else the first held.
     */
    private void pick(String bearer, String accountKey, String path, String body) {
        Family found = sessionTokens.get(String.valueOf(bearer).replaceFirst("^[Bb]earer ", ""));
        JsonObject sign = path.equals("signup") || path.equals("auth/token") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        sign.addProperty("key", accountKey);
        for (Family f : families) {
            for (String[] pair : new String[][]{{"key", "key"}, {"phoneNumber", "phoneNumber"}, {"otp", "code"}, {"email", "username"}}) {
                if (found == null && f.account.has(pair[0]) && f.account.get(pair[0]).equals(sign.get(pair[1]))) found = f;
            }
            for (JsonObject p : f.collections.getOrDefault("profiles", Map.of()).values()) {
                if (found == null && sign.has("phoneNumber") && sign.get("phoneNumber").equals(p.get("phoneNumber"))) found = f;
            }
            if (found == null && sign.has("code") && f.collections.getOrDefault("invitations", Map.of()).containsKey(sign.get("code").getAsString())) found = f;
        }
        use(found != null ? found : families.isEmpty() ? family : families.get(0));
    }

    // -- HTTP ------------------------------------------------------------------------------------

    private static final class Answer {
        final int code;
        final JsonElement body;
        // a web page's text and type, in place of a JSON body
        String page;
        String pageType;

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
                pick(exchange.getRequestHeaders().getFirst("Authorization"), first(query, "accountKey"), path, body);
                answer = route(method, path, query, body);
            }
        } catch (RuntimeException e) {
            answer = error(400, "BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.page != null ? answer.page.getBytes(StandardCharsets.UTF_8)
                : answer.body == null ? new byte[0] : gson.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.page != null ? answer.pageType : "application/json");
        exchange.sendResponseHeaders(answer.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final Pattern COMMANDS = Pattern.compile("devices/([^/]+)/commands");
    private static final Pattern ITEM = Pattern.compile("(devices|profiles|geofences)/([^/]+)");
    private static final Pattern EVENTS_OF = Pattern.compile("(devices|profiles|accounts)/([^/]+)/events");
    private static final Pattern EVENT = Pattern.compile("events/([^/]+)");
    private static final Pattern INTERNET = Pattern.compile("profiles/([^/]+)/internet/(usage|history)");

    private static final Pattern WHITELIST = Pattern.compile("parental-controls/([^/]+)/whitelist");
    private static final Pattern DRIVE_SCORE = Pattern.compile("profiles/([^/]+)/drive/score");

    private Answer route(String method, String path, Map<String, List<String>> query, String body) {
        Matcher m;
        // invite: invitations of a profile's device, and joining by an invitation's code
        Answer invitation = invitations(method, path, body);
        if (invitation != null) return invitation;
        // onboarding: sign-up, the account's status, and the auth server's sign-in and sign-out
        Answer onboarding = onboarding(method, path, query, body);
        if (onboarding != null) return onboarding;
        // privacy settings: the privacy policy page that the privacy screen shows in the web view
        if (method.equals("GET") && path.equals("privacy-policy")) return privacyPolicyPage(first(query, "locale"));
        // ring: the client configuration (GET client-configuration)
        if (method.equals("GET") && path.equals("client-configuration")) return ok(clientConfiguration);
        // -- profile details ------------------------------------------------------------------
        if (method.equals("GET") && path.equals("plan")) return ok(plan);
        if (method.equals("GET") && path.equals("drive/ranking")) return ok(driveRanking);
        if (method.equals("GET") && (m = DRIVE_SCORE.matcher(path)).matches()) {
            JsonObject score = driveScores.get(decode(m.group(1)));
            return score == null ? error(404, "NOT_FOUND", "no drive score for " + m.group(1)) : ok(score);
        }
        // -------------------------------------------------------------------------------------
        if (method.equals("GET") && (path.equals("devices") || path.equals("profiles") || path.equals("geofences"))) {
            JsonArray all = new JsonArray();
            collection(path).values().forEach(all::add);
            return ok(all);
        }
        // safe zones: the family's scheduled location alerts
        if (method.equals("GET") && path.equals("scheduled-alerts")) {
            JsonArray all = new JsonArray();
            collection("scheduledAlerts").values().forEach(all::add);
            return ok(all);
        }
        // invite: provision groups and settings, the plan's allowances, profile creation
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
        // switching: a command for a device (a locate request) is queued on the device
        if (method.equals("POST") && (m = COMMANDS.matcher(path)).matches()) {
            JsonObject device = collection("devices").get(decode(m.group(1)));
            if (device == null) return error(404, "NOT_FOUND", "no device " + m.group(1));
            if (!device.has("commands")) device.add("commands", new JsonArray());
            device.getAsJsonArray("commands").add(JsonParser.parseString(body));
            return new Answer(204, null);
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
        // device: a child device's whitelist, with its version (none yet: version "0", no hosts)
        if (method.equals("GET") && (m = WHITELIST.matcher(path)).matches()) {
            JsonObject whitelist = whitelists.get(decode(m.group(1)));
            if (whitelist == null) whitelist = JsonParser.parseString("{\"version\":\"0\",\"hosts\":[]}").getAsJsonObject();
            return ok(whitelist);
        }
        // parental controls and safe zones: the price plan; a new geofence gets its id here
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
        if (path.startsWith("api/subscription/") && !path.endsWith("upgradePopup") || path.equals("legal-documents/accept")) {
            return subscription(method, path, body);
        }
        if (method.equals("POST") && path.equals("api/subscription/upgradePopup")) {
            upgradeRequests.add(JsonParser.parseString(body).getAsJsonObject());
            return new Answer(204, null);
        }
        // receivers and jobs: the user's feedback on the app
        if (method.equals("POST") && path.equals("feedback")) {
            return feedback(JsonParser.parseString(body).getAsJsonObject());
        }
        // profile details, calls and texts: a line's calls and texts, their counts by day, its contacts
        if ((m = PHONE_ACTIVITY.matcher(path)).matches() && method.equals("GET")) {
            return phoneActivity(decode(m.group(1)), m.group(2), query);
        }
        if ((m = CONTACTS_OF.matcher(path)).matches() && method.equals("GET")) {
            JsonArray found = new JsonArray();
            for (JsonObject c : collection("contacts").values()) {
                if (c.get("deviceId").getAsString().equals(decode(m.group(1)))) found.add(c);
            }
            return ok(found);
        }
        // switching: usage-controls contacts of a device
        if ((m = CONTACTS_OF.matcher(path)).matches() && method.equals("POST")) {
            return addContact(decode(m.group(1)), JsonParser.parseString(body).getAsJsonObject());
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

    // receivers and jobs: a rating from 1 to 5 with an optional comment, stored under the next id
    private Answer feedback(JsonObject feedback) {
        int rating = feedback.has("rating") ? feedback.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5) return error(400, "BAD_REQUEST", "rating " + rating);
        Map<String, JsonObject> all = collection("feedback");
        String id = String.valueOf(all.size() + 1);
        feedback.addProperty("id", id);
        all.put(id, feedback);
        return ok(feedback);
    }

    // ---- profile details: calls and texts ----
    private static final Pattern PHONE_ACTIVITY = Pattern.compile("devices/([^/]+)/phone-activity/(events|usage)");

    /**
     * events: the line's calls and texts from "from" to "to" (ISO instants, both included), newest
     * first, of the "types" asked (all if none). usage: for each day from the day of "from" to the
     * day of "to" (in the server's zone), the number of calls and of texts.
     */
    private Answer phoneActivity(String udid, String kind, Map<String, List<String>> query) {
        if (!collection("devices").containsKey(udid)) return error(404, "NOT_FOUND", "no devices " + udid);
        Instant from = instant(first(query, "from"));
        Instant to = instant(first(query, "to"));
        if (from == null || to == null) return error(400, "BAD_REQUEST", "from and to are required");
        List<String> types = query.getOrDefault("types", new ArrayList<>());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : collection("phoneActivity").values()) {
            if (!e.get("deviceId").getAsString().equals(udid)) continue;
            if (!types.isEmpty() && !types.contains(e.get("type").getAsString())) continue;
            Instant date = Instant.parse(e.get("date").getAsString());
            if (date.isBefore(from) || date.isAfter(to)) continue;
            found.add(e);
        }
        if (kind.equals("events")) {
            found.sort(Comparator.comparing((JsonObject e) -> Instant.parse(e.get("date").getAsString())).reversed());
            JsonArray events = new JsonArray();
            found.forEach(events::add);
            return ok(events);
        }
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        JsonArray days = new JsonArray();
        for (java.time.LocalDate day = from.atZone(zone).toLocalDate(); !day.isAfter(to.atZone(zone).toLocalDate()); day = day.plusDays(1)) {
            int calls = 0;
            int texts = 0;
            for (JsonObject e : found) {
                if (!Instant.parse(e.get("date").getAsString()).atZone(zone).toLocalDate().equals(day)) continue;
                if (e.get("type").getAsString().equals("CALL")) calls++;
                else texts++;
            }
            JsonObject count = new JsonObject();
            count.addProperty("date", day.toString());
            count.addProperty("calls", calls);
            count.addProperty("texts", texts);
            days.add(count);
        }
        return ok(days);
    }
    // ---- end profile details: calls and texts ----

    // switching: usage-controls contacts, stored in "contacts" by device and number
    private static final Pattern CONTACTS_OF = Pattern.compile("devices/([^/]+)/contacts");

    private Answer addContact(String udid, JsonObject contact) {
        if (!collection("devices").containsKey(udid)) return error(404, "NOT_FOUND", "no devices " + udid);
        if (!contact.has("phoneNumber") || contact.get("phoneNumber").isJsonNull()) {
            return error(400, "BAD_REQUEST", "phoneNumber is required");
        }
        String key = udid + ":" + contact.get("phoneNumber").getAsString();
        contact.addProperty("deviceId", udid);
        collection("contacts").put(key, contact);
        return ok(contact);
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

    /**
     * A device joins the account whose key it gives (an invitation's profile; without a code the
     * holder's; a spent code is refused as a wrong one is at sign-in); a device already known is replaced.
     */
    private Answer register(String accountKey, JsonObject device) {
        if (account == null || accountKey == null || !accountKey.equals(account.get("key").getAsString())) {
            return error(401, "UNAUTHORIZED", "unknown account key");
        }
        if (device.has("otp") && !collection("invitations").containsKey(device.get("otp").getAsString())) {
            return error(401, "UNAUTHORIZED", "spent invitation code");
        }
        if (!device.has("type")) device.addProperty("type", "MOBILE");
        joinInvitation(device);
        if (!device.has("profileId") && account.has("ownProfileId")) device.add("profileId", account.get("ownProfileId"));
        collection("devices").put(device.get("id").getAsString(), device);
        return ok(device);
    }

    // ---- onboarding (sign-up, account status, auth server) ----
    // session token -> its family
    private final Map<String, Family> sessionTokens = new java.util.HashMap<>();
    // uploaded profile pictures: only their size is kept
    private final Map<String, Integer> avatarSizes = new LinkedHashMap<>();

    /**
     * POST signup {phoneNumber}: a valid E.164 number opens a new family beside those held (status
     * PENDING until a plan is bought; the loaded family's offer, plan and member types, and the
     * holder's own Admin profile), or reopens the family when the number is its account's; a
     * member's number gets ACCOUNT_ALREADY_REGISTERED. GET account/status.
     * POST auth/token {code} or {username, password}: checked against the account's "otp", or
     * its email and "password". POST auth/logout?token= ends that session.
     * POST avatars stores a profile picture and answers its {url}.
     * POST api/legal-documents/accept records that the account accepted the documents in force.
     */
    private Answer onboarding(String method, String path, Map<String, List<String>> query, String body) {
        if (method.equals("POST") && path.equals("signup")) {
            JsonElement number = JsonParser.parseString(body).getAsJsonObject().get("phoneNumber");
            if (number == null || !number.getAsString().matches("\\+[1-9][0-9]{7,14}")) {
                return error(400, "INVALID_PHONE_NUMBER", "not an E.164 number");
            }
            if (account == null || !number.equals(account.get("phoneNumber"))) {
                for (JsonObject p : collection("profiles").values()) {
                    if (number.equals(p.get("phoneNumber"))) return error(409, "ACCOUNT_ALREADY_REGISTERED", "a member's number");
                }
                JsonObject loaded = families.isEmpty() ? new JsonObject() : families.get(0).account;
                use(new Family());
                families.add(family);
                family.account = account = new JsonObject();
                account.addProperty("id", "a" + Math.abs(number.getAsString().hashCode()));
                account.addProperty("phoneNumber", number.getAsString());
                account.addProperty("key", java.util.UUID.randomUUID().toString());
                account.addProperty("status", "PENDING");
                // a new family gets what the loaded family has: the plan on offer, the member types, and
                // the holder's own profile (Admin), which the devices it registers without an invitation take
                for (String name : new String[]{"offer", "plan", "provisionGroups", "provisionSettings"}) {
                    if (loaded.has(name)) account.add(name, loaded.get(name).deepCopy());
                }
                account.add("ownProfileId", addProfile(JsonParser.parseString("{\"name\":\"\",\"type\":\"Admin\"}").getAsJsonObject()).get("id"));
                account.addProperty("role", "Admin");
            }
            return ok(session());
        }
        if (method.equals("GET") && path.equals("account/status")) {
            if (account == null) return error(404, "NOT_FOUND", "no account");
            JsonObject status = new JsonObject();
            status.addProperty("status", account.has("status") ? account.get("status").getAsString() : "ACTIVE");
            return ok(status);
        }
        if (method.equals("POST") && path.equals("auth/token")) {
            JsonObject credential = JsonParser.parseString(body).getAsJsonObject();
            boolean valid = account != null && (credential.has("code")
                    ? account.has("otp") && account.get("otp").equals(credential.get("code"))
                    : account.has("password") && account.get("password").equals(credential.get("password"))
                    && account.has("email") && account.get("email").equals(credential.get("username")));
            return valid ? ok(session()) : error(401, "UNAUTHORIZED", "wrong credential");
        }
        if (method.equals("POST") && path.equals("api/legal-documents/accept")) {
            if (account == null) return error(404, "NOT_FOUND", "no account");
            account.addProperty("legalDocumentsAccepted", true);
            return new Answer(204, null);
        }
        if (method.equals("POST") && path.equals("avatars")) {
            String id = "avatar" + (avatarSizes.size() + 1);
            avatarSizes.put(id, body.length());
            JsonObject stored = new JsonObject();
            stored.addProperty("url", "avatars/" + id);
            return ok(stored);
        }
        if (method.equals("POST") && path.equals("auth/logout")) {
            return sessionTokens.remove(first(query, "token")) != null ? new Answer(204, null) : error(401, "UNAUTHORIZED", "unknown session");
        }
        return null;
    }

    /** A new session of the account: {token, accountKey, status}. */
    private JsonObject session() {
        String token = java.util.UUID.randomUUID().toString();
        sessionTokens.put(token, family);
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.addProperty("accountKey", account.get("key").getAsString());
        session.addProperty("status", account.has("status") ? account.get("status").getAsString() : "ACTIVE");
        return session;
    }

    /** Whether a session with this token is open. */
    public synchronized boolean hasSession(String token) {
        return sessionTokens.containsKey(token);
    }
    // ---- end onboarding ----

    // ---- privacy policy page ----
    /**
     * GET privacy-policy[?locale=]: an HTML page listing the privacy documents in force (the
     * "privacy" legal documents of that locale, else of every locale), each linking to its text.
     */
    private Answer privacyPolicyPage(String locale) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Privacy policy</title></head><body><h1>Privacy policy</h1><ul>");
        int count = 0;
        for (JsonElement e : locale == null ? gson.toJsonTree(legalDocuments).getAsJsonArray() : legalDocuments(locale)) {
            JsonObject doc = e.getAsJsonObject();
            if (!doc.has("type") || !doc.get("type").getAsString().equals("privacy")) continue;
            html.append("<li><a href=\"").append(escape(doc.get("url").getAsString())).append("\">")
                    .append(escape(doc.get("title").getAsString())).append("</a></li>");
            count++;
        }
        if (count == 0) return error(404, "NOT_FOUND", "no privacy document");
        Answer answer = new Answer(200, null);
        answer.page = html.append("</ul></body></html>").toString();
        answer.pageType = "text/html; charset=utf-8";
        return answer;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
    // ---- end privacy policy page ----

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
        account.addProperty("status", "ACTIVE"); // a bought plan ends the PENDING sign-up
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

    // -- invite -------------------------------------------------------------------------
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
            return ok(addProfile(profile));
        }
        return error(404, "NOT_FOUND", method + " " + path);
    }

    /** Stores a new profile under the next id, with the data block every profile carries (the hub's cells read it). */
    private JsonObject addProfile(JsonObject profile) {
        long id = 0;
        for (Family f : families.isEmpty() ? List.of(family) : families) {
            for (String key : f.collections.getOrDefault("profiles", Map.of()).keySet()) id = Math.max(id, Long.parseLong(key));
        }
        profile.addProperty("id", id + 1);
        if (!profile.has("data")) profile.add("data", JsonParser.parseString("{\"internetEnabled\":true}"));
        collection("profiles").put(String.valueOf(id + 1), profile);
        return profile;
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
    // invitations: otp -> {otp, profileId}; a device that registers with an invitation's otp joins
    // its profile and keeps the otp, which the inviting screen looks for among the devices

    private static final Pattern PROFILE_INVITATIONS = Pattern.compile("profiles/([^/]+)/invitations");
    private static final Pattern INVITATION = Pattern.compile("invitations/([^/]+)");
    private final java.util.Random codes = new java.util.Random();

    /**
     * POST profiles/{id}/invitations makes a one-time code for a device of the profile, while the
     * plan has room for another device;
     * DELETE invitations/{otp} withdraws it; POST auth/token {code} with an invitation's code signs
     * the joining member in. Null for other paths.
     */
    private Answer invitations(String method, String path, String body) {
        Matcher m;
        if (method.equals("POST") && (m = PROFILE_INVITATIONS.matcher(path)).matches()) {
            if (account == null) return error(404, "NOT_FOUND", "no account");
            JsonObject profile = collection("profiles").get(decode(m.group(1)));
            if (profile == null) return error(404, "NOT_FOUND", "no profile " + m.group(1));
            // the plan's "maxDevices" counts the family's devices and those already invited
            JsonObject plan = account.has("plan") ? account.getAsJsonObject("plan") : new JsonObject();
            if (plan.has("maxDevices") && collection("devices").size() + collection("invitations").size() >= plan.get("maxDevices").getAsInt()) {
                return error(403, "SUBSCRIPTION_FEATURE_NOT_ALLOWED", "the plan allows no more devices");
            }
            String otp;
            do {
                otp = String.format(java.util.Locale.ROOT, "%06d", codes.nextInt(1_000_000));
            } while (collection("invitations").containsKey(otp));
            JsonObject invitation = new JsonObject();
            invitation.addProperty("otp", otp);
            invitation.add("profileId", profile.get("id"));
            collection("invitations").put(otp, invitation);
            return ok(invitation);
        }
        if (method.equals("DELETE") && (m = INVITATION.matcher(path)).matches()) {
            return collection("invitations").remove(decode(m.group(1))) == null
                    ? error(404, "NOT_FOUND", "no invitation " + m.group(1)) : new Answer(204, null);
        }
        if (method.equals("POST") && path.equals("auth/token") && account != null) {
            JsonElement code = JsonParser.parseString(body).getAsJsonObject().get("code");
            if (code != null && collection("invitations").containsKey(code.getAsString())) return ok(session());
        }
        return null;
    }

    /** A registering device with an invitation's otp takes the invitation's profile; the invitation is used up. */
    private void joinInvitation(JsonObject device) {
        if (!device.has("otp")) return;
        JsonObject invitation = collection("invitations").remove(device.get("otp").getAsString());
        if (invitation != null) device.add("profileId", invitation.get("profileId"));
    }
    // -- end invite ---------------------------------------------------------------------------------
}
