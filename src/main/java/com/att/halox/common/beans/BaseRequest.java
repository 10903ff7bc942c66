package com.att.halox.common.beans;

import java.util.HashMap;
import java.util.Map;

/** Common part of the platform's request beans: the client, the state, an explicit URL and extra form data. */
public class BaseRequest {
    private String client_id;
    private String state;
    private String requestUrl;
    private final HashMap<String, String> extraPostData = new HashMap<>();

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /** The URL to call: the given endpoint as it is (the host is set by the endpoint's setting). */
    public String BuildUrlByHost(String url) {
        return url;
    }

    public Map<String, String> getExtraPostData() {
        return extraPostData;
    }

    public void buildExtraHttpPostDataParameters(Map<String, String> params) {
        if (params != null) {
            extraPostData.putAll(params);
        }
    }
}
