package com.att.halox.common.beans;

/** A password authentication request to the authentication service. */
public class AaidPwdAuthsvcRequestBean extends BaseRequest {
}
