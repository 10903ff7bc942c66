/*
 * Callback for an HTTP call: the raw response text on success, an untyped error otherwise.
 */
package com.att.astb.lib.comm.util.handler;

public interface HttpResponseListener {
    void onSuccess(String response);

    void onFailed(Object error);
}
