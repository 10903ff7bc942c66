package com.dallenia.safepath.family.core.managers;

/** Battery-optimisation permission of the app; the drawer is given it but asks nothing of it yet. */
public class BatteryPermissionManager {
}
