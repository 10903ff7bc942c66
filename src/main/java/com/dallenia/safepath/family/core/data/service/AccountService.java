package com.dallenia.safepath.family.core.data.service;

import io.reactivex.rxjava3.core.Completable;

/** The signed-in account (member the push handlers use). */
public interface AccountService {
    Completable refreshAccount();
}
