package com.att.halox.common.beans;

/** The consent check reply: its format and body. */
public class ConsentCheckResponse {
    private String format;
    private String body;

    public ConsentCheckResponse(String format, String body) {
        this.format = format;
        this.body = body;
    }

    public String getFormat() {
        return format;
    }

    public String getBody() {
        return body;
    }
}
