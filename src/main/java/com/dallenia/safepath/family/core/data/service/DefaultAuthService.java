/*
 * Passes sign-in and sign-out straight to the auth API, with no caching or error mapping. The
 * credential is first turned into a JSON object.
 */
package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.data.model.authentication.Credential;
import com.dallenia.safepath.family.core.data.remote.AuthApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class DefaultAuthService implements AuthService {
    public final AuthApi api;
    public final Gson gson;

    public DefaultAuthService(AuthApi api, Gson gson) {
        this.api = api;
        this.gson = gson;
    }

    /** The credential goes as its fields (code, or username and password). */
    @Override
    public Single<AuthenticationResult> authenticate(Credential credential) {
        // getAsJsonObject throws IllegalStateException at call time, not through the Single, when
        // the credential serializes to something other than an object, such as JsonNull for null.
        return api.token(gson.toJsonTree(credential).getAsJsonObject());
    }

    @Override
    public Completable logout(String token) {
        return api.logout(token);
    }
}
