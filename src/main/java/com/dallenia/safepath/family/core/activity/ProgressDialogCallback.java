package com.dallenia.safepath.family.core.activity;

import android.content.DialogInterface;

/** Cancelling the page's loading dialog (back) leaves the web page screen. */
public final class ProgressDialogCallback implements DialogInterface.OnCancelListener {
    private final WebViewActivity activity;

    public ProgressDialogCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
