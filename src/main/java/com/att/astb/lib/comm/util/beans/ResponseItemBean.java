/*
 * Holds one key and its value from a parsed reply. Both are set by the constructor, can be
 * replaced by setters, and are stored as given, null included.
 */
package com.att.astb.lib.comm.util.beans;

/** One key/value of a parsed server reply. */
public class ResponseItemBean {
    private String key;
    private String value;

    public ResponseItemBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
