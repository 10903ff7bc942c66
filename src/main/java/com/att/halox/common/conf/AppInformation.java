package com.att.halox.common.conf;

/** What the host app tells the platform about itself. */
public interface AppInformation {
    CCLanguage getCurrentLanguage();
}
