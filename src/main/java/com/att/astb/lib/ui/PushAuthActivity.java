package com.att.astb.lib.ui;

import android.content.Context;

import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
import com.att.astb.lib.constants.HaloCPushType;

import java.util.Map;

/**
 * The consent screen of a push sign-in (written: the screen was missing): the QR screen's consent,
 * started with the host's bot-defence headers already built.
 */
public class PushAuthActivity extends QRSignInActivity {
    public static void startPushActivity(Context context, PushDataBean data, PushProcessListener pushListener,
                                         HaloCPushType type, Map<String, String> shapeHeaders) {
        start(context, data, pushListener, type, shapeHeaders, PushAuthActivity.class);
    }
}
