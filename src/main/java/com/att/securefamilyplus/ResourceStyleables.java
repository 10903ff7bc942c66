/*
 * Re-exports a styleable attribute array and the index of one attribute within it. Both are used
 * when reading that attribute from the TypedArray that obtainStyledAttributes returns.
 */
package com.att.securefamilyplus;

/** Styleable attributes the flavour's views read. */
public final class ResourceStyleables {
    public static final int[] PhoneNumberATTEditText = R.styleable.PhoneNumberATTEditText;
    public static final int PhoneNumberATTEditText_phoneNumberFormat = R.styleable.PhoneNumberATTEditText_phoneNumberFormat;

    private ResourceStyleables() {
    }
}
