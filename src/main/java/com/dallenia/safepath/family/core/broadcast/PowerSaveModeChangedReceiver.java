package com.dallenia.safepath.family.core.broadcast;

import com.dallenia.safepath.family.core.managers.PermissionManager;

/** Told when power-save mode turns on or off; its base injects it. */
public class PowerSaveModeChangedReceiver extends Hilt_PowerSaveModeChangedReceiver {
    public PermissionManager permissionManager;
}
