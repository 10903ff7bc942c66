package com.att.halox.common.oauth;

/** Receives the user info of a bearer token. */
public interface UserInforResponse {
}
