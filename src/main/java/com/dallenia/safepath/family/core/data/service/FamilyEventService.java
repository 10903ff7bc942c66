package com.dallenia.safepath.family.core.data.service;

import androidx.core.util.Pair;

import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.data.model.notification.NotificationType;

import java.util.Date;
import java.util.List;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

/** The family's events: lists of a profile, account or device, one event, and changes to one. */
public interface FamilyEventService {
    Single<FamilyEvent<?>> fetchEvent(Long eventId);

    /** patch: whether there are differences, and the JSON Patch document that holds them. */
    Maybe<FamilyEvent<?>> patchEvent(Long eventId, Pair<Boolean, String> patch);

    Flowable<List<FamilyEvent<?>>> getProfileEvents(String profileId, List<NotificationType> types, Date startDate, Date endDate);

    Flowable<List<FamilyEvent<?>>> getAccountEvents(String accountId, List<NotificationType> types);

    Flowable<List<FamilyEvent<?>>> getDeviceEvents(String deviceId, List<NotificationType> types, Date startDate, Date endDate);

    Flowable<List<FamilyEvent<?>>> getDeviceNotifications(String deviceId, List<NotificationType> types, Date startDate);
}
