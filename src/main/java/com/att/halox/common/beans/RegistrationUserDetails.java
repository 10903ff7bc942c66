/*
 * Set once through the constructor, with no setters; UserRegistrationListener.onSuccess hands it
 * to the caller after a registration.
 */
package com.att.halox.common.beans;

/** A registered user's access id and GUID. */
public class RegistrationUserDetails {
    private String accessID;
    private String mkid_GUID;

    public RegistrationUserDetails(String accessID, String mkid_GUID) {
        this.accessID = accessID;
        this.mkid_GUID = mkid_GUID;
    }

    public String getAccessID() {
        return accessID;
    }

    public String getMkid_GUID() {
        return mkid_GUID;
    }
}
