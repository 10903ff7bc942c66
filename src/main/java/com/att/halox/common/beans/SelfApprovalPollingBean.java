package com.att.halox.common.beans;

/** A push approval polling request. */
public class SelfApprovalPollingBean extends BaseRequest {
}
