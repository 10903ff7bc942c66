package com.dallenia.safepath.family.core.helpers.parentalcontrol;

/** The state of parental control on this device (the alarm-permission receiver holds it). */
public class ParentalControlStateHelper {
}
