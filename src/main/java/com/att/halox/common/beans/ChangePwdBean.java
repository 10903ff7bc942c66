package com.att.halox.common.beans;

/** A password change request. */
public class ChangePwdBean extends BaseRequest {
}
