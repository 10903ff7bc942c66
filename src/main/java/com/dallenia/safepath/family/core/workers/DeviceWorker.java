/*
 * WorkManager work that forwards to DeviceJobIntentService. It enqueues an ACTION_UPDATE_CACHED
 * job carrying the device UDID read from the input key UPDATE_CACHED_UDID.
 */
package com.dallenia.safepath.family.core.workers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dallenia.safepath.family.core.jobintentservice.DeviceJobIntentService;

/** The device job (DeviceJobIntentService) as work: updates the cached device given as input, then sends its state. */
public class DeviceWorker extends Worker {
    public DeviceWorker(@NonNull Context context, @NonNull WorkerParameters parameters) {
        super(context, parameters);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // Only the enqueue happens here, so success is returned at once whatever the job later
        // does. When the input key is missing, the extra is null.
        JobIntentService.enqueueWork(context, DeviceJobIntentService.class, DeviceJobIntentService.jobId,
                new Intent(context, DeviceJobIntentService.class).setAction("ACTION_UPDATE_CACHED")
                        .putExtra("EXTRA_DEVICE_UDID", getInputData().getString("UPDATE_CACHED_UDID")));
        return Result.success();
    }
}
