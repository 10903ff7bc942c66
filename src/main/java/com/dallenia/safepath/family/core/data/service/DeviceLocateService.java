package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.command.LocateCommand;

import io.reactivex.rxjava3.core.Completable;

/** The family's devices as the family tab locates them. */
public interface DeviceLocateService {
    // switching: the family tab's auto-locate sends a locate command to a device
    Completable sendLocateCommand(String udid, LocateCommand command);
}
