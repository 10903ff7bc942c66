package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.AuthenticationResult;

import io.reactivex.rxjava3.core.Single;

/** Signs the account holder in at the auth server. */
public interface AuthService {
    Single<AuthenticationResult> authenticate(String username, String password);
}
