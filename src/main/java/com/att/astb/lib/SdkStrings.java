package com.att.astb.lib;

/** The login SDK's string resources, by the names its screens use. */
public final class SdkStrings {
    public static final int cancel = R.string.cancel;
    public static final int use_your_biometric_text = R.string.use_your_biometric_text;
    public static final int verify_your_identity = R.string.verify_your_identity;

    private SdkStrings() {
    }
}
