package com.dallenia.safepath.family.core.util

/** Carrier-device helpers; the profile cards only hold it (injected). */
class CarrierDeviceUtils
