package com.att.halox.common.core;

/** Receives the platform's push messages. */
public interface FireBaseNotificationListener {
}
