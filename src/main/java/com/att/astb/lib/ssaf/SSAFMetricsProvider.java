/*
 * Single shared instance holding the analytics ids and the last tracked page URL, with tracking
 * calls that only write debug lines to the Android log. Both page-tracking calls record their URL
 * as the previous page, while link and event calls change no state. The cookie builders turn the
 * stored ids into name=value strings for the web sign-in pages.
 */
package com.att.astb.lib.ssaf;

import android.util.Log;

/**
 * The SDK's usage metrics (page views, link clicks, form responses) and the analytics ids that
 * go with them. No analytics service is joined here: events are written to the log, in the way
 * the app's AnalyticsTracker does.
 */
public final class SSAFMetricsProvider {
    private static final String TAG = "SSAFMetrics";
    /**
     * Built when the class loads, and every getInstance() returns it, so ids set by one caller are
     * seen by all.
     */
    private static final SSAFMetricsProvider INSTANCE = new SSAFMetricsProvider();

    private String previousPageUrl;
    private String adobeMcid;
    /**
     * Read only by addVisitorCookie, as the visitorId cookie value.
     */
    private String androidId;
    private String appVersion;
    private String ssafStack;
    /**
     * Stays 0 until set; no unit or range is checked.
     */
    private int ssafTimeOut;

    private SSAFMetricsProvider() {
    }

    public static SSAFMetricsProvider getInstance() {
        return INSTANCE;
    }

    public void pageTracking(String pageUrl, String pageName, String flow, String language) {
        previousPageUrl = pageUrl;
        Log.d(TAG, "page " + pageUrl + " (" + pageName + ") flow=" + flow + " lang=" + language);
    }

    /**
     * userId and appType are not written to the log, and a null error title prints as
     * "error=null".
     */
    public void pageTrackingAuthenticated(String pageUrl, String pageName, String flowType, String userId, String appType, String userType, String language, String errorTitle) {
        previousPageUrl = pageUrl;
        Log.d(TAG, "page " + pageUrl + " (" + pageName + ") flow=" + flowType + " userType=" + userType + " lang=" + language + " error=" + errorTitle);
    }

    public void linkTracking(String pageUrl, String linkName, String linkPosition) {
        Log.d(TAG, "link " + linkName + " on " + pageUrl + " (" + linkPosition + ")");
    }

    /**
     * Only the action, flow code, page, code, message and keep-signed-in flag reach the log; the
     * counters, ids and account type are not written.
     */
    public void eventTracking(String flowCode, String flowName, String eventType, String eventAction, String pageUrl, String linkName, String linkPosition,
                              boolean keepSignedIn, String code, int first, int second, String userId, String message, String appType, String accountType,
                              int attempt, int total) {
        Log.d(TAG, "event " + eventAction + " " + flowCode + " on " + pageUrl + " code=" + code + " message=" + message + " keepSignedIn=" + keepSignedIn);
    }

    /**
     * Logs fewer fields than eventTracking: the action, flow code, page, code and account type.
     */
    public void eventTrackingSeamless(String pageUrl, String pageName, String language, String flowCode, String flowName, String eventType, String eventAction,
                                      String overviewPath, String actionName, String linkPosition, boolean keepSignedIn, String code, int first, int second,
                                      String userId, String message, String appType, String accountType, int attempt, int total) {
        Log.d(TAG, "event " + eventAction + " " + flowCode + " on " + pageUrl + " code=" + code + " accountType=" + accountType);
    }

    public String getPreviousPageUrl() {
        return previousPageUrl;
    }

    public void setPreviousPageUrl(String previousPageUrl) {
        this.previousPageUrl = previousPageUrl;
    }

    public String getAdobe_MCID() {
        return adobeMcid;
    }

    public void setAdobe_MCID(String adobeMcid) {
        this.adobeMcid = adobeMcid;
    }

    /** No advertising id service here: none. */
    public String getAdvertisingID() {
        return null;
    }

    public void setAndroid_id(String androidId) {
        this.androidId = androidId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSSAFStack() {
        return ssafStack;
    }

    public void setSSAFStack(String ssafStack) {
        this.ssafStack = ssafStack;
    }

    public int getSSAFTimeOut() {
        return ssafTimeOut;
    }

    public void setSSAFTimeOut(int ssafTimeOut) {
        this.ssafTimeOut = ssafTimeOut;
    }

    /** The endpoint that form responses are reported against. */
    public String getAuthsvcEndPoint() {
        // A fixed path, not built from the stack or any stored field.
        return "/halocsdk/virtual/login";
    }

    // cookies for the embedded web sign-in pages
    public String addAdobe_mc() {
        // An unset id gives "adobe_mc=" with an empty value, never "adobe_mc=null"; the id "abc"
        // gives "adobe_mc=abc".
        return "adobe_mc=" + (adobeMcid == null ? "" : adobeMcid);
    }

    public String addVisitorCookie() {
        return "visitorId=" + (androidId == null ? "" : androidId);
    }

    /**
     * Same pattern: with no stack set, this gives "ssafStack=" with an empty value.
     */
    public String addAzureSSAFStackCookie() {
        return "ssafStack=" + (ssafStack == null ? "" : ssafStack);
    }
}
