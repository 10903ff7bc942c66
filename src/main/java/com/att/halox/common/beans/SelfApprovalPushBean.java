package com.att.halox.common.beans;

/** A push approval request. */
public class SelfApprovalPushBean extends BaseRequest {
}
