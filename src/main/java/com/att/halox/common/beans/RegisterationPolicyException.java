package com.att.halox.common.beans;

/** A refused registration: the server's code and message, and the policy and detail when it names them. */
public class RegisterationPolicyException extends Exception {
    private final String code;
    private final String policy;
    private final String detail;

    public RegisterationPolicyException(String code, String message, String policy, String detail) {
        super(message);
        this.code = code;
        this.policy = policy;
        this.detail = detail;
    }

    public String getCode() {
        return code;
    }

    public String getPolicy() {
        return policy;
    }

    public String getDetail() {
        return detail;
    }
}
