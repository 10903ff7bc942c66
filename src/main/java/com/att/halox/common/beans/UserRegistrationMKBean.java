package com.att.halox.common.beans;

/** A user registration request of the mobile-key projects. */
public class UserRegistrationMKBean extends BaseRequest {
}
