package com.dallenia.safepath.family.core.data.repository;

import com.dallenia.safepath.family.core.data.model.callandtext.UsageControlsContactIdentifier;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;

/** An accepted contact only confirms the add: the phone stores the contact it sent. */
public final class ContactInsertMapper implements Function<UsageControlsContactIdentifier, CompletableSource> {
    public static final ContactInsertMapper INSTANCE = new ContactInsertMapper();

    private ContactInsertMapper() {
    }

    @Override
    public CompletableSource apply(UsageControlsContactIdentifier contact) {
        return Completable.complete();
    }
}
