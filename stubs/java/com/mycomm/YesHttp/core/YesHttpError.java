// Stand-in for the com.mycomm YesHttp library (not served by any registry): a failed request,
// with the HTTP status (0 when no answer came) and the body or cause as its message.
package com.mycomm.YesHttp.core;

public class YesHttpError extends Exception {
    public final int statusCode;

    public YesHttpError(String message) {
        this(0, message);
    }

    public YesHttpError(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
