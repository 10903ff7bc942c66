package com.att.astb.lib.constants;

public final class IntentConstants {
    /** Redirect URI of the client, set when the SDK is configured. */
    public static String redirectUri;

    private IntentConstants() {
    }
}
