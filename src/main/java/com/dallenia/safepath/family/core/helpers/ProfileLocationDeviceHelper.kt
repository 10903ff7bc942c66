package com.dallenia.safepath.family.core.helpers

/** Picks the device that reports a profile's location (the family hub passes it to its cells). */
class ProfileLocationDeviceHelper
