/*
 * Sends the cached current device to the backend through DeviceLocateService.patchCurrentDevice,
 * as unique one-off work that waits for a connected network.
 */
package com.dallenia.safepath.family.core.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.att.securefamilyplus.activities.ActivityComponent
import com.dallenia.safepath.family.core.data.service.DeviceLocateService
import timber.log.Timber

/** Reports this device, as it is cached here, to the backend once a network is there. */
class ReportVirtualDeviceWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // The service comes from the object that d.j1() returns, cast to ActivityComponent.
        val deviceService = (com.bumptech.glide.d.j1() as ActivityComponent).deviceService() as DeviceLocateService
        return try {
            // Blocking is acceptable here because Worker.doWork runs on a background thread.
            // blockingAwait rethrows the Completable's error, so a failed patch reaches the catch
            // and the work retries with WorkManager's backoff.
            deviceService.patchCurrentDevice().blockingAwait()
            Result.success()
        } catch (e: RuntimeException) {
            Timber.e(e)
            Result.retry()
        }
    }

    companion object {
        const val TAG = "report_virtual_device_tag"

        fun schedule(context: Context) {
            val request = OneTimeWorkRequest.Builder(ReportVirtualDeviceWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // REPLACE cancels any pending or running report under TAG before enqueuing this one,
            // so at most one report is queued.
            WorkManager.getInstance(context).enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
