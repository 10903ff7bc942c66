/*
 * Runs as a WorkManager job that fetches the child's whitelist and restarts the local VPN when the
 * service reports a change. createWork must inject the services first, since the lateinit fields
 * are unset until then. restartVpnIfWhitelistUpdated passes the saved version to downloadWhitelist
 * and acts only on a true answer. schedulePeriodicWork enqueues this worker hourly under one
 * unique name.
 */
package com.dallenia.safepath.family.core.workers.localvpn

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dallenia.safepath.family.core.data.repository.WhitelistSingle
import com.dallenia.safepath.family.core.data.service.ParentalControlsService
import com.dallenia.safepath.family.core.helpers.parentalcontrol.ParentalControlHelper
import com.dallenia.safepath.family.core.helpers.parentalcontrol.VpnManager
import com.dallenia.safepath.family.core.managers.session.SessionInfo
import com.dallenia.safepath.family.core.managers.session.SessionStore
import com.dallenia.safepath.family.core.services.LocalVpnService
import com.dallenia.safepath.family.core.services.foreground.LocalVpnReestablishForegroundService
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit

class DownloadWhitelistWorker(appContext: Context, workerParams: WorkerParameters) : BaseSessionRxWorker(appContext, workerParams) {

    lateinit var parentalControlsService: ParentalControlsService
    lateinit var vpnHelper: ParentalControlHelper
    lateinit var vpnManager: VpnManager
    lateinit var sessionStorage: SessionStore

    override fun createWork(): Single<Result> {
        getComponent().inject(this)

        return Single.fromCallable(WhitelistSingle(this, 1))
    }

    fun restartVpnIfWhitelistUpdated() {
        val sessionInfo = SessionInfo(sessionStorage.loadSession())
        // Locale.ROOT keeps the ID the same whatever the device language; under a Turkish locale a
        // lowercase i would become a dotted capital.
        val childId = sessionInfo.getChildId().uppercase(Locale.ROOT)
        // An empty saved version is sent as "0".
        val lastSyncedVersion = vpnHelper.readString("whitelist.ver").let { if (it.isEmpty()) "0" else it }

        // blockingGet waits on the calling thread for the Boolean, so this must not run on the
        // main thread; an error from the Single is rethrown here.
        val isWhitelistFileUpdated = parentalControlsService.downloadWhitelist(childId, lastSyncedVersion).blockingGet()
        if (isWhitelistFileUpdated) {
            Timber.d("Whitelist update received. Restart VPN and apply it.")
            // Restart the local VPN so that it loads the new whitelist
            LocalVpnService.restart(applicationContext)

            // Reestablish the VPN only while it is still switched on
            if (vpnManager.isVpnEnabled()) {
                LocalVpnReestablishForegroundService.start(applicationContext, 500L)
            }
        }
    }

    fun schedulePeriodicWork() {
        Timber.i("worker periodic_update_whitelist_tag schedulePeriodic")
        val workManager = WorkManager.getInstance(applicationContext)
        // One run per 60-minute period, only with a connected network; failed runs retry with
        // exponential backoff from 10 seconds (10 s, 20 s, 40 s and so on).
        val workRequest = PeriodicWorkRequest.Builder(DownloadWhitelistWorker::class.java, 60L, TimeUnit.MINUTES)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(Data.Builder().putLong("WORKER_TIME_INTERVAL_MINUTES", 60L).build())
            .build()
        // REPLACE cancels work already queued under this name, so calling this again resets the
        // schedule instead of adding a second job.
        workManager.enqueueUniquePeriodicWork("periodic_update_whitelist_tag", ExistingPeriodicWorkPolicy.REPLACE, workRequest)
    }
}
