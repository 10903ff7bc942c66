package com.att.halox.common.utils;

import com.att.halox.common.beans.AccessToken;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.mycomm.YesHttp.core.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a token endpoint's reply: an access token goes to the listener's onSuccess; a reply
 * without one (an OAuth error body, or no JSON) goes to onFailure with the server's error and
 * description.
 */
public class RequestCallback extends ResponseListener {
    private final AccessTokenResponse listener;

    public RequestCallback(AccessTokenResponse listener) {
        this.listener = listener;
    }

    @Override
    public void responseMe(String response) {
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            listener.onFailure(new MyError(null, "invalid token response: " + e.getMessage(), null));
            return;
        }
        AccessToken token = AccessToken.fromJson(json);
        if (token.getAccess_token() == null) {
            listener.onFailure(new MyError(json.optString("error", null), json.optString("error_description", response), null));
            return;
        }
        listener.onSuccess(token);
    }
}
