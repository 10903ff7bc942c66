/*
 * Shows a timed-out notice for a push or QR sign-in request and reports it to the caller as a
 * failure. A caller first invokes startActivity, which stores the context, request data, listener
 * and type in static fields and launches the screen in a new task; onCreate then reads those
 * fields to build the localized text and wire the OK button. The OK button and the back key both
 * send the same FAILURE result with error code 5002 to the stored listener and then call e.L().
 * Each creation that gets past the data check sends page tracking and records an event naming the
 * timeout screen.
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

import androidx.work.impl.model.f;

import com.att.astb.lib.R;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.services.RequestLogger;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.google.android.gms.dynamite.e;

import java.util.Locale;

/**
 * This Activity displays alert when time expired for PUSH or QR authorization
 * invoked by the client.
 *
 */
public class PushAuthNotificationExpireActivity extends BaseActivity {

    private static final String TAG = "HaloCPushAuth: ";
    /**
     * These static fields are shared by every instance. startActivity sets them before launch; a
     * screen recreated without them (its process was ended in the background) closes.
     */
    private static Context pushContext;
    /**
     * Null until initUI looks it up, so configureBtnActions must run after initUI.
     */
    private Button okBtn;
    private static PushDataBean pushDataBean;
    /**
     * PUSH is only the starting value; startActivity overwrites it, and it is reported in every
     * listener callback and in page tracking.
     */
    private static HaloCPushType haloCPushType = HaloCPushType.PUSH;
    private static PushProcessListener listener;


    /**
     * Attaches the OK handler to okBtn, which initUI has already found.
     */
    private void configureBtnActions() {

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Link tracking is skipped whenever RequestLogger reports tracking suppressed for
                // the empty key; the listener call below runs either way.
                if(!RequestLogger.isTrackingSuppressed("")) {
                    SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeoverview",
                            "OK", "Body");
                }
                // The status is FAILURE even though the action is ACCEPT, and the code 5002 with
                // its text from f.i matches the back-key path, so the caller sees one outcome
                // however the screen is closed.
                listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.ACCEPT,
                        new SDKError("5002", f.i("5002")));
                e.L();
            }
        });

    }

    /**
     * Needs pushDataBean set, because the locale is built from its language; onCreate returns
     * early before reaching this when it is null.
     */
    private void initUI() {
        e.y((ImageView)findViewById(R.id.main_logo), VariableKeeper.logoName,this);
        okBtn            = (Button)findViewById(R.id.ok_btn);
        Resources localizedResources = e.u(pushContext, new Locale(pushDataBean.getLang()));
        // If e.u gives no resources, the body text and button label keep the values from the
        // layout.
        if(localizedResources!=null){
            ((TextView)findViewById(R.id.push_expire_content_body)).setText(localizedResources.getText(R.string.push_notification_expire));
            okBtn.setText(localizedResources.getString(R.string.push_ok_btn));
        }
    }

    public static HaloCPushType getPushType() {
        return haloCPushType;
    }

    public static PushProcessListener getListener() {
        return listener;
    }

    /**
     * Must be used instead of launching the class directly, since onCreate closes at once when
     * pushDataBean is unset. Each call overwrites the shared static fields, so a later call
     * changes what an already open screen reports.
     */
    public static void startActivity(Context scpContext, PushDataBean pDataBean,
                                     PushProcessListener ppListener, HaloCPushType pushType) {
        pushContext = scpContext;
        pushDataBean = pDataBean;
        listener = ppListener;
        haloCPushType = pushType;
        Intent scpIntent = new Intent(scpContext, PushAuthNotificationExpireActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the launch succeed from a context that is not an Activity,
        // such as the application context.
        scpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        scpContext.startActivity(scpIntent);
    }

    /**
     * Called when the user presses the back button
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the listener gets the same 5002 failure the
        // OK button sends.
        super.onBackPressed();
        listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, HaloCPushAction.ACCEPT,
                new SDKError("5002", f.i("5002")));
        e.L();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pushDataBean == null) {
            finish();
            return;
        }
        LogUtil.LogMe(TAG+"PushAuthNotificationExpireActivity launched");
        setContentView(R.layout.halo_push_notification_expire);
        initUI();
        configureBtnActions();
        // Page tracking reports the sign-in failure page with the request's user id, user type,
        // language and the push type value.
        if(!RequestLogger.isTrackingSuppressed("")) {
            SSAFMetricsProvider.getInstance().pageTrackingAuthenticated("/halocsdk/virtual/login/agent/signinfailure", "Common Login Agent Sign In Failure Pg",
                    haloCPushType.getValue(), pushDataBean.getUserId(), "Native", pushDataBean.getUserType(),
                    pushDataBean.getLang(), null);
        }
        // Records the HALO_TIMEOUT_SCREEN_SHOWN event keyed by transaction id and auth request id;
        // it sits outside the tracking-suppression check, so it runs on every creation with data.
        com.google.android.material.shape.e.t(pushDataBean.getTrId(), "",
                "HALO_TIMEOUT_SCREEN_SHOWN", pushDataBean.getUserId(), "", "",
                "SDK_SUCCESS", pushDataBean.getAuthReqId());
    }

}
