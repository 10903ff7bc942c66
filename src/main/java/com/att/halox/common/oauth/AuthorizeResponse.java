package com.att.halox.common.oauth;

/** Receives an authorization code. */
public interface AuthorizeResponse {
}
