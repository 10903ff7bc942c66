package com.dallenia.safepath.family.core.data.model.notification

import com.dallenia.safepath.family.core.data.model.BatteryState
import com.dallenia.safepath.family.core.data.model.FamilyEvent
import com.dallenia.safepath.family.core.data.model.GeofenceEventType
import com.dallenia.safepath.family.core.data.model.LightSensorState
import java.util.Date

// The payloads of the family events that the history lists (FamilyEvent.getData reads them by type).

class GeofenceEvent(val geofenceName: String, val type: GeofenceEventType?)

/** A group of zone events; the history reads its out event. */
class FullGeofenceEvent(val outEvent: FamilyEvent<*>)

enum class EmergencyCallAction { Add, Delete }

class EmergencyCall(val action: EmergencyCallAction?)

class Sos(val address: String?)

class CheckInEvent(val address: String?)

class LightSensorStateChanged(val state: LightSensorState?)

class BatteryStateChanged(val state: BatteryState?, val level: Int?)

class BatteryLevelLow(val level: Int)

class Waypoint(val address: String?)

class PlaceVisited(val arrivalDate: Date?, val departureDate: Date?, val address: String?)
