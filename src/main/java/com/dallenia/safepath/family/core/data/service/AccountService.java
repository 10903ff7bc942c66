package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Account;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/** The signed-in family's account, kept on the device. */
public interface AccountService {
    /** The kept account, read from the backend when none is kept. */
    Single<Account> get();

    Completable refresh();

    Completable deactivateAccount();
}
