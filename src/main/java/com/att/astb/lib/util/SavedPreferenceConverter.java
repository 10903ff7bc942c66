package com.att.astb.lib.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Converts the user ids that older versions kept in plain preferences into the form the encrypted
 * store uses: trimmed and lower-case (the per-user files are named by the MD5 of that form).
 */
public class SavedPreferenceConverter {
    private final Context context;
    private final int version;

    public SavedPreferenceConverter(Context context, int version) {
        this.context = context;
        this.version = version;
    }

    /** The ids converted one by one, empty ones dropped; null stays null. */
    public Set<String> convertStringSet(Set<String> ids) {
        if (ids == null) return null;
        Set<String> out = new HashSet<>();
        for (String id : ids) {
            String converted = convertString(id);
            if (!TextUtils.isEmpty(converted)) out.add(converted);
        }
        return out;
    }

    public String convertString(String id) {
        return id == null ? null : id.trim().toLowerCase();
    }
}
