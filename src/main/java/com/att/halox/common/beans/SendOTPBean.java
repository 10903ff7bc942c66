package com.att.halox.common.beans;

/** A one-time code request. */
public class SendOTPBean extends BaseRequest {
}
