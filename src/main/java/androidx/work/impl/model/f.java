package androidx.work.impl.model;

import com.att.astb.lib.comm.util.beans.ErrorInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The login SDK's error catalogue (app code under a library package name): for each SDK error
 * code, the message shown to the user (o), the description handed to the host (i) and the texts
 * of the error screen (m). An unknown code gives the generic error's texts.
 */
public final class f {
    private static final String GENERIC = "500";
    // code -> {message, description}
    private static final Map<String, String[]> CODES = new HashMap<>();

    static {
        put("100", "Enter a valid user ID.", "INVALID_USER_ID");
        put("110", "Enter a valid password.", "INVALID_PASSWORD");
        put("120", "Caps lock is on.", "CAPS_LOCK_ON");
        put("130", "Your user ID has characters that aren't allowed.", "INVALID_USER_ID_CHARACTERS");
        put("201", "The user ID or password is incorrect.", "INVALID_CREDENTIALS");
        put("201.9", "Your session has ended. Sign in again.", "SESSION_REFRESH_FAILURE");
        put("203.3", "Your account is locked. Reset your password to sign in.", "ACCOUNT_LOCKED");
        put("205.7", "No saved user was found.", "USER_NOT_FOUND");
        put("500", "Something went wrong. Try again later.", "SERVER_ERROR");
        put("600", "No network connection. Check your connection and try again.", "NO_NETWORK");
        put("902", "Invalid input parameters.", "INVALID_INPUT");
        put("1001", "Context object is null.", "CONTEXT_NULL");
        put("2001", "The token could not be migrated.", "TOKEN_MIGRATION_FAILED");
        put("3001", "No sign-in method is available.", "NO_AUTH_METHOD");
        put("3002", "Unable to perform device authentication.", "DEVICE_AUTH_FAILED");
        put("5002", "This request has expired.", "REQUEST_EXPIRED");
        put("5003", "Sign-in error.", "SIGN_IN_ERROR");
        put("5004", "Sign-in was canceled.", "SIGN_IN_CANCELED");
    }

    private f() {
    }

    private static void put(String code, String message, String description) {
        CODES.put(code, new String[]{message, description});
    }

    private static String[] entry(String code) {
        // the server's codes are the SDK's with an "FB" prefix (FB201 is 201)
        String[] e = code == null ? null : CODES.get(code.replaceFirst("^FB", ""));
        return e != null ? e : CODES.get(GENERIC);
    }

    /** The description of an error code. */
    public static String i(String code) {
        return entry(code)[1];
    }

    /** The message shown for an error code. */
    public static String o(String code) {
        return entry(code)[0];
    }

    /** Title, message and description for the error screen. */
    public static ErrorInfo m(String code) {
        String[] e = entry(code);
        return new ErrorInfo("Sign-in error", e[0], e[1]);
    }
}
