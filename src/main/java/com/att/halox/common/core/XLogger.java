package com.att.halox.common.core;

/** The host's logger for the platform's messages. */
public interface XLogger {
    void log(String message);
}
