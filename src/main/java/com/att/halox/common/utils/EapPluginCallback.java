package com.att.halox.common.utils;

import android.content.Context;

/** The EAP-AKA plugin's answer: its failure reaches the listener of the current launch. */
public final class EapPluginCallback implements PluginLifecycle.PluginCallback {
    private final Context context;
    private final int kind;

    public EapPluginCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onResult(String result) {
        LogUtils.d("EapPluginCallback", "EAP-AKA token received");
    }

    @Override
    public void onError(String error) {
        HaloUtils.notifyFailure(error);
    }
}
