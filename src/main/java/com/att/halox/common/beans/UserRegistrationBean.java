package com.att.halox.common.beans;

/** A user registration request. */
public class UserRegistrationBean extends BaseRequest {
}
