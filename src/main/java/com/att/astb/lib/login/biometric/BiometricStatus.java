/*
 * Biometric consent states, stored in preferences as their label strings; fromValue maps a stored
 * label back to a constant.
 */
package com.att.astb.lib.login.biometric;

public enum BiometricStatus {
    NONE("NONE"),
    NOTSUPPORTED("NOTSUPPORTED"),
    ERROR("ERROR"),
    DECLINED("DECLINED"),
    ACCECPTED("ACCECPTED");


    private String label;

    static public BiometricStatus fromValue(String label) {
        // Null or empty throws IllegalArgumentException; an unmatched label returns null, and
        // matching is case-sensitive, so "none" gives null.
        if("".equals(label) || label == null) throw new IllegalArgumentException(label);
        if(label != null) {
            for (BiometricStatus lbl : values()) {
                if(lbl != null && label.equals(lbl.getValue())) {
                    return lbl;
                }
            }
        }
        return null;
    }


    BiometricStatus(String str) {
        this.label = str;
    }

    public String getValue(){
        return this.label;
    }
}
