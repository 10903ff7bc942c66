package com.google.crypto.tink.subtle;

/**
 * The app's own base of navigation arguments (not a Tink class; the build merged it under this
 * name). An action carries its arguments as one of these in NavigationAction.args; each subclass
 * holds plain fields that its handler puts into the intent. The login SDK's string check was
 * merged into the same class.
 */
public abstract class n {
    /** True for null or "". */
    public static boolean B(String s) {
        return s == null || s.isEmpty();
    }
}
