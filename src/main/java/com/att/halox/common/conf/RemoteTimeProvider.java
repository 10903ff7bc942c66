package com.att.halox.common.conf;

/** Gives the server's time. */
public interface RemoteTimeProvider {
}
