package com.dallenia.safepath.family.core.broadcast;

import com.dallenia.safepath.family.core.data.service.DataService;
import com.dallenia.safepath.family.core.helpers.parentalcontrol.ParentalControlStateHelper;

/** Told when the user grants the exact-alarm ("alarms and reminders") permission; its base injects it. */
public class AlarmsAndRemindersPermissionGrantedReceiver extends Hilt_AlarmsAndRemindersPermissionGrantedReceiver {
    public DataService dataService;
    public ParentalControlStateHelper parentalControlStateHelper;
    public String stringValue;
}
