package com.dallenia.safepath.family.core.activity.safezone

import androidx.lifecycle.ViewModel
import com.att.securefamilyplus.workers.WorkerFunction
import com.dallenia.safepath.family.core.data.service.GeofenceSaveFunction
import com.dallenia.safepath.family.core.data.service.GeofenceService
import com.dallenia.safepath.family.core.util.SchedulerProvider
import com.dallenia.safepath.family.shared.data.model.Geofence
import io.reactivex.rxjava3.core.Completable
import retrofit2.Response

/** Creating and changing safe zones at the backend. */
class GeofenceManagementViewModel(val geofenceService: GeofenceService, private val schedulerProvider: SchedulerProvider) : ViewModel() {
    /** Sends the zone's changes; the backend's answer is kept in the repository. */
    fun updateGeofence(geofence: Geofence?): Completable =
        geofenceService.geofenceClient.api.updateGeofence(geofence!!.id, geofence)
            .map { WorkerFunction(28).apply(it) as Response<*> }
            .map { WorkerFunction(29).apply(it) as Geofence }
            .flatMapCompletable(GeofenceSaveFunction(geofenceService, 3))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
}
