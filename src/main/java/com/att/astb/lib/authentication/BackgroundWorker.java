package com.att.astb.lib.authentication;

import android.os.AsyncTask;

import androidx.core.app.JobIntentService;

import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.sso.model.SSOAuthType;

/**
 * AsyncTask with two roles: modes 0-2 run token calls off the main thread, and mode 3 drains a
 * JobIntentService work queue. Mode 3's constructor and queue loop, written against the library's
 * internal minified names, are in BackgroundWorker_unreached.java: nothing creates a mode 3 worker.
 */
public final class BackgroundWorker extends AsyncTask {
    // 0-2: persist the token, 3: process the queued work of a JobIntentService
    public int mode;
    public final Object target;

    public BackgroundWorker(Token target) {
        this(target, 0);
    }

    public BackgroundWorker(Token target, int i) {
        this.mode = i;
        this.target = target;
    }

    /**
     * The second argument is ignored; it only selects mode 2.
     */
    public BackgroundWorker(Token target, Object object) {
        this(target, 2);
    }

    public final void runWork() {
        switch (mode) {
            // Modes 0 and 1 make the same three calls in the same order; mode 2 makes only the
            // last of them.
            case 0:
                com.google.android.gms.dynamite.e.P0(((Token) target).getUserId());
                com.google.android.gms.dynamite.e.C((Token) target, false);
                com.google.android.gms.dynamite.e.B((Token) target, SSOAuthType.DEVICE);
                break;
            case 1:
                com.google.android.gms.dynamite.e.P0(((Token) target).getUserId());
                com.google.android.gms.dynamite.e.C((Token) target, false);
                com.google.android.gms.dynamite.e.B((Token) target, SSOAuthType.DEVICE);
                break;
            case 2:
                com.google.android.gms.dynamite.e.B((Token) target, SSOAuthType.DEVICE);
                break;
            default:
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Every mode calls runWork, and runWork chooses the branch.
        switch (mode) {
            case 0:
                runWork();
                break;
            case 1:
                runWork();
                break;
            case 2:
                runWork();
                break;
            default:
                runWork();
                break;
        }
        return null;
    }

    @Override
    public final void onCancelled(Object result) {
        // Mode 3 skips the AsyncTask default handling; the other modes keep it.
        switch (mode){
            case 3:
                ((JobIntentService) target).getClass();
                break;
            default:
                super.onCancelled(result);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode){
            case 3:
                ((JobIntentService) target).getClass();
                break;
            default:
                super.onPostExecute(result);
        }
    }
}
