package com.att.halox.common.core;

/** Revokes a session's tokens. */
public interface FirstNetRevoker {
}
