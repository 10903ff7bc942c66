package com.att.halox.common.beans;

/** A device info update. */
public class UpdateInfoBean extends BaseRequest {
}
