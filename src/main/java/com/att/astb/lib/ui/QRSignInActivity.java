/*
 * Shows consent for one pending QR or push sign-in request, held in static fields that start fills
 * before the screen launches. onCreate closes at once when no request is held, and sends the
 * request to the expiry screen when e.G0 returns true for its expiry value; otherwise it shows the
 * consent layout. Allow POSTs the request id with the request's bearer access token to its
 * verification URI. Any response opens the success screen; an error opens the error screen with
 * code 5003. Cancel reports FAILURE with code 5004 to the listener.
 */
package com.att.astb.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.att.astb.lib.R;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.util.LogUtil;
import com.att.halox.common.base.HaloXCommonCore;
import com.mycomm.YesHttp.core.ErrorListener;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.HttpRequest;
import com.mycomm.YesHttp.core.RequestExecutor;
import com.mycomm.YesHttp.core.ResponseListener;
import com.mycomm.YesHttp.core.YesHttpError;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's consent to a QR or push sign-in request (written: the screen was missing).
 * Allow sends the consent, with the user's access token, to the request's verification URI and
 * opens the success screen; a lapsed request opens the expired screen; Cancel answers 5004.
 */
public class QRSignInActivity extends BaseActivity {
    /**
     * Static so that start, which runs before Android creates the activity, can pass the request
     * to it; a second start before onCreate replaces the first request.
     */
    protected static Context pushContext;
    protected static PushDataBean pushDataBean;
    protected static PushProcessListener listener;
    /**
     * QR until start sets the type of the current request.
     */
    protected static HaloCPushType haloCPushType = HaloCPushType.QR;
    protected static Map<String, String> headers;

    public static void startQRSignInActivity(Context context, PushDataBean data, PushProcessListener pushListener,
                                             HaloCPushType type, ShapeSecurity security) {
        shapeSecurity = security;
        start(context, data, pushListener, type, com.google.android.gms.dynamite.e.K(security), QRSignInActivity.class);
    }

    /**
     * Package-private so that PushAuthActivity can reuse it with its own screen class and
     * ready-made headers; the screen argument decides which activity opens.
     */
    static void start(Context context, PushDataBean data, PushProcessListener pushListener, HaloCPushType type,
                      Map<String, String> extraHeaders, Class<?> screen) {
        pushContext = context;
        pushDataBean = data;
        listener = pushListener;
        haloCPushType = type;
        headers = extraHeaders;
        Intent intent = new Intent(context, screen);
        // NEW_TASK lets the activity start from a context that is not an activity, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The statics are empty if start never ran in this process, for example when Android
        // recreates the screen after the process was killed; the screen then just closes.
        if (pushDataBean == null) {
            finish();
            return;
        }
        // Checked before any layout is set, so a lapsed request never shows the consent view.
        if (com.google.android.gms.dynamite.e.G0(pushDataBean.getPushExp())) {
            PushAuthNotificationExpireActivity.startActivity(pushContext, pushDataBean, listener, haloCPushType);
            finish();
            return;
        }
        setContentView(R.layout.halo_qr_signin);
        // Keeps the layout's own header text when the request carries no context string.
        if (!TextUtils.isEmpty(pushDataBean.getContext()))
            ((TextView) findViewById(R.id.qr_header_content)).setText(pushDataBean.getContext());
        findViewById(R.id.continue_btn).setOnClickListener(v -> allow());
        findViewById(R.id.cancel_txt).setOnClickListener(v -> {
            listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.NONE,
                    new SDKError("5004", androidx.work.impl.model.f.i("5004")));
            com.google.android.gms.dynamite.e.L();
        });
    }

    private void allow() {
        // Copied into a final local so the callbacks act on this request even if a later start
        // replaces the static pushDataBean.
        final PushDataBean data = pushDataBean;
        new RequestExecutor().execute(new HttpRequest(HttpMethod.POST, data.getVerificationUriComplete(), new ResponseListener() {
            @Override
            public void responseMe(String response) {
                // Any response counts as accepted consent; the body is not read.
                PushAuthSuccessActivity.startActivity(pushContext, data, listener, haloCPushType);
                finish();
            }
        }, new ErrorListener() {
            @Override
            public void errorMe(YesHttpError error) {
                LogUtil.LogMe("HaloCQRCodeAuth: consent refused - " + error.getMessage());
                // Every error maps to code 5003; the error's own message only goes to the log.
                QRSignInErrorActivity.startQRSignInErrorActivity(pushContext, data, listener, haloCPushType,
                        HaloCPushAction.NONE, "5003", androidx.work.impl.model.f.i("5003"));
                finish();
            }
        }, HaloXCommonCore.yeslog, (short) 2) {
            @Override
            public void addHeaders(HashMap<String, String> map) {
                // The caller's headers go in first, so the Authorization header put next replaces
                // any entry of the same name.
                if (headers != null) map.putAll(headers);
                map.put("Authorization", "Bearer " + data.getAccessToken());
            }

            @Override
            public void addBodyParams(HashMap<String, String> params) {
                params.put("auth_req_id", data.getAuthReqId());
            }
        });
    }
}
