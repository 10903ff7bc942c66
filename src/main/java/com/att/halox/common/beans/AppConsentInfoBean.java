package com.att.halox.common.beans;

/** A consent check request. */
public class AppConsentInfoBean extends BaseRequest {
}
