package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Single;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Password sign-in (OAuth password grant) at the auth server whose base URL the login SDK's
 * setting names.
 */
public class DefaultAuthService implements AuthService {
    /** The setting (a system property) the login SDK reads its auth server's base URL from. */
    public static final String BASE_URL_PROPERTY = "halox.auth.base.url";
    static final String CLIENT_ID = "securefamily";

    private final OkHttpClient client;
    private final Gson gson;

    public DefaultAuthService(OkHttpClient client, Gson gson) {
        this.client = client;
        this.gson = gson;
    }

    @Override
    public Single<AuthenticationResult> authenticate(String username, String password) {
        return Single.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(System.getProperty(BASE_URL_PROPERTY) + "/oauth/token")
                    .post(new FormBody.Builder()
                            .add("grant_type", "password")
                            .add("client_id", CLIENT_ID)
                            .add("username", username)
                            .add("password", password)
                            .build())
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (response.code() == 400 || response.code() == 401) {
                    throw new RepositoryException(ErrorType.UNAUTHORIZED);
                }
                if (!response.isSuccessful()) {
                    throw new RepositoryException(ErrorType.SERVER_ERROR);
                }
                return gson.fromJson(response.body().charStream(), AuthenticationResult.class);
            }
        }).onErrorResumeNext(error -> Single.error(error instanceof RepositoryException ? error : new RepositoryException(error)));
    }
}
