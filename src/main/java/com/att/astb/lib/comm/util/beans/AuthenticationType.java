package com.att.astb.lib.comm.util.beans;

/** Whether a token was issued to the device or to the user. */
public enum AuthenticationType {
    USER, DEVICE
}
