package com.att.halox.common.conf;

/** Receives the sessions of other apps on the device. */
public interface GlobalSessionListener {
}
