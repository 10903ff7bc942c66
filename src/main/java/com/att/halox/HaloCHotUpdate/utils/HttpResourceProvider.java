package com.att.halox.HaloCHotUpdate.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.att.halox.common.utils.BeanRequest;
import com.att.halox.common.utils.EnvSelector;
import com.mycomm.YesHttp.core.ErrorListener;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.YesHttpError;
import com.mycomm.YesHttp.core.YesLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platform's remote configurations ("hot update"): each fetched JSON is kept under its target
 * name with the time it was fetched; when a fetch fails, the stored local copy stays in use.
 */
public final class HttpResourceProvider {
    public static final YesLog yeslog = new YesLog("HaloCHotUpdate");
    private static final String PREFS = "HaloCRemoteConfig";
    private static final String TIME_SUFFIX = ".timestamp";
    private static final Map<String, JSONObject> current = new ConcurrentHashMap<>();
    private static volatile Context context;

    private HttpResourceProvider() {
    }

    /** Gives the store the app context (the platform's core does so when it is built). */
    public static void init(Context appContext) {
        if (appContext != null) {
            context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        }
    }

    /**
     * The hot update: asks the platform for the target's configuration; ResponseHandler (kind 1)
     * stores the reply, and when the request fails the stored local copy is put back in use.
     */
    public static void fetch(final String target) {
        String path = "/config/" + target;
        BeanRequest.send(HttpMethod.GET, path, null, null, null,
                new ResponseHandler(new RemoteJsonRequest(target, EnvSelector.endPoint.Endpoint4Api(path)), 1), new ErrorListener() {
                    @Override
                    public void errorMe(YesHttpError error) {
                        yeslog.e("remote configuration " + target + " not fetched: " + error.getMessage());
                        populateJsonFromLocalCopy(target);
                    }
                });
    }

    private static SharedPreferences prefs() {
        Context c = context;
        return c == null ? null : c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Makes json the target's configuration; a fetched one (not fromLocalCopy) is also stored. */
    public static void processRemoteJson(JSONObject json, String target, boolean fromLocalCopy) {
        current.put(target, json);
        SharedPreferences p = prefs();
        if (!fromLocalCopy && p != null) {
            p.edit().putString(target, json.toString()).apply();
        }
    }

    public static void updateLastAcessTimeStamp(String target) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putLong(target + TIME_SUFFIX, System.currentTimeMillis()).apply();
        }
    }

    /** Puts the stored copy of the target's configuration back in use, if there is one. */
    public static void populateJsonFromLocalCopy(String target) {
        SharedPreferences p = prefs();
        String stored = p == null ? null : p.getString(target, null);
        if (stored == null) return;
        try {
            processRemoteJson(new JSONObject(stored), target, true);
        } catch (JSONException e) {
            yeslog.e("stored copy of " + target + " is not JSON: " + e.getMessage());
        }
    }

    /** The target's configuration in use (loaded from the stored copy when needed), or null. */
    public static JSONObject get(String target) {
        JSONObject json = current.get(target);
        if (json == null) {
            populateJsonFromLocalCopy(target);
            json = current.get(target);
        }
        return json;
    }
}
