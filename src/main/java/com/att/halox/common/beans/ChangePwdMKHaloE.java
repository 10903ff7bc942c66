package com.att.halox.common.beans;

/** A password change request of the HaloE project. */
public class ChangePwdMKHaloE extends BaseRequest {
}
