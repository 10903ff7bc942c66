/*
 * Turns a failed auth-platform HTTP call into the failure callback of the listener the request was
 * built with. errorMe first works out a code and a description, falling back to the status code
 * and the raw message. It then logs them and tests the listener against its interfaces in a fixed
 * order, so only the first match is called. Each listener type gets the form its callback takes: a
 * MyError, a registration or identity error, the raw body, or the YesHttpError itself.
 */
package androidx.core.app;

import com.att.halox.common.beans.RegisterationPolicyException;
import com.att.halox.common.beans.VerifiIdentityError;
import com.att.halox.common.core.*;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.oauth.AuthorizeResponse;
import com.att.halox.common.oauth.UserInforResponse;
import com.att.halox.common.utils.LogUtils;
import com.att.halox.common.utils.MyError;
import com.mycomm.YesHttp.core.ErrorListener;
import com.mycomm.YesHttp.core.YesHttpError;

import org.json.JSONObject;

/**
 * App code under a library package name: the auth platform's error listener. A failed call (an
 * error status or no answer) goes to its listener's failure method, with the server's OAuth
 * error and description where the body has them; listeners without one only get it logged.
 */
public final class f extends ErrorListener {
    /**
     * Typed as Object so that requests of every kind can share this class; a null listener matches
     * no branch and the failure is only logged.
     */
    private final Object listener;

    public f(Object listener) {
        this.listener = listener;
    }

    @Override
    public void errorMe(YesHttpError error) {
        // The error message is taken as the response body, and both the code and the description
        // fall back on it and the status code.
        String body = error.getMessage();
        String code = String.valueOf(error.statusCode);
        String description = body;
        // Any parse failure leaves the defaults: a plain-text body with status 401 keeps code
        // "401" and the whole body as description.
        try {
            JSONObject json = new JSONObject(body);
            // optString returns the fallback for a missing key, so
            // {"error":"invalid_grant","error_description":"bad"} gives code invalid_grant and
            // description bad, while JSON without these keys keeps the defaults.
            code = json.optString("error", code);
            description = json.optString("error_description", body);
        } catch (Exception notJson) {
            // a plain-text body is the description as it is
        }
        // Logged before the dispatch so that every failure is recorded, including those whose
        // listener matches none of the branches below. For a token listener, status 0 with body
        // timeout yields code "0" and message "ERROR--> timeout".
        LogUtils.e("HaloX", "request failed: " + code + " " + description);
        // the SDK's error mapping (e.v) reads the whole reply, and "ERROR-->" where no answer came
        if (listener instanceof AccessTokenResponse) ((AccessTokenResponse) listener).onFailure(new MyError(code, error.statusCode == 0 ? "ERROR--> " + body : body, null));
        else if (listener instanceof AuthorizeResponse) ((AuthorizeResponse) listener).onFailure(new MyError(code, description, null));
        else if (listener instanceof UserInforResponse) ((UserInforResponse) listener).onFailure(new MyError(code, description, null));
        else if (listener instanceof WebViewResponseListener) ((WebViewResponseListener) listener).onFailure(body);
        else if (listener instanceof SecretKeyListener) ((SecretKeyListener) listener).onFailure(body);
        else if (listener instanceof SelfApprovalPushListener) ((SelfApprovalPushListener) listener).onFailure(body);
        else if (listener instanceof SelfApprovalPollingListener) ((SelfApprovalPollingListener) listener).onFailure(body);
        else if (listener instanceof UpdateInfoApiListener) ((UpdateInfoApiListener) listener).onFailure(body);
        else if (listener instanceof TotpListener) ((TotpListener) listener).onFailure(body);
        else if (listener instanceof SnapApiListener) ((SnapApiListener) listener).onFailure(error);
        else if (listener instanceof UserRegistrationListener) ((UserRegistrationListener) listener).onFailed(new RegisterationPolicyException(code, description, null, null));
        else if (listener instanceof VerifiIdentityListener) ((VerifiIdentityListener) listener).onError(new VerifiIdentityError(description));
        else if (listener instanceof FNChangePasswordListener) ((FNChangePasswordListener) listener).onFailure(body);
        else if (listener instanceof FNOTPListener) ((FNOTPListener) listener).onFailure(body);
        else if (listener instanceof ForgotPasswordListener) ((ForgotPasswordListener) listener).onFailure(body);
        else if (listener instanceof FNUpdatePinListener) ((FNUpdatePinListener) listener).onFailure(body);
        else if (listener instanceof UpdatePinMKListener) ((UpdatePinMKListener) listener).onFailure(body);
        else if (listener instanceof ConsentInfoResponseListener) ((ConsentInfoResponseListener) listener).onFailure(body);
        else if (listener instanceof ConsentPermissionResponseListener) ((ConsentPermissionResponseListener) listener).onFailure(body);
        else if (listener instanceof ConsentedAppResponseListener) ((ConsentedAppResponseListener) listener).onFailure(body);
        else if (listener instanceof RemoveConsentResponseListener) ((RemoveConsentResponseListener) listener).onFailure(body);
    }
}
