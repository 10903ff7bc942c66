package com.att.halox.common.beans;

/** A device secret request. */
public class SecretKeyBean extends BaseRequest {
}
