package com.att.halox.common.beans;

/** A consent permission answer. */
public class AppConsentPermissionBean extends BaseRequest {
}
