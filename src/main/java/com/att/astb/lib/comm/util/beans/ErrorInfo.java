/*
 * Holds the three texts for one error: a title, a message and a description. The constructor sets
 * all three, and each can be replaced through its setter. The error catalogue builds one from a
 * fixed title plus the message and description it looks up for a code.
 */
package com.att.astb.lib.comm.util.beans;

/** Texts shown for an error code. */
public class ErrorInfo {
    private String errorTitle;
    private String errorMessage;
    private String errorDesc;

    public ErrorInfo(String errorTitle, String errorMessage, String errorDesc) {
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
        this.errorDesc = errorDesc;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
