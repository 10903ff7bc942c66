package com.att.astb.lib.login;

import androidx.work.impl.model.f;

import com.google.android.material.shape.e;

/**
 * Reports refresh failure "201.9", with detail as the fourth event argument. Every classId takes
 * the same path.
 */
public final class RefreshFailureRunnable implements Runnable {
    public final int classId;
    public final String detail;

    public RefreshFailureRunnable(String str, int i) {
        this.classId = i;
        this.detail = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.classId;
        String str = this.detail;
        switch (i) {
            case 0:
                com.google.android.gms.dynamite.e.a0("201.9", f.o("201.9"));
                e.t("", "", "SESSION_REFRESH_FAILURE", str, "201.9", f.i("201.9"), "SDK_FAILURE", "");
                return;
            default:
                com.google.android.gms.dynamite.e.a0("201.9", f.o("201.9"));
                e.t("", "", "SESSION_REFRESH_FAILURE", str, "201.9", f.i("201.9"), "SDK_FAILURE", "");
                return;
        }
    }
}
