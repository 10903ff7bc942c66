/*
 * Declares the two auth calls: authenticate yields the server's result for a credential, and
 * logout completes or fails for a token.
 */
package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.data.model.authentication.Credential;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/** Signing in and out with the auth server. */
public interface AuthService {
    Single<AuthenticationResult> authenticate(Credential credential);

    Completable logout(String token);
}
