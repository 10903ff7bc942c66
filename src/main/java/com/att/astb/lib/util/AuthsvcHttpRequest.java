/*
 * Turns an AuthsvcRequestTask into a YesHttp POST: the constructor casts the generic Task,
 * addHeaders puts the JSON content headers and then merges in the task's own headers, and getBody
 * sends the task's JSON body as UTF-8 bytes.
 */
package com.att.astb.lib.util;

import com.att.halox.common.utils.AuthsvcRequestTask;
import com.att.halox.common.utils.CertAuthRequests;
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.YesHttp.core.ErrorListener;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.HttpRequest;
import com.mycomm.YesHttp.core.ResponseListener;
import com.mycomm.YesHttp.core.YesLog;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** The authentication service's request: the task's JSON body, posted with the caller's headers. */
public final class AuthsvcHttpRequest extends HttpRequest {
    private final AuthsvcRequestTask task;

    /**
     * The task must be an AuthsvcRequestTask, or construction throws ClassCastException.
     */
    public AuthsvcHttpRequest(Task task, String url, ResponseListener response, ErrorListener error, YesLog logger, HashMap<String, String> replyHeaders) {
        super(HttpMethod.POST, url, response, error, logger, (short) 2);
        this.task = (AuthsvcRequestTask) task;
    }

    @Override
    public void addHeaders(HashMap<String, String> headers) {
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        // Runs after the two JSON defaults are put, so any override of them is up to mergeParams.
        CertAuthRequests.mergeParams(headers, task.headers);
    }

    /** The service answers by a redirect whose fragment carries the outcome: it is read, not followed. */
    @Override
    public boolean followRedirects() {
        return false;
    }

    @Override
    public byte[] getBody() {
        // The body is built again from task.jsonBody on each call.
        return task.jsonBody.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}
