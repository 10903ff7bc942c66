/*
 * Shows the confirmation after a push request was accepted and returns SUCCESS with action ACCEPT
 * to the caller. startActivity stores the context, request data, listener and type in static
 * fields and launches the screen in a new task; onCreate reads them to build the localized text
 * and wire the Continue button. The Continue button and the back key both send the same success
 * result with a null error and then call e.L(). Each creation that gets past the data check sends
 * page tracking and records the CONSENT_RESP_ALLOW event.
 */
package com.att.astb.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.astb.lib.R;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.services.RequestLogger;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.google.android.gms.dynamite.e;

import java.util.Locale;

/**
 * This Activity displays the success screen after the authorization request was accepted.
 *
 */
public class PushAuthSuccessActivity extends BaseActivity {

    private static final String TAG = "HaloCPushAuth: ";
    /**
     * This static state is shared by every instance and set by startActivity; a screen recreated
     * without it (its process was ended in the background) closes.
     */
    private static Context pushContext;
    /**
     * Null until initUI looks it up, so configureBtnActions must run after initUI.
     */
    private Button continueBtn;
    private static PushDataBean pushDataBean;
    /**
     * PUSH is only the starting value; startActivity overwrites it, and it is sent with the result
     * and in page tracking.
     */
    private static HaloCPushType haloCPushType = HaloCPushType.PUSH;
    private static PushProcessListener listener;


    /**
     * Attaches the Continue handler to the button initUI found.
     */
    private void configureBtnActions() {

        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!RequestLogger.isTrackingSuppressed("")) {
                    SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeoverview", "Continue", "Body");
                }
                // A null SDKError goes with SUCCESS; the back key sends exactly the same call.
                listener.onResponse(HaloCPushStatus.SUCCESS, haloCPushType, HaloCPushAction.ACCEPT, null);
                e.L();
            }
        });

    }

    /**
     * The locale comes from pushDataBean.getLang(), so a language "es" gives new Locale("es"); if
     * e.u gives no resources, the layout text stays.
     */
    private void initUI() {
        e.y((ImageView)findViewById(R.id.main_logo), VariableKeeper.logoName,this);
        continueBtn = (Button)findViewById(R.id.continue_btn);
        Resources localizedResources = e.u(pushContext, new Locale(pushDataBean.getLang()));
        if(localizedResources!=null){
            ((TextView)findViewById(R.id.push_header_title)).setText(localizedResources.getString(R.string.push_accept_success_title));
            ((TextView)findViewById(R.id.push_content_body_one)).setText(localizedResources.getText(R.string.push_accept_success_content));
            continueBtn.setText(localizedResources.getString(R.string.continue_btn));
        }

    }

    public static HaloCPushType getPushType() {
        return haloCPushType;
    }

    public static PushProcessListener getListener() {
        return listener;
    }

    /**
     * Must be used to launch this screen, since onCreate closes when pushDataBean is unset; each
     * call overwrites state shared by every instance.
     */
    public static void startActivity(Context scpContext, PushDataBean pDataBean,
                                     PushProcessListener ppListener, HaloCPushType pushType) {
        pushContext = scpContext;
        pushDataBean = pDataBean;
        listener = ppListener;
        haloCPushType = pushType;
        Intent scpIntent = new Intent(scpContext, PushAuthSuccessActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets scpContext be a non-Activity context.
        scpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        scpContext.startActivity(scpIntent);
    }

    /**
     * Called when the user presses the back button
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving with the back key still counts as accepted: the caller gets SUCCESS just as from
        // Continue.
        listener.onResponse(HaloCPushStatus.SUCCESS, haloCPushType, HaloCPushAction.ACCEPT, null);
        e.L();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pushDataBean == null) {
            finish();
            return;
        }
        LogUtil.LogMe(TAG+"PushAuthSuccessActivity launched");
        setContentView(R.layout.halo_push_accept_success);
        initUI();
        configureBtnActions();
        if(!RequestLogger.isTrackingSuppressed("")) {
            // Page tracking reports the sign-in success page with the request's user id, user
            // type, language and the push type value.
            SSAFMetricsProvider.getInstance().pageTrackingAuthenticated("/halocsdk/virtual/login/agent/signinsuccess", "Common Login Agent Sign In Success Pg",
                    haloCPushType.getValue(), pushDataBean.getUserId(), "Native", pushDataBean.getUserType(),
                    pushDataBean.getLang(), null);
        }
        // Recorded on every creation with data, outside the tracking-suppression check.
        com.google.android.material.shape.e.t(pushDataBean.getTrId(), "",
                "CONSENT_RESP_ALLOW", pushDataBean.getUserId(), "", "",
                "SDK_SUCCESS", pushDataBean.getAuthReqId());
    }

}
