/*
 * Queues a background job that patches this device's record at the backend. The base class runs it
 * only while a user is signed in, and a failure is logged rather than rethrown.
 */
package com.dallenia.safepath.family.core.jobintentservice.status;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.dallenia.safepath.family.core.data.service.DeviceLocateService;
import com.dallenia.safepath.family.core.jobintentservice.base.BaseSessionJobIntentService;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.q;

import timber.log.Timber;

/** Sends this device's current state to the backend. */
public class PatchDataJobIntentService extends BaseSessionJobIntentService {
    /**
     * JobIntentService needs one fixed id per service class, so every enqueue of this class uses
     * this id.
     */
    public static final int jobId = 10031;

    public static void enqueue(Context context) {
        JobIntentService.enqueueWork(context, PatchDataJobIntentService.class, jobId,
                new Intent(context, PatchDataJobIntentService.class).setAction("ACTION_PATCH_DATA"));
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {
        Throwable error = q.J(((DeviceLocateService) getComponent().deviceService()).patchCurrentDevice());
        // A failure is only logged and the job still ends, so nothing here retries the patch.
        if (error != null) {
            Timber.e(error);
        }
    }
}
