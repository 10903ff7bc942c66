// Stand-in for the com.mycomm YesHttp library (not served by any registry): one HTTP request.
// Subclasses fill the headers (addHeaders, then addExtraHeaders) and the form body (addBodyParams);
// a subclass that sends another body overrides getBody. RequestExecutor sends it.
package com.mycomm.YesHttp.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpRequest {
    public final HttpMethod method;
    public final String url;
    public final ResponseListener responseListener;
    public final ErrorListener errorListener;
    public final YesLog logger;
    public final short tag;

    public HttpRequest(HttpMethod method, String url, ResponseListener responseListener, ErrorListener errorListener, YesLog logger, short tag) {
        this.method = method;
        this.url = url;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
        this.logger = logger;
        this.tag = tag;
    }

    public void addHeaders(HashMap<String, String> headers) {
    }

    public void addExtraHeaders(Map<String, String> headers) {
    }

    public void addBodyParams(HashMap<String, String> params) {
    }

    /** Called once the request is answered or has failed. */
    public void cleanup() {
    }

    /** Whether a redirect answer is followed; a request that reads the redirect itself says no. */
    public boolean followRedirects() {
        return java.net.HttpURLConnection.getFollowRedirects();
    }

    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        addHeaders(headers);
        addExtraHeaders(headers);
        return headers;
    }

    /** The body to send, or null for none: the body params, URL-encoded as a form. */
    public byte[] getBody() {
        HashMap<String, String> params = new HashMap<>();
        addBodyParams(params);
        if (params.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) continue;
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
