package com.att.astb.lib.sso;

import android.content.Context;
import android.content.SharedPreferences;

import com.att.astb.lib.sso.model.SSOAccount;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the shared sign-ins of this app, one per user, in the SDK's private preferences. */
public class SSOStore {
    static final String PREFS = "halo_sso_store";

    private static SharedPreferences prefs() {
        Context context = com.google.android.material.shape.e.b_2;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void save(SSOAccount account) {
        SharedPreferences p = prefs();
        if (p == null || account == null || account.userId == null) return;
        try {
            JSONObject json = new JSONObject()
                    .put("appType", account.appType == null ? null : account.appType.name())
                    .put("authType", account.authType == null ? null : account.authType.name())
                    .put("accountType", account.accountType)
                    .put("clientId", account.clientId)
                    .put("flag", account.flag)
                    .put("packageName", account.packageName);
            // tokens stay in the encrypted per-user file; the store names the sign-in only
            p.edit().putString(account.userId, json.toString()).apply();
        } catch (JSONException ignored) {
        }
    }

    /** The users whose sign-ins the store shares. */
    public static java.util.Set<String> userIds() {
        SharedPreferences p = prefs();
        return p == null ? new java.util.HashSet<>() : p.getAll().keySet();
    }

    public void removeUser(String userId) {
        SharedPreferences p = prefs();
        if (p == null || userId == null) return;
        p.edit().remove(userId).apply();
    }
}
