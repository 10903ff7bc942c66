/*
 * Retrofit read of all scheduled alerts, using the same ScheduledAlert model as scheduled-alert
 * push data.
 */
package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.notification.ScheduledAlert;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;

/** The family's scheduled location alerts. */
public interface ScheduledAlertApi {
    @GET("scheduled-alerts")
    Single<List<ScheduledAlert>> getAll();
}
