package com.dallenia.safepath.family.core.helpers;

/** Helpers of the home base (the family's router); CircleDevicesRepository is given one. */
public class HomeBaseHelper {
}
