package com.att.halox.common.datastore;

/** The platform's encrypted key-value store for a host package. */
public interface HaloEncryptedSharedPrefs {
}
