package com.dallenia.safepath.family.core.data.model

import com.dallenia.safepath.family.shared.data.model.OccupantType

// The values that history events carry (read by com.google.firebase.b's history texts).

enum class GeofenceEventType { IN, OUT }

enum class BatteryState { Normal, Charging, ChargeComplete, Damaged, LowBattery, NotInstalled }

enum class LightSensorState { Bright, Dark }

/** A collision event's payload: where it happened and who was in the car. */
class Collision(val address: String?, val occupantType: OccupantType?)
