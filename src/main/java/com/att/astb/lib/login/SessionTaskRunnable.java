/*
 * One Runnable whose classId picks one of several unrelated tasks. Cases 0 to 3 report SDK errors
 * (600, 201.9, and 1001 twice), case 4 reads a static field, cases 5 and 6 call static methods on
 * Cleaner and MapProvider, and any other value clears the Glide memory cache held by
 * GlideMemoryHelper.
 */
package com.att.astb.lib.login;

import android.os.Handler;

import androidx.work.impl.model.f;

import com.att.astb.lib.util.LogUtil;
import com.bumptech.glide.Glide;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.android.material.shape.e;
import com.mapbox.bindgen.Cleaner;
import com.mapbox.maps.MapProvider;
import com.dallenia.safepath.family.core.glide.GlideMemoryHelper;

import timber.log.Timber;

public final class SessionTaskRunnable implements Runnable {
    public final int classId;

    public SessionTaskRunnable(int i) {
        this.classId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                // Besides reporting code 600, this case logs its description, message and code
                // through LogUtil before sending the SESSION_REFRESH_FAILURE event.
                com.google.android.gms.dynamite.e.a0("600", f.o("600"));
                LogUtil.LogMe("AuthnContexterror_description: " + f.i("600")
                        + " error_message: " + f.o("600") + " error_code: 600");
                e.t("", "", "SESSION_REFRESH_FAILURE", "", "600", f.i("600"), "SDK_FAILURE", "");
                return;
            case 1:
                com.google.android.gms.dynamite.e.a0("201.9", f.o("201.9"));
                e.t("", "", "SESSION_REFRESH_FAILURE", "", "201.9", f.i("201.9"), "SDK_FAILURE", "");
                return;
            case 2:
                // Cases 2 and 3 pass a fixed message text instead of one obtained from f.o.
                com.google.android.gms.dynamite.e.a0("1001", "Context object is null");
                return;
            case 3:
                com.google.android.gms.dynamite.e.a0("1001", "Context object is null");
                return;
            case 4:
                int i = AlarmManagerSchedulerBroadcastReceiver.a_3;
                return;
            case 5:
                Cleaner.a();
                return;
            case 6:
                MapProvider.b();
                return;
            default:
                // GlideMemoryHelper.glide must be non-null here; clearPending is set back to false
                // only after clearMemory returns, so if it throws the flag stays set.
                Handler handler = GlideMemoryHelper.handler;
                Timber.d("Clear Glide memory cache");
                Glide glide = GlideMemoryHelper.glide;
                glide.clearMemory();
                GlideMemoryHelper.clearPending = false;
                return;
        }
    }
}
