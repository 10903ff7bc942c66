package com.google.android.gms.internal.measurement;

import android.net.Uri;

import com.att.halox.HaloCHotUpdate.utils.ResponseHandler;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.utils.AuthsvcRequestTask;
import com.att.halox.common.utils.BeanRequest;
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.YesHttp.core.ErrorListener;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.YesHttpError;

import org.json.JSONObject;

import java.util.Map;

/**
 * App code under a library package name. As a task: selector 11 asks the user to approve a push
 * (bean, listener c), 10 changes a password (MKE; bean, listener c), 12 registers the device
 * (listener b_2, bearer token c). As selector 8 it is the authentication service's answer
 * (b_2 the AuthsvcRequestTask, c its reply headers): the service answers by a redirect whose
 * fragment holds the id token, or an error. As selector 6 it answers a user-info request of the
 * login SDK (b_2 the AuthnContext, c its FetchUserInfoListener) with the first user, without its
 * tokens.
 */
public final class s4 extends ErrorListener implements Task, com.att.astb.lib.services.UserListCallback {
    public final int a;
    public final Object b_2;
    public final Object c;

    public s4(int selector, Object b, Object c) {
        this.a = selector;
        this.b_2 = b;
        this.c = c;
    }

    public s4(Object b, Object c, int selector) {
        this(selector, b, c);
    }

    @Override
    public void runTask() {
        switch (a) {
            case 10:
                BeanRequest.send(HttpMethod.POST, "/account/password-mke", (BaseRequest) b_2, null, null, new ResponseHandler(this, 9), new androidx.core.app.f(c));
                return;
            case 11:
                BeanRequest.send(HttpMethod.POST, "/push/approve", (BaseRequest) b_2, null, null, new ResponseHandler(this, 19), new androidx.core.app.f(c));
                return;
            case 12:
                BeanRequest.send(HttpMethod.POST, "/device/sf", null, (String) c, null, new ResponseHandler(this, 27), new androidx.core.app.f(b_2));
                return;
            default:
                throw new IllegalArgumentException("s4 selector " + a);
        }
    }

    @Override
    public void onResponse(java.util.List<com.att.astb.lib.comm.util.beans.userLogonInfo> users, String errorCode) {
        ((com.att.astb.lib.login.FetchUserInfoListener) c).onSucess(users == null || users.isEmpty() ? null
                : com.att.astb.lib.login.AuthnContext.stripSensitiveData((com.att.astb.lib.login.AuthnContext) b_2, users.get(0)));
    }

    @Override
    public void errorMe(YesHttpError error) {
        AuthsvcRequestTask task = (AuthsvcRequestTask) b_2;
        if (task.listener == null) return;
        String body = String.valueOf(error.getMessage());
        Map<String, String> headers = (Map<String, String>) c;
        if (error.statusCode >= 300 && error.statusCode < 400) {
            Map<String, String> fragment = new java.util.HashMap<>();
            int start = Math.max(body.indexOf('#'), body.indexOf('?'));
            for (String pair : body.substring(start + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) fragment.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            }
            String idToken = fragment.get("id_token");
            if (idToken != null) {
                task.listener.onSuccess(new AuthsvcResponse(idToken));
                return;
            }
            AuthsvcError e = new AuthsvcError(task.request.getClient_id(), task.request.getState(), fragment.get("error"),
                    fragment.get("error_description"), String.valueOf(error.statusCode), headers);
            e.setFullFailedResponse(body);
            task.listener.onFailed(e);
            return;
        }
        String code = String.valueOf(error.statusCode);
        String err = null;
        String description = body;
        try {
            JSONObject json = new JSONObject(body);
            err = json.optString("error", null);
            description = json.optString("error_description", body);
        } catch (Exception notJson) {
            // the body is the description
        }
        AuthsvcError e = new AuthsvcError(task.request.getClient_id(), task.request.getState(), err, description, code, headers);
        e.setFullFailedResponse(body);
        task.listener.onFailed(e);
    }
}
