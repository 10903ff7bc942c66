/*
 * Shows why a QR sign-in failed and hands that failure back to the caller.
 * startQRSignInErrorActivity stores the context, request data, listener, type, action, error code
 * and description in static fields and launches the screen; initUI looks up display text for the
 * code through f.m and may replace the stored description. Close, Got it and the back key all go
 * through returnFailureToClientApp, which sends FAILURE with the stored code and description when
 * a listener is set and then calls e.L(). onCreate builds the screen whatever the static state,
 * and any exception while filling in the error text is swallowed, leaving the layout defaults.
 */
package com.att.astb.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.impl.model.f;

import com.att.astb.lib.R;
import com.att.astb.lib.comm.util.beans.ErrorInfo;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.services.RequestLogger;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.LogUtil;
import com.google.android.gms.dynamite.e;

/**
 * This Activity displays QRcode authorization failure to the user. Logging usage event.
 *
 */
public class QRSignInErrorActivity extends BaseActivity {

    private static final String TAG = "HaloCQRCodeAuth: ";
    private static Context qrContext;
    private ImageView closeBtn;
    private Button continueBtn;
    private TextView errorTitleTxt, errorContentTxt;

    private static PushDataBean pushDataBean;
    /**
     * QR and NONE are only starting values; the start method overwrites both.
     */
    private static HaloCPushType haloCPushType = HaloCPushType.QR;
    private static HaloCPushAction haloCPushAction = HaloCPushAction.NONE;
    private static PushProcessListener listener;
    /**
     * errorDesc may be replaced in initUI, so the description reported can differ from the one
     * passed in.
     */
    private static String errorCode, errorDesc;

    /**
     * Must run after initUI, which looks up both views.
     */
    private void configureBtnActions() {

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!RequestLogger.isTrackingSuppressed("")) {
                    SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeoverview", "Close_x", "Body");
                }
                // Close and Got it send the same result; only the tracked link label differs.
                returnFailureFromActivity(QRSignInErrorActivity.this);
            }
        });
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!RequestLogger.isTrackingSuppressed("")) {
                    SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeoverview", "Got it", "Body");
                }
                returnFailureFromActivity(QRSignInErrorActivity.this);
            }
        });
    }

    private void initUI() {
        closeBtn = (ImageView)findViewById(R.id.close_btn);
        continueBtn = (Button)findViewById(R.id.continue_btn);
        errorTitleTxt = (TextView)findViewById(R.id.qr_header_title);
        errorContentTxt = (TextView)findViewById(R.id.qr_header_content);
        // Anything in this block that throws, such as a null errorObj from f.m or a null errorCode
        // reaching the equals check, skips the remaining steps, so later texts, the description
        // and the tracking stay as they were.
        try {
            ErrorInfo errorObj = f.m(errorCode);

            // Title and message are checked separately, so one can be updated while the other
            // keeps its layout text.
            if (!TextUtils.isEmpty(errorObj.getErrorTitle())) {
                errorTitleTxt.setText(errorObj.getErrorTitle());
                errorTitleTxt.setContentDescription(errorObj.getErrorTitle());
            }
            if (!TextUtils.isEmpty(errorObj.getErrorMessage())) {
                errorContentTxt.setText(errorObj.getErrorMessage());
                errorContentTxt.setContentDescription(errorObj.getErrorMessage());
            }
            // For code 5003 the caller's description is always kept; for any other code, a
            // non-empty description from the lookup replaces errDesc in the result.
            if(!errorCode.equals("5003") && !TextUtils.isEmpty(errorObj.getErrorDesc())){
                errorDesc = errorObj.getErrorDesc();
            }
            // Page tracking needs a non-empty MCID and request data, and passes the error title so
            // the tracked page carries the error shown.
            if(!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID()) && pushDataBean !=null){
                SSAFMetricsProvider.getInstance().pageTrackingAuthenticated("/halocsdk/virtual/login/signinrequestresponse", "Common Login Sign In Request Response Pg",
                        haloCPushType.getValue(), pushDataBean.getUserId(), "Native", pushDataBean.getUserType(),
                        pushDataBean.getLang(),errorObj.getErrorTitle());
            }
        } catch (Exception ex) {
            // Ignore and keep the default error text
        }

    }

    /**
     * Static entry used by the button handlers to reach the instance method.
     */
    public static void returnFailureFromActivity(QRSignInErrorActivity authActivity) {
        authActivity.returnFailureToClientApp();
    }

    /**
     * With no listener stored, no result is sent, but e.L() still runs.
     */
    private void returnFailureToClientApp() {
        if(listener!=null){
            listener.onResponse(HaloCPushStatus.FAILURE, haloCPushType, haloCPushAction,
                    new SDKError(errorCode,errorDesc));
        }
        e.L();
    }

    /**
     * Each call overwrites the state shared by every instance; errCode and errDesc become the code
     * and default description reported.
     */
    public static void startQRSignInErrorActivity(Context qrCtx, PushDataBean pDataBean,
                                                  PushProcessListener pListener, HaloCPushType pushType,
                                                  HaloCPushAction pushAction, String errCode, String errDesc) {
        qrContext = qrCtx;
        pushDataBean = pDataBean;
        listener = pListener;
        haloCPushType = pushType;
        haloCPushAction = pushAction;
        errorCode = errCode;
        errorDesc = errDesc;

        Intent qrIntent = new Intent(qrCtx, QRSignInErrorActivity.class);
        qrIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        qrCtx.startActivity(qrIntent);
    }

    /**
     * Called when the user presses the back button
     */
    @Override
    public void onBackPressed() {
        // The back key sends the same failure as both buttons.
        super.onBackPressed();
        returnFailureToClientApp();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.LogMe(TAG+"QRSignInErrorActivity launched");
        setContentView(R.layout.halo_qr_signin_error);
        initUI();
        configureBtnActions();
    }

}
