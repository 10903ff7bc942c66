// Stand-in for the auth/token platform's servers that the login SDK and com.att.halox call (no
// such server can be had here): a small in-memory OAuth 2.0 server on a loopback port. It issues
// tokens to the users a test or the start command registers (password, refresh-token and
// authorization-code grants with PKCE), refuses wrong passwords, and serves revoke, introspect,
// logout, user info, the JSON web key set (its id tokens are RS256-signed with that key), the QR
// sign-in state of flows registered with it and a signed-in user's consent to such a request
// (/qr/approve), and the IDP list; the authentication service by
// password (its answer a redirect whose fragment holds an id token), account registration, the
// event log, consent records, the analytics stack cookie and the remote configurations a test gives. The SDK reads its base URL from the
// setting EnvSelector.BASE_URL_PROPERTY, which start() points at this server.
// It also serves sign-in by a token the caller holds, by PIN and by an MSP token (SNAP), the
// certificate sign-ins (/cert/*: the loopback server sees no client certificate), the account
// calls (password change, a forgotten-password code sent and applied, PIN, identity check), the
// consent check, answer and removal, push approval, its polling, a session's pending push and a
// device's answer to it, device info, registration, secret and one-time password.
package com.att.halox.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.ProjectId;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AuthStubServer {
    /** The setting (a system property) from which the SDK's endpoints take their base URL. */
    public static final String BASE_URL_PROPERTY = com.att.halox.common.utils.EnvSelector.BASE_URL_PROPERTY;

    private static AuthStubServer running;

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final KeyPair signingKey;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Grant> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> qrFlows = new ConcurrentHashMap<>();
    private final Map<String, String> approvals = new ConcurrentHashMap<>();
    private final List<String[]> idps = new ArrayList<>();
    private final List<Map<String, String>> events = new ArrayList<>();
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, JSONArray> consents = new ConcurrentHashMap<>();
    private final Map<String, String> remoteConfigs = new ConcurrentHashMap<>();
    private final Map<String, String> pins = new ConcurrentHashMap<>();
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final Map<String, String> pushRequests = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> devices = new ConcurrentHashMap<>();
    private final Map<String, String> mspTokens = new ConcurrentHashMap<>();

    /** What a token or code was issued for. */
    private static final class Grant {
        final String user;
        final String clientId;
        String challenge;
        String challengeMethod;
        String redirectUri;

        Grant(String user, String clientId) {
            this.user = user;
            this.clientId = clientId;
        }
    }

    private AuthStubServer() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        signingKey = gen.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once and points the SDK's setting at it. */
    public static synchronized AuthStubServer start() {
        if (running == null) {
            try {
                running = new AuthStubServer();
            } catch (Exception e) {
                throw new IllegalStateException("auth stub server did not start", e);
            }
        }
        System.setProperty(BASE_URL_PROPERTY, running.baseUrl());
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void addUser(String userId, String password) {
        passwords.put(userId, password);
    }

    public void addIdp(String displayName, String loginUrl) {
        idps.add(new String[]{displayName, loginUrl});
    }

    /** Registers a QR sign-in flow; its state is served to a signed-in caller that names flowKey. */
    public void addQrFlow(String flowKey, JSONObject state) {
        qrFlows.put(flowKey, state);
    }

    /** The user who approved a QR or push sign-in request (its auth_req_id), or null. */
    public String approvedBy(String authReqId) {
        return approvals.get(authReqId);
    }

    /** Whether a refresh token is still valid (a test's check that a revoke reached the server). */
    public boolean isRefreshTokenActive(String refreshToken) {
        return refreshTokens.containsKey(refreshToken);
    }

    public boolean isAccessTokenActive(String accessToken) {
        return accessTokens.containsKey(accessToken);
    }

    /** The events the event-log endpoint received, each as its form fields. */
    public List<Map<String, String>> events() {
        return events;
    }

    /** The accounts registered through the account API, by user name. */
    public Map<String, String> accounts() {
        return accounts;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            String bearer = bearer(ex);
            if (path.startsWith("/config/")) {
                remoteConfig(ex, path.substring(8));
                return;
            }
            switch (path) {
                case "/oauth/token":
                    token(ex, params);
                    return;
                case "/oauth/authorize":
                    authorize(ex, params, bearer);
                    return;
                case "/oauth/revoke":
                case "/oauth/logout":
                    // LogOut sends the token as its bearer header, without a form
                    if (params.get("token") == null && bearer != null) params.put("token", bearer);
                    revoke(params);
                    send(ex, 200, new JSONObject().put("status", "SUCCESS"));
                    return;
                case "/oauth/introspect":
                    introspect(ex, params);
                    return;
                case "/oauth/userinfo":
                    userInfo(ex, bearer);
                    return;
                case "/oauth/jwks":
                    send(ex, 200, jwks());
                    return;
                case "/qr/state":
                    qrState(ex, params, bearer);
                    return;
                case "/qr/approve":
                    if (bearer == null || !accessTokens.containsKey(bearer) || params.get("auth_req_id") == null) {
                        send(ex, 401, error("invalid_token", "The access token is invalid."));
                        return;
                    }
                    approvals.put(params.get("auth_req_id"), accessTokens.get(bearer).user);
                    send(ex, 200, new JSONObject().put("status", "SUCCESS"));
                    return;
                case "/idp/list":
                    idpList(ex);
                    return;
                case "/authsvc/password":
                    authsvcPassword(ex, new JSONObject(new String(body, StandardCharsets.UTF_8)), passwords, "password");
                    return;
                case "/authsvc/pin":
                    authsvcPassword(ex, new JSONObject(new String(body, StandardCharsets.UTF_8)), pins, "pin");
                    return;
                case "/authsvc/device":
                    // only the SNAP call's MSP token signs in here (once): there is no carrier SIM
                    JSONObject device = new JSONObject(new String(body, StandardCharsets.UTF_8));
                    if (!device.has("msp_token")) send(ex, 401, error("not_supported", "no carrier SIM sign-in here"));
                    else if ("".equals(mspTokens.get(device.getString("msp_token")))) send(ex, 401, error("invalid_token", "The MSP token was used."));
                    else authsvcPassword(ex, device, new HashMap<>(), null);
                    return;
                case "/cert/token":
                    token(ex, params);
                    return;
                case "/cert/password":
                case "/cert/eap-password":
                    certPassword(ex, params);
                    return;
                case "/snap/token":
                    snapToken(ex, params);
                    return;
                case "/account/password":
                case "/account/otp":
                case "/account/forgot":
                case "/account/verify":
                case "/account/pin":
                case "/account/pin-fn":
                case "/account/password-mke":
                    account(ex, path, params);
                    return;
                case "/consent/check":
                case "/consent/respond":
                case "/consent/remove":
                    consent(ex, path, params, bearer);
                    return;
                case "/push/approve":
                case "/push/poll":
                case "/push/pending":
                case "/push/respond":
                    push(ex, path, params, bearer);
                    return;
                case "/device/info":
                case "/device/secret":
                case "/device/totp":
                case "/device/sf": // the bearer's user registers a new device
                    if (params.get("access_token") == null && bearer != null) params.put("access_token", bearer);
                    device(ex, path, params);
                    return;
                case "/account/register":
                case "/account/register-mke":
                    register(ex, params);
                    return;
                case "/log/event":
                    events.add(params);
                    send(ex, 200, new JSONObject().put("status", "SUCCESS"));
                    return;
                case "/consent/list":
                    consentList(ex, bearer);
                    return;
                case "/ssaf":
                    ex.getResponseHeaders().add("Set-Cookie", "azure_ssaf_stack=" + newToken() + "; Path=/");
                    send(ex, 200, new JSONObject());
                    return;
                default:
                    send(ex, 404, error("not_found", "no endpoint " + path));
            }
        } catch (Exception e) {
            try {
                send(ex, 500, error("server_error", String.valueOf(e.getMessage())));
            } catch (JSONException ignored) {
                ex.close();
            }
        }
    }

    private void token(HttpExchange ex, Map<String, String> p) throws Exception {
        String grantType = p.get("grant_type");
        String clientId = p.get("client_id");
        Grant grant;
        if ("password".equals(grantType)) {
            String user = p.get("username");
            String expected = user == null ? null : passwords.get(user);
            if (expected == null || !expected.equals(p.get("password"))) {
                // Answered with 401 here; OAuth 2.0's token endpoint answers invalid_grant with
                // 400 and keeps 401 for invalid_client, as the refresh and code branches below do.
                send(ex, 401, error("invalid_grant", "FB201 The user ID or password is incorrect."));
                return;
            }
            grant = new Grant(user, clientId);
        } else if ("refresh_token".equals(grantType)) {
            Grant old = p.get("refresh_token") == null ? null : refreshTokens.get(p.get("refresh_token"));
            // a migration names the old client; the token then serves the new one
            if (old != null && p.get("old_client_id") != null && p.get("old_client_id").equals(old.clientId)) {
                refreshTokens.remove(p.get("refresh_token"));
                old = new Grant(old.user, clientId);
                refreshTokens.put(p.get("refresh_token"), old);
            }
            if (old == null || (clientId != null && !clientId.equals(old.clientId))) {
                send(ex, 400, error("invalid_grant", "The refresh token is invalid or expired."));
                return;
            }
            grant = old;
        } else if ("authorization_code".equals(grantType)) {
            Grant code = p.get("code") == null ? null : codes.remove(p.get("code"));
            // The redirect_uri stored at authorization is never compared with one sent here. OAuth
            // 2.0 requires the token request to repeat it, and to match, when the authorization
            // request gave one.
            if (code == null || (clientId != null && !clientId.equals(code.clientId)) || !pkceOk(code, p.get("code_verifier"))) {
                send(ex, 400, error("invalid_grant", "The authorization code is invalid."));
                return;
            }
            grant = code;
        } else {
            send(ex, 400, error("unsupported_grant_type", "grant_type " + grantType));
            return;
        }
        String access = newToken();
        accessTokens.put(access, grant);
        // Tokens here stay active until revoked, though expires_in says an hour, and every grant
        // gets an id token whatever scope was asked. Under OAuth 2.0 the access token stops
        // working when that lifetime ends, and OpenID Connect issues an id token only for the
        // openid scope.
        JSONObject out = new JSONObject()
                .put("access_token", access)
                .put("token_type", "Bearer")
                .put("expires_in", 3600)
                .put("id_token", idToken(grant));
        if ("refresh_token".equals(grantType)) {
            out.put("refresh_token", p.get("refresh_token"));
        } else {
            String refresh = newToken();
            refreshTokens.put(refresh, grant);
            out.put("refresh_token", refresh);
        }
        // Sent without Cache-Control: no-store, which OAuth 2.0 requires on any response holding
        // tokens.
        send(ex, 200, out);
    }

    private boolean pkceOk(Grant code, String verifier) throws Exception {
        if (code.challenge == null) return true;
        if (verifier == null) return false;
        String expected = verifier;
        if ("S256".equalsIgnoreCase(code.challengeMethod)) {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            expected = b64(hash);
        }
        return expected.equals(code.challenge);
    }

    /** Issues a code for the bearer's user and answers with a redirect to redirect_uri. */
    private void authorize(HttpExchange ex, Map<String, String> p, String bearer) throws Exception {
        Grant owner = bearer == null ? null : accessTokens.get(bearer);
        if (owner == null) {
            send(ex, 401, error("invalid_token", "The access token is invalid."));
            return;
        }
        Grant code = new Grant(owner.user, p.get("client_id"));
        code.challenge = p.get("code_challenge");
        code.challengeMethod = p.get("code_challenge_method");
        code.redirectUri = p.get("redirect_uri");
        String value = newToken();
        codes.put(value, code);
        // "?code=" is appended to redirect_uri as it stands, so a URI with its own query ends up
        // with two question marks, and state is not URL-encoded. OAuth 2.0 keeps the existing
        // query and adds form-encoded parameters to it.
        String target = (code.redirectUri == null ? "" : code.redirectUri) + "?code=" + value
                + (p.get("state") == null ? "" : "&state=" + p.get("state"));
        ex.getResponseHeaders().add("Location", target);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    private void revoke(Map<String, String> p) {
        String token = p.get("token");
        if (token == null) return;
        // For refresh tokens the hint alone decides: an access token sent with a refresh_token
        // hint stays active. RFC 7009 has the server search every token type when the hint misses.
        if ("refresh_token".equals(p.get("token_type_hint"))) {
            refreshTokens.remove(token);
        } else {
            Grant g = accessTokens.remove(token);
            // ending a session also ends the refresh tokens of that user and client
            if (g != null) refreshTokens.values().removeIf(r -> r.user.equals(g.user) && eq(r.clientId, g.clientId));
            if (g == null) refreshTokens.remove(token);
        }
    }

    /**
     * Password (or PIN: secrets by field) sign-in by policy: a redirect to redirect_uri with the id
     * token in the fragment. The token authenticator names a token the caller holds instead, and
     * the SNAP device sign-in an MSP token (used once).
     */
    private void authsvcPassword(HttpExchange ex, JSONObject body, Map<String, String> secrets, String field) throws Exception {
        String user = body.optString("username", null);
        String expected = user == null ? null : secrets.get(user);
        boolean ok = expected != null && expected.equals(body.optString(field, null));
        if (body.has("msp_token")) {
            user = mspTokens.replace(body.getString("msp_token"), ""); // kept as used
            ok = user != null && !user.isEmpty();
        } else if (body.has("token")) {
            Grant g = ("refresh_token".equals(body.optString("token_type")) ? refreshTokens : accessTokens).get(body.getString("token"));
            user = g == null ? null : g.user;
            ok = g != null;
        }
        if (!ok) {
            send(ex, 401, error("invalid_credentials", "The user ID or password is incorrect."));
            return;
        }
        Grant grant = new Grant(user, body.optString("client_id", null));
        ex.getResponseHeaders().add("Location", body.optString("redirect_uri", "app://callback") + "#id_token=" + idToken(grant)
                + "&state=" + body.optString("state", ""));
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    private void register(HttpExchange ex, Map<String, String> p) throws Exception {
        String user = p.get("username");
        if (user == null || p.get("password") == null) {
            send(ex, 200, new JSONObject().put("status", "FAILURE")
                    .put("requestError", new JSONObject().put("code", "REG_400").put("message", "username and password are required")));
            return;
        }
        if (passwords.containsKey(user)) {
            send(ex, 200, new JSONObject().put("status", "FAILURE")
                    .put("requestError", new JSONObject().put("code", "REG_409").put("message", "The user ID is taken.")));
            return;
        }
        passwords.put(user, p.get("password"));
        String accessId = "acc-" + newToken().substring(0, 8);
        accounts.put(user, accessId);
        send(ex, 200, new JSONObject().put("status", "SUCCESS").put("data", new JSONObject().put("accessID", accessId).put("mkid_GUID", newToken())));
    }

    /** Gives a signed-in user's consented apps (those a test recorded for the user). */
    public void addConsent(String user, String clientId) throws JSONException {
        consents.computeIfAbsent(user, u -> new JSONArray()).put(new JSONObject().put("client_id", clientId));
    }

    /** Gives the remote configuration served as /config/target (any text); null: none, answered 503. */
    public void setRemoteConfig(String target, String body) {
        if (body == null) remoteConfigs.remove(target);
        else remoteConfigs.put(target, body);
    }

    private void remoteConfig(HttpExchange ex, String target) throws Exception {
        String body = remoteConfigs.get(target);
        if (body == null) {
            send(ex, 503, error("unavailable", "no remote configuration " + target));
            return;
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void consentList(HttpExchange ex, String bearer) throws Exception {
        Grant g = bearer == null ? null : accessTokens.get(bearer);
        if (g == null) {
            send(ex, 401, error("invalid_token", "The access token is invalid."));
            return;
        }
        JSONArray list = consents.get(g.user);
        send(ex, 200, new JSONObject().put("consents", list == null ? new JSONArray() : list));
    }

    /** The code last sent to a user (a forgotten-password or identity check), as the user's phone shows it. */
    public String sentCode(String user) {
        return sentCodes.get(user);
    }

    /** Certificate ID/password sign-in: a redirect to the form's redirect_uri with a code for the token endpoint. */
    private void certPassword(HttpExchange ex, Map<String, String> p) throws Exception {
        String expected = p.get("username") == null ? null : passwords.get(p.get("username"));
        if (expected == null || !expected.equals(p.get("password"))) {
            send(ex, 401, error("invalid_grant", "The user ID or password is incorrect."));
            return;
        }
        Grant code = new Grant(p.get("username"), p.get("client_id"));
        code.redirectUri = p.getOrDefault("redirect_uri", "app://callback");
        String value = newToken();
        codes.put(value, code);
        ex.getResponseHeaders().add("Location", code.redirectUri + "?code=" + value + (p.get("state") == null ? "" : "&state=" + p.get("state")));
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    /** A SNAP token for the line (msisdn) of a known user: an MSP token the device sign-in takes once. */
    private void snapToken(HttpExchange ex, Map<String, String> p) throws Exception {
        String line = p.get("msisdn");
        if (line == null || !passwords.containsKey(line)) {
            send(ex, 401, error("invalid_subscriber", "no such line " + line));
            return;
        }
        String msp = newToken();
        mspTokens.put(msp, line);
        JSONObject answer = new JSONObject().put("status", "1000").put("nonce", newToken()).put("data", msp);
        // MK_HALOFN's SNAP service answers a list; the request names no project, so the platform
        // that this in-process stand-in serves tells
        send(ex, 200, ProjectId.MK_HALOFN.equals(HaloXCommonCore.mProjectId) ? new JSONArray().put(answer) : answer);
    }

    /** The user of the form's access_token, or null. */
    private String tokenUser(Map<String, String> p) {
        Grant g = p.get("access_token") == null ? null : accessTokens.get(p.get("access_token"));
        return g == null ? null : g.user;
    }

    /** Password change (old and new), a code sent and applied to a forgotten password, identity check, PIN. */
    private void account(HttpExchange ex, String path, Map<String, String> p) throws Exception {
        String user = p.get("username");
        boolean known = user != null && passwords.containsKey(user);
        switch (path) {
            case "/account/password":
            case "/account/password-mke":
                if (!known || !passwords.get(user).equals(p.get("password")) || p.get("new_password") == null) {
                    send(ex, 401, error("invalid_grant", "The user ID or password is incorrect."));
                    return;
                }
                passwords.put(user, p.get("new_password"));
                break;
            case "/account/otp":
            case "/account/verify":
                if ("/account/verify".equals(path)) user = p.get("userid");
                if (user == null || !passwords.containsKey(user)) {
                    send(ex, 404, error("invalid_user", "no such user " + user));
                    return;
                }
                sentCodes.put(user, String.format("%06d", random.nextInt(1000000)));
                if ("/account/verify".equals(path)) {
                    send(ex, 200, new JSONObject().put("code", "200").put("message", "A code was sent by "
                            + p.get("notification_method") + " to " + p.get("notification_value") + "."));
                    return;
                }
                break;
            case "/account/forgot":
                if (!known || p.get("otp") == null || p.get("new_password") == null || !sentCodes.remove(user, p.get("otp"))) {
                    send(ex, 400, error("invalid_otp", "The code is wrong or was not sent."));
                    return;
                }
                passwords.put(user, p.get("new_password"));
                break;
            default: // a PIN set by the holder of an access token
                if (tokenUser(p) == null || p.get("pin") == null) {
                    send(ex, 401, error("invalid_token", "The access token is invalid."));
                    return;
                }
                pins.put(tokenUser(p), p.get("pin"));
        }
        send(ex, 200, new JSONObject().put("status", "SUCCESS"));
    }

    /** An app's consent (client_id) by a user (access_token, or the bearer for removal): checked, answered, removed. */
    private void consent(HttpExchange ex, String path, Map<String, String> p, String bearer) throws Exception {
        boolean removal = "/consent/remove".equals(path);
        Grant g = removal ? (bearer == null ? null : accessTokens.get(bearer)) : null;
        String user = removal ? (g == null ? null : g.user) : tokenUser(p);
        String clientId = removal ? p.get("id") : p.get("client_id");
        if (user == null) {
            send(ex, 401, error("invalid_token", "The access token is invalid."));
            return;
        }
        JSONArray list = consents.computeIfAbsent(user, u -> new JSONArray());
        int at = -1;
        for (int i = 0; i < list.length(); i++) if (list.getJSONObject(i).optString("client_id").equals(clientId)) at = i;
        if ("/consent/respond".equals(path)) {
            boolean accept = "accept".equals(p.get("consent"));
            if (accept && at < 0) addConsent(user, clientId);
            if (!accept && at >= 0) list.remove(at);
            send(ex, 200, new JSONObject().put("status", "SUCCESS").put("client_id", clientId).put("consented", accept));
        } else if (removal) {
            if (at < 0) {
                send(ex, 404, error("invalid_request", "no consent to " + clientId));
                return;
            }
            list.remove(at);
            send(ex, 200, new JSONObject().put("status", "SUCCESS").put("consents", list));
        } else {
            send(ex, 200, new JSONObject().put("client_id", clientId).put("consented", at >= 0));
        }
    }

    /**
     * A push asking a user (username) to approve, and its state: APPROVED once that user approved
     * its auth_req_id. A session (session_key: its access token) reads its user's pending one, and
     * the user's device (bearer) answers it.
     */
    private void push(HttpExchange ex, String path, Map<String, String> p, String bearer) throws Exception {
        if ("/push/pending".equals(path) || "/push/respond".equals(path)) {
            Grant g = accessTokens.get(String.valueOf("/push/pending".equals(path) ? p.get("session_key") : bearer));
            if (g == null) {
                send(ex, 401, error("invalid_token", "The access token is invalid."));
                return;
            }
            String id = null;
            for (Map.Entry<String, String> r : pushRequests.entrySet()) if (r.getValue().equals(g.user) && !approvals.containsKey(r.getKey())) id = r.getKey();
            if ("/push/pending".equals(path)) {
                send(ex, 200, id == null ? new JSONObject() : new JSONObject().put("auth_req_id", id).put("username", g.user).put("status", "PENDING"));
            } else if (id == null) {
                send(ex, 404, error("invalid_request", "no pending push request of " + g.user));
            } else {
                approvals.put(id, g.user);
                send(ex, 200, new JSONObject().put("status", "APPROVED").put("auth_req_id", id));
            }
            return;
        }
        if ("/push/approve".equals(path)) {
            String user = p.get("username");
            if (user == null || !passwords.containsKey(user)) {
                send(ex, 404, error("invalid_user", "no such user " + user));
                return;
            }
            String id = newToken();
            pushRequests.put(id, user);
            send(ex, 200, new JSONObject().put("status", "PENDING").put("auth_req_id", id));
            return;
        }
        String user = p.get("auth_req_id") == null ? null : pushRequests.get(p.get("auth_req_id"));
        if (user == null) {
            send(ex, 400, error("invalid_request", "unknown auth_req_id"));
            return;
        }
        send(ex, 200, new JSONObject().put("status", user.equals(approvals.get(p.get("auth_req_id"))) ? "APPROVED" : "PENDING"));
    }

    /**
     * A user's device (access_token, device_id): its info kept (or a new device registered), a
     * secret given to a device so kept, and its one-time password (RFC 6238) from that secret.
     */
    private void device(HttpExchange ex, String path, Map<String, String> p) throws Exception {
        String user = tokenUser(p);
        if ("/device/sf".equals(path) && user != null) p.put("device_id", "sf-" + newToken().substring(0, 8));
        if (user == null || p.get("device_id") == null) {
            send(ex, 401, error("invalid_token", "The access token is invalid or no device_id is given."));
            return;
        }
        String key = user + " " + p.get("device_id");
        if ("/device/info".equals(path) || "/device/sf".equals(path)) {
            devices.put(key, new JSONObject(p));
            send(ex, 200, new JSONObject().put("status", "SUCCESS").put("device_id", p.get("device_id")));
        } else if ("/device/totp".equals(path) && devices.containsKey(key) && devices.get(key).has("secretKey")) {
            // HMAC-SHA1 of the 30-second step under the secret; 6 digits of its dynamic truncation
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(devices.get(key).getString("secretKey").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30000).array());
            int at = h[h.length - 1] & 0xf;
            byte[] out = String.format("%06d", (ByteBuffer.wrap(h, at, 4).getInt() & 0x7fffffff) % 1000000).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } else if (devices.containsKey(key) && "/device/secret".equals(path)) {
            String secret = devices.get(key).optString("secretKey", newToken()); // one secret per device
            devices.get(key).put("secretKey", secret);
            // The otpauth URI carries the base64url text as its secret, while the totp branch keys
            // HMAC with that text's UTF-8 bytes. Authenticator apps read the URI's secret as
            // Base32, so they would derive a different key from it.
            send(ex, 200, new JSONObject().put("secretKey", secret)
                    .put("secretKeyUrl", "otpauth://totp/" + user + "?secret=" + secret + "&device=" + p.get("device_id")));
        } else {
            send(ex, 404, error("invalid_device", "no device " + p.get("device_id") + " of " + user));
        }
    }

    private void introspect(HttpExchange ex, Map<String, String> p) throws Exception {
        String token = p.get("token");
        // As in revoke, a refresh_token hint looks only among refresh tokens and any other value
        // only among access tokens, so a token of the other kind is reported inactive. RFC 7662
        // has the server widen its search when the hint misses.
        Grant g = token == null ? null : ("refresh_token".equals(p.get("token_type_hint")) ? refreshTokens.get(token) : accessTokens.get(token));
        JSONObject out = new JSONObject().put("active", g != null);
        if (g != null) out.put("sub", g.user).put("client_id", g.clientId);
        send(ex, 200, out);
    }

    private void userInfo(HttpExchange ex, String bearer) throws Exception {
        Grant g = bearer == null ? null : accessTokens.get(bearer);
        if (g == null) {
            // Answered without the WWW-Authenticate header that RFC 6750 requires on a 401 to a
            // bearer-token request; the same holds for every 401 this server sends.
            send(ex, 401, error("invalid_token", "The access token is invalid."));
            return;
        }
        send(ex, 200, new JSONObject().put("sub", g.user).put("preferred_username", g.user));
    }

    private void qrState(HttpExchange ex, Map<String, String> p, String bearer) throws Exception {
        if (bearer == null || !accessTokens.containsKey(bearer)) {
            send(ex, 401, error("invalid_token", "The access token is invalid."));
            return;
        }
        JSONObject state = p.get("flow_key") == null ? null : qrFlows.get(p.get("flow_key"));
        if (state == null) {
            send(ex, 404, error("invalid_request", "unknown flow"));
            return;
        }
        send(ex, 200, state);
    }

    private void idpList(HttpExchange ex) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] idp : idps) {
            list.put(new JSONObject().put("idpDisplayName", idp[0]).put("idpLoginUrl", idp[1]));
        }
        send(ex, 200, new JSONObject().put("fnIDPConfig", list));
    }

    private JSONObject jwks() throws JSONException {
        RSAPublicKey pub = (RSAPublicKey) signingKey.getPublic();
        JSONObject key = new JSONObject().put("kty", "RSA").put("alg", "RS256").put("use", "sig").put("kid", "stub")
                .put("n", b64(unsigned(pub.getModulus()))).put("e", b64(unsigned(pub.getPublicExponent())));
        return new JSONObject().put("keys", new JSONArray().put(key));
    }

    private String idToken(Grant g) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String header = b64(new JSONObject().put("alg", "RS256").put("typ", "JWT").put("kid", "stub").toString().getBytes(StandardCharsets.UTF_8));
        // No nonce claim is ever added, since authorize keeps none, while OpenID Connect requires
        // the id token to carry a nonce the authentication request sent. With no client_id, aud
        // becomes the text "null" rather than the client's id.
        String body = b64(new JSONObject().put("iss", baseUrl()).put("sub", g.user).put("aud", String.valueOf(g.clientId))
                .put("iat", now).put("exp", now + 3600).toString().getBytes(StandardCharsets.UTF_8));
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(signingKey.getPrivate());
        s.update((header + "." + body).getBytes(StandardCharsets.US_ASCII));
        return header + "." + body + "." + b64(s.sign());
    }

    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return b64(b);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static byte[] unsigned(BigInteger v) {
        byte[] b = v.toByteArray();
        if (b.length > 1 && b[0] == 0) {
            byte[] t = new byte[b.length - 1];
            System.arraycopy(b, 1, t, 0, t.length);
            return t;
        }
        return b;
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static JSONObject error(String error, String description) throws JSONException {
        return new JSONObject().put("error", error).put("error_description", description);
    }

    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.regionMatches(true, 0, "bearer ", 0, 7)) return null;
        return h.substring(7).trim();
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> out = new HashMap<>();
        if (s == null || s.isEmpty() || s.startsWith("{")) return out;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
