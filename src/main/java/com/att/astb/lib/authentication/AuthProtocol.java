/*
 * Names the two protocols, EAP and SNAP, that auth callbacks report, each with a label.
 */
package com.att.astb.lib.authentication;

public enum AuthProtocol {
    EAP("EAP"),
    SNAP("SNAP");

    private String label;

    AuthProtocol(String label) {
        this.label = label;
    }
}
