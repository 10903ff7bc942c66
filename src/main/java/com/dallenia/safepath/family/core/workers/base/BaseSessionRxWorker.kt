package com.dallenia.safepath.family.core.workers.base

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.att.securefamilyplus.activities.ActivityComponent

/** An Rx worker of the signed-in session; it takes its dependencies from the component. */
abstract class BaseSessionRxWorker(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {
    fun getComponent(): ActivityComponent = com.bumptech.glide.d.j1() as ActivityComponent
}
