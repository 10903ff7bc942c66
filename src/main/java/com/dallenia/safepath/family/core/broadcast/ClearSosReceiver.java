package com.dallenia.safepath.family.core.broadcast;

import com.dallenia.safepath.family.core.data.service.DataService;

import org.greenrobot.eventbus.EventBus;

/** Told to clear an SOS; its base injects it. */
public class ClearSosReceiver extends Hilt_ClearSosReceiver {
    public DataService dataService;
    public EventBus eventBus;
}
