package com.att.astb.lib.constants;

/** The SDK's screen languages. */
public enum SDKLIB_LANGUAGE {
    EN, SP, SP_US
}
