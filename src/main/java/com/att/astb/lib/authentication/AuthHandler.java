package com.att.astb.lib.authentication;

import android.content.Context;

import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.constants.AuthenticationMethod;

/** Receives the outcome of one sign-in step. */
public interface AuthHandler {
    void onSuccess(Token token, Context context);

    void onFailed(Object error, AuthenticationMethod method);
}
