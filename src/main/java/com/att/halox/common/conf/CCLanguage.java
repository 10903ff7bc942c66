package com.att.halox.common.conf;

/** Language of the platform's texts. */
public enum CCLanguage {
    EN, SP
}
