package com.att.halox.common.beans;

/** A forgotten-password request. */
public class ForgotPasswordBean extends BaseRequest {
}
