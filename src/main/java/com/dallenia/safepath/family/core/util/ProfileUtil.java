/*
 * Builds a JSON Patch between two profiles by turning both into Gson trees and comparing their
 * top-level members. Members are compared as whole JSON values, so any change inside a nested
 * object replaces that entire member.
 */
package com.dallenia.safepath.family.core.util;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Helpers on profiles. */
public final class ProfileUtil {
    private static final Gson GSON = new Gson();

    private ProfileUtil() {
    }

    /**
     * The JSON Patch (RFC 6902) that turns original into edited, member by member: a changed or
     * new member is replaced or added, a member that edited lacks is removed.
     */
    public static JsonArray createPatch(Profile edited, Profile original) {
        // A null profile counts as an empty object. With original null every member of edited
        // becomes an add, and with edited null every member of original becomes a remove. Gson
        // leaves out null fields by default, so a field cleared to null shows up as a remove.
        JsonObject to = edited == null ? new JsonObject() : GSON.toJsonTree(edited).getAsJsonObject();
        JsonObject from = original == null ? new JsonObject() : GSON.toJsonTree(original).getAsJsonObject();
        JsonArray patch = new JsonArray();
        for (Map.Entry<String, JsonElement> member : to.entrySet()) {
            // JsonElement equality is by value. from.get returns null for an absent member, which
            // never equals a value, so new members always reach the add branch.
            if (!member.getValue().equals(from.get(member.getKey()))) {
                patch.add(operation(from.has(member.getKey()) ? "replace" : "add", member.getKey(), member.getValue()));
            }
        }
        for (String name : from.keySet()) {
            if (!to.has(name)) {
                patch.add(operation("remove", name, null));
            }
        }
        return patch;
    }

    private static JsonObject operation(String op, String member, JsonElement value) {
        JsonObject operation = new JsonObject();
        operation.addProperty("op", op);
        // Paths are one level deep, such as /name.
        operation.addProperty("path", "/" + member);
        // Remove operations are built with a null value, so they carry no value member.
        if (value != null) {
            operation.add("value", value);
        }
        return operation;
    }
}
