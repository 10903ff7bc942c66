/*
 * Holds one identity provider entry, a display name and a login URL, as found in the list that
 * IDPsResponse.onIDPsResponse receives.
 */
package com.att.halox.common.beans;

/** One identity provider of the IDP list. */
public class FN_IDPsItem {
    private String idpDisplayName;
    private String idpLoginUrl;

    /**
     * The empty constructor leaves both fields null until the setters fill them.
     */
    public FN_IDPsItem() {
    }

    public FN_IDPsItem(String idpDisplayName, String idpLoginUrl) {
        this.idpDisplayName = idpDisplayName;
        this.idpLoginUrl = idpLoginUrl;
    }

    public String getIdpDisplayName() {
        return idpDisplayName;
    }

    public void setIdpDisplayName(String idpDisplayName) {
        this.idpDisplayName = idpDisplayName;
    }

    public String getIdpLoginUrl() {
        return idpLoginUrl;
    }

    public void setIdpLoginUrl(String idpLoginUrl) {
        this.idpLoginUrl = idpLoginUrl;
    }
}
