package com.dallenia.safepath.family.core.data.repository

import androidx.work.ListenableWorker
import com.dallenia.safepath.family.core.workers.localvpn.DownloadWhitelistWorker
import timber.log.Timber
import java.util.concurrent.Callable

/** The whitelist worker's work as a Callable, picked by kind: 1 restarts the VPN on a new whitelist. */
class WhitelistSingle(private val worker: DownloadWhitelistWorker, private val kind: Int) : Callable<ListenableWorker.Result> {
    override fun call(): ListenableWorker.Result {
        check(kind == 1) { "kind $kind" }
        return try {
            worker.restartVpnIfWhitelistUpdated()
            ListenableWorker.Result.success()
        } catch (e: RuntimeException) {
            // the request's backoff applies
            Timber.e(e)
            ListenableWorker.Result.retry()
        }
    }
}
