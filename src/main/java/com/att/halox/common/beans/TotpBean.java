package com.att.halox.common.beans;

/** A time-based one-time password request. */
public class TotpBean extends BaseRequest {
}
