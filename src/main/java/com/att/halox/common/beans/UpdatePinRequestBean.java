package com.att.halox.common.beans;

/** A PIN update request. */
public class UpdatePinRequestBean extends BaseRequest {
}
