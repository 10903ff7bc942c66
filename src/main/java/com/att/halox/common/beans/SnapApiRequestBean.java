package com.att.halox.common.beans;

/** A SNAP/MSP token request. */
public class SnapApiRequestBean extends BaseRequest {
}
