/*
 * Tells the user that no saved id exists for a push request and lets them sign in or cancel.
 * startActivity stores the context, request data, listener, type and the inherited shapeSecurity
 * value in static fields before launching; onCreate reads them to build the localized screen. Sign
 * In opens LoginActivity with an AuthHandler: on success it copies the new tokens into the stored
 * request data and starts PushAuthActivity so authorization continues, and on failure or a null
 * token it reports error 5003. Cancel and the back key report error 5004 with action NONE, and the
 * static getters let the anonymous handler reach the shared state.
 */
package com.att.astb.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.impl.model.f;

import com.att.astb.lib.R;
import com.att.astb.lib.authentication.AuthHandler;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.services.RequestLogger;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.sso.model.SSOAuthType;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.google.android.material.shape.e;

import java.util.Locale;

/**
 * This Activity displays alert when no saved id is found for the push authorization
 * invoked by the client.
 *
 */
public class PushAuthSavedIdActivity extends BaseActivity {

    private static final String TAG = "HaloCPushAuth: ";
    private static Context pushContext;
    private Button signInBtn;
    protected TextView cancelBtn;
    private static PushDataBean pushDataBean;
    /**
     * PUSH is only the starting value; startActivity overwrites it before the screen is shown.
     */
    private static HaloCPushType haloCPushType = HaloCPushType.PUSH;
    private static PushProcessListener listener;


    /**
     * Must run after initUI, because both views are looked up there and are null before it.
     */
    private void configureBtnActions() {

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.LogMe(TAG+"No Saved Id. Invoke Login UI");
                // Only starts the login flow and does not wait; its outcome arrives later through
                // the AuthHandler built in invokeLoginUI.
                invokeLoginFromActivity(PushAuthSavedIdActivity.this);
                // This link tracking depends only on a non-empty MCID, not on
                // RequestLogger.isTrackingSuppressed as the cancel handler does.
                if(!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login", "Sign In", "Body");
                    SSAFMetricsProvider.getInstance().setPreviousPageUrl("/halocsdk/virtual/login/agent/savedidnotfound");
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!RequestLogger.isTrackingSuppressed("")) {
                    SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeunauthenticatedoverviewsignin", "Cancel", "Body");
                }
                // Records CUST_LOGIN_RESP_CANCEL with an empty user id; unlike the link tracking
                // above, this runs even when tracking is suppressed.
                e.t(pushDataBean.getTrId(), "",
                        "CUST_LOGIN_RESP_CANCEL", "", "", "",
                        "SDK_SUCCESS", pushDataBean.getAuthReqId());
                // Code 5004 marks a user cancel; the back key sends the same result but without
                // this event or link tracking.
                listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.NONE,
                        new SDKError("5004", f.i("5004")));
                com.google.android.gms.dynamite.e.L();
            }
        });

    }

    /**
     * Needs pushDataBean set for the locale; if e.u gives no resources, the title, body and both
     * labels keep their layout values.
     */
    private void initUI() {
        com.google.android.gms.dynamite.e.y((ImageView)findViewById(R.id.main_logo), VariableKeeper.logoName,this);
        signInBtn = (Button)findViewById(R.id.sign_in_btn);
        cancelBtn = (TextView)findViewById(R.id.cancel_txt);
        Resources localizedResources = com.google.android.gms.dynamite.e.u(pushContext, new Locale(pushDataBean.getLang()));
        if(localizedResources!=null){
            ((TextView)findViewById(R.id.push_header_title)).setText(localizedResources.getString(R.string.push_saved_id_title));
            ((TextView)findViewById(R.id.push_content_body_one)).setText(localizedResources.getText(R.string.push_saved_id_content));
            signInBtn.setText(localizedResources.getString(R.string.sign_in_btn));
            cancelBtn.setText(localizedResources.getString(R.string.cancel));
        }

    }

    /**
     * Builds the handler and then launches login; the handler is the only path by which the
     * sign-in result comes back to this flow.
     */
    private void invokeLoginUI() {

        AuthHandler authHandler = new AuthHandler() {

            @Override
            public void onSuccess(Token scpToken, Context authcontext) {

                if(authcontext!=null && authcontext instanceof Activity) {
                    // If login UI was displayed
                    ((Activity)authcontext).finish();
                }

                // This screen is finished before the token is checked, so in both branches it is
                // already closing when the listener or the next activity runs.
                PushAuthSavedIdActivity.this.finish();

                if(scpToken!=null) {
                    LogUtil.LogMe(TAG+"Login success. Invoke Push activity.");
                    // The three e calls run only when the token has both a non-empty user id and a
                    // non-null token value; the setters below run for any non-null token, so they
                    // may store a null token value or id token.
                    if(!TextUtils.isEmpty(scpToken.getUserId()) && scpToken.getTokenValue()!=null) {
                        com.google.android.gms.dynamite.e.P0(scpToken.getUserId());
                        com.google.android.gms.dynamite.e.C(scpToken, false);
                        com.google.android.gms.dynamite.e.B(scpToken, SSOAuthType.USER);
                    }
                    // getPushDataBean returns the same static object passed to startPushActivity
                    // below, so these setters are how the new tokens reach PushAuthActivity.
                    getPushDataBean().setAccessToken(scpToken.getTokenValue());
                    getPushDataBean().setIdToken(scpToken.getId_token());
                    e.t(getPushDataBean().getTrId(), "",
                            "CUST_LOGIN_RESP_SUCCESS", getPushDataBean().getUserId(), "", "",
                            "SDK_SUCCESS", getPushDataBean().getAuthReqId());

                    // Success. Invoke next activity.
                    PushAuthActivity.startPushActivity(getPushContext(), getPushDataBean(),
                            getListener(), getPushType(), com.google.android.gms.dynamite.e.K(shapeSecurity));


                }else {
                    LogUtil.LogMe(TAG+"Login token null. Push authorization cannot continue. Return failure.");

                    // A null token also reports 5003, and this branch makes no e.L() call, unlike
                    // onFailed.
                    listener.onResponse(HaloCPushStatus.FAILURE, getPushType(), HaloCPushAction.NONE,
                            new SDKError("5003", f.i("5003")));

                }
            }

            @Override
            public void onFailed(Object response, AuthenticationMethod authenticationMethod) {
                LogUtil.LogMe(TAG+"Login failed. Push authorization cannot continue. Return failure.");
                // Login failure uses the same 5003 code as a null token, so the caller cannot tell
                // the two apart by code alone.
                listener.onResponse(HaloCPushStatus.FAILURE, getPushType(), HaloCPushAction.NONE,
                        new SDKError("5003", f.i("5003")));
                com.google.android.gms.dynamite.e.L();
            }
        };

        // LoginActivity gets this screen as its context plus the handler above, the request data
        // and shapeSecurity; the result comes back only through onSuccess or onFailed.
        LoginActivity.startMe(PushAuthSavedIdActivity.this, authHandler, true,
                false,false, false,
                false,false,
                false, null, true, pushDataBean, shapeSecurity);
    }

    /**
     * Static entry used by the Sign In handler; the given screen must already be created, because
     * invokeLoginUI reads its pushDataBean.
     */
    public static void invokeLoginFromActivity(PushAuthSavedIdActivity authActivity) {
        // Don't do anything else here. Won't get return values. Just invoke login UI.
        authActivity.invokeLoginUI();
    }


    public static HaloCPushType getPushType() {
        return haloCPushType;
    }

    public static PushProcessListener getListener() {
        return listener;
    }

    /**
     * Returns the context given to startActivity rather than this Activity, so the next screen is
     * launched from the caller's context even though this one is finished.
     */
    public static Context getPushContext() {
        return pushContext;
    }

    public static PushDataBean getPushDataBean() {
        return pushDataBean;
    }

    /**
     * Must be used to launch this screen; each call overwrites the static state shared by every
     * instance, including the inherited shapeSecurity that invokeLoginUI later passes on.
     */
    public static void startActivity(Context pContext, PushDataBean pDataBean,
                                     PushProcessListener pListener, HaloCPushType pushType, ShapeSecurity shape) {
        pushContext = pContext;
        pushDataBean = pDataBean;
        listener = pListener;
        shapeSecurity = shape;
        haloCPushType = pushType;
        Intent pIntent = new Intent(pContext, PushAuthSavedIdActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets pContext be a non-Activity context.
        pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pContext.startActivity(pIntent);
    }

    /**
     * Called when the user presses the back button
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same 5004 failure as Cancel, sent after the default back handling.
        listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.NONE,
                new SDKError("5004", f.i("5004")));
        com.google.android.gms.dynamite.e.L();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without data from startActivity, for example after the process was ended and the screen
        // recreated, it closes before any layout is set.
        if (pushDataBean == null) {
            finish();
            return;
        }
        LogUtil.LogMe(TAG+"PushSavedIdActivity launched");
        setContentView(R.layout.halo_push_saved_id);
        initUI();
        configureBtnActions();
        // Unlike the expire and success screens, this page tracking sends only the page and the
        // language, with no user id.
        if(!RequestLogger.isTrackingSuppressed("")) {
            SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login/agent/savedidnotfound","Common Login Agent Sign In Saved Id Not Found Pg", "", pushDataBean.getLang());
        }
    }

}
