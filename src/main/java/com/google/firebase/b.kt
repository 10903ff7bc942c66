/*
 * An abstract callback class for dragging views: subclasses decide whether a pointer may capture a
 * view, clamp its horizontal and vertical positions, and react to moves, releases and state
 * changes, while the optional hooks default to zero or do nothing. Its companion object holds
 * static helpers of several kinds. One group builds the navigation registry. Another rounds floats
 * with a NaN check. A third group of ConstraintSet recipes is composed from five small connect
 * helpers. The last group turns a HistoryItemEntry into an icon id and a styled description:
 * historyEventDescription dispatches on the notification type, casts the payload to the matching
 * model, names the actor through historyDeviceName and fills one SpannableStringBuilder. The only
 * shared state is the static navigation field, which stays null until initNavigation runs.
 */
package com.google.firebase

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.dallenia.safepath.family.core.ColorIds
import com.dallenia.safepath.family.core.DrawableIds
import com.dallenia.safepath.family.core.StringIds
import com.dallenia.safepath.family.core.data.model.BatteryState
import com.dallenia.safepath.family.core.data.model.Collision
import com.dallenia.safepath.family.core.data.model.GeofenceEventType
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import com.dallenia.safepath.family.core.data.model.LightSensorState
import com.dallenia.safepath.family.core.data.model.notification.BatteryLevelLow
import com.dallenia.safepath.family.core.data.model.notification.BatteryStateChanged
import com.dallenia.safepath.family.core.data.model.notification.CheckInEvent
import com.dallenia.safepath.family.core.data.model.notification.EmergencyCall
import com.dallenia.safepath.family.core.data.model.notification.EmergencyCallAction
import com.dallenia.safepath.family.core.data.model.notification.FullGeofenceEvent
import com.dallenia.safepath.family.core.data.model.notification.GeofenceEvent
import com.dallenia.safepath.family.core.data.model.notification.LightSensorStateChanged
import com.dallenia.safepath.family.core.data.model.notification.NotificationType
import com.dallenia.safepath.family.core.data.model.notification.PlaceVisited
import com.dallenia.safepath.family.core.data.model.notification.ScheduledAlert
import com.dallenia.safepath.family.core.data.model.notification.Sos
import com.dallenia.safepath.family.core.data.model.notification.Waypoint
import com.dallenia.safepath.family.core.helpers.DeviceTypeResources
import com.dallenia.safepath.family.core.navigation.NavigationHandler
import com.dallenia.safepath.family.core.navigation.NavigatorRegistry
import com.dallenia.safepath.family.core.navigation.settings.PrivacyNavigationHandler
import com.dallenia.safepath.family.core.navigation.settings.ProfileNavigationHandler
import com.dallenia.safepath.family.core.navigation.settings.SettingsNavigationHandler
import com.dallenia.safepath.family.core.navigation.settings.SubscriptionNavigationHandler
import com.dallenia.safepath.family.shared.data.model.OccupantType
import com.dallenia.safepath.family.shared.helpers.date.DateHelpers
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class b {

    /**
     * Default range for the given view is 0; subclasses that allow movement on that axis override
     * it to report how far the view may travel.
     */
    open fun getViewRange(view: View): Int {
        return 0
    }

    /**
     * Fallback range when no view-specific value applies; 0 unless overridden.
     */
    open fun getDefaultRange(): Int {
        return 0
    }

    /**
     * Optional hook with an empty default, receiving an edge bit set and the pointer id it belongs
     * to.
     */
    open fun onEdgeEvent(edges: Int, pointerId: Int) {}

    open fun onReset() {}

    /**
     * Optional hook with an empty default, told which view became selected and by which pointer.
     */
    open fun onViewSelected(view: View, pointerId: Int) {}

    /**
     * Subclasses must handle every drag state transition, given as a plain int.
     */
    abstract fun onStateChanged(state: Int)

    /**
     * Receives the view's new x and y after a move; required because every implementation must
     * track position.
     */
    abstract fun onViewMoved(view: View, x: Int, y: Int)

    /**
     * Receives the release velocities in both axes, letting the subclass decide where the view
     * settles.
     */
    abstract fun onViewReleased(view: View, velocityX: Float, velocityY: Float)

    /**
     * Returns whether the given pointer may take hold of this view; false leaves the view unmoved.
     */
    abstract fun canCapture(view: View, pointerId: Int): Boolean

    /**
     * Must return the allowed x for a proposed position, e.g. clamp 500 to 300 when 300 is the
     * right limit.
     */
    abstract fun clampHorizontal(view: View, position: Int): Int

    /**
     * Vertical counterpart of clampHorizontal, returning the permitted y for the proposed value.
     */
    abstract fun clampVertical(view: View, position: Int): Int

    companion object {

        const val ZERO = 0

        /**
         * Static and nullable, so readers must allow for null until something assigns a thread.
         */
        @JvmField
        var mainThread: Thread? = null

        /**
         * Stays null until initNavigation is called; each call replaces the registry with a new
         * one.
         */
        @JvmField
        var navigation: NavigatorRegistry? = null

        @JvmStatic
        fun initNavigation(navigators: Set<*>) {
            // Builds a linked set from a fixed list of fifteen handlers, so their order is kept
            // and a duplicate entry would be dropped. It passes that set to NavigatorRegistry
            // together with the caller's navigators, which are typed only as Set<*> here.
            navigation = NavigatorRegistry(
                linkedSetOf(
                    *arrayOf<NavigationHandler>(
                        com.dallenia.safepath.family.core.navigation.bedtime.BedTimeNavigation(),
                        com.dallenia.safepath.family.core.navigation.drive.DriveNavigator(),
                        com.dallenia.safepath.family.core.navigation.filters.FiltersNavigator(),
                        com.dallenia.safepath.family.core.navigation.internetusage.InternetNavigationHandler(),
                        com.dallenia.safepath.family.core.navigation.locationalerts.LocationAlertsNavigationHandler(),
                        com.dallenia.safepath.family.core.navigation.networklimits.NetworkLimitsNavigation(),
                        com.dallenia.safepath.family.core.navigation.offtime.OffTimeNavigation(),
                        com.dallenia.safepath.family.core.navigation.permissions.PermissionNavigationHandler(),
                        SettingsNavigationHandler(),
                        SubscriptionNavigationHandler(),
                        com.dallenia.safepath.family.core.navigation.timelimits.TimeLimitsNavigator(),
                        ProfileNavigationHandler(),
                        com.dallenia.safepath.family.core.navigation.devicepasscode.DevicePasscodeNavigator(),
                        PrivacyNavigationHandler(),
                        com.dallenia.safepath.family.core.navigation.screentime.ScreenTimeNavigationHandler()
                    )
                ), navigators
            )
        }

        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun Float.roundToLong(): Long {
            // Widening to Double keeps the value exact before rounding, so 2.5f becomes 2.5 and
            // rounds to 3.
            val value = toDouble()
            // NaN has no long equivalent and Math.round would quietly return 0, so it is rejected.
            // Infinities are not checked and saturate to Long.MAX_VALUE or Long.MIN_VALUE.
            if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Math.round rounds halves toward positive infinity, so -2.5 gives -2 rather than -3.
            return Math.round(value)
        }

        @JvmStatic
        fun placeBelow(set: ConstraintSet, view: View, anchor: View) {
            // Start and end go to the parent with a false flag, giving chain style 1 (spread
            // inside) on both sides.
            connectToParentStart(set, view, false)
            connectToParentEnd(set, view, false)
            // Side 4 is BOTTOM and target 0 is the parent, so the view is held between the
            // anchor's bottom above and the parent's bottom below.
            set.connect(view.id, 4, 0, 4)
            connectTopToBottomOf(set, view, anchor)
            // Style 2 is CHAIN_PACKED, which keeps the view packed against its vertical
            // constraints instead of spreading.
            set.setVerticalChainStyle(view.id, 2)
        }

        @JvmStatic
        fun chainThreeCentered(set: ConstraintSet, first: View, second: View, third: View) {
            // Links first, second and third into one horizontal chain: parent start, then each end
            // to the next view's start and back, then parent end. ConstraintLayout reads the chain
            // style from the head, the first view.
            connectToParentStart(set, first, false)
            connectEndToStartOf(set, first, second)
            // Top (3) and bottom (4) of each view both go to the parent (0), so all three are
            // centred vertically in the parent.
            set.connect(first.id, 4, 0, 4)
            set.connect(first.id, 3, 0, 3)
            connectStartToEndOf(set, second, first)
            connectEndToStartOf(set, second, third)
            set.connect(second.id, 4, 0, 4)
            set.connect(second.id, 3, 0, 3)
            connectStartToEndOf(set, third, second)
            // A style is also set on the tail here, but only the head's style decides how the
            // chain is spread.
            connectToParentEnd(set, third, false)
            set.connect(third.id, 4, 0, 4)
            set.connect(third.id, 3, 0, 3)
        }

        @JvmStatic
        fun placeAbove(set: ConstraintSet, view: View, anchor: View) {
            // Mirror of placeBelow: the view spans parent start to end and sits between the parent
            // top and the anchor's top edge.
            connectToParentStart(set, view, false)
            connectToParentEnd(set, view, false)
            set.connect(view.id, 3, 0, 3)
            // Bottom (4) of the view goes to top (3) of the anchor, so the anchor must already
            // have an id in the same ConstraintSet.
            set.connect(view.id, 4, anchor.id, 3)
            set.setVerticalChainStyle(view.id, 2)
        }

        @JvmStatic
        fun chainTwoBelow(set: ConstraintSet, first: View, second: View, anchor: View) {
            // Passing true gives horizontal chain style 0 (CHAIN_SPREAD), so the two views share
            // the row with equal gaps around them.
            connectToParentStart(set, first, true)
            connectEndToStartOf(set, first, second)
            set.connect(first.id, 4, 0, 4)
            // Both views hang from the anchor's bottom and are also tied to the parent bottom, so
            // each is vertically balanced in that space.
            connectTopToBottomOf(set, first, anchor)
            connectStartToEndOf(set, second, first)
            connectToParentEnd(set, second, true)
            set.connect(second.id, 4, 0, 4)
            connectTopToBottomOf(set, second, anchor)
            // Vertical style 0 is CHAIN_SPREAD for each view's vertical connections.
            set.setVerticalChainStyle(first.id, 0)
            set.setVerticalChainStyle(second.id, 0)
        }

        @JvmStatic
        fun chainTwoBelowUnanchored(set: ConstraintSet, first: View, second: View, anchor: View) {
            // Same horizontal chain as chainTwoBelow, but the bottoms are not tied to the parent.
            connectToParentStart(set, first, true)
            connectEndToStartOf(set, first, second)
            connectStartToEndOf(set, second, first)
            connectToParentEnd(set, second, true)
            connectTopToBottomOf(set, first, anchor)
            connectTopToBottomOf(set, second, anchor)
            // Target -1 is ConstraintSet.UNSET, which leaves the bottom edge with no target, so
            // each view sits directly under the anchor instead of being centred below it.
            set.connect(second.id, 4, -1, 4)
            set.connect(first.id, 4, -1, 4)
        }

        @JvmStatic
        fun chainTwoAtTop(set: ConstraintSet, first: View, second: View) {
            // Two-view spread chain pinned to the parent top, with bottoms unset so the views stay
            // at the top edge instead of being centred.
            connectToParentStart(set, first, true)
            connectEndToStartOf(set, first, second)
            connectStartToEndOf(set, second, first)
            connectToParentEnd(set, second, true)
            set.connect(first.id, 3, 0, 3)
            set.connect(second.id, 3, 0, 3)
            set.connect(first.id, 4, -1, 4)
            set.connect(second.id, 4, -1, 4)
            set.setVerticalChainStyle(first.id, 0)
            set.setVerticalChainStyle(second.id, 0)
        }

        @JvmStatic
        fun connectToParentEnd(set: ConstraintSet, view: View, wrapContent: Boolean) {
            // Side 7 is END and 0 is the parent; the boolean picks chain style 0 (spread) when
            // true and 1 (spread inside) when false.
            set.connect(view.id, 7, 0, 7)
            set.setHorizontalChainStyle(view.id, if (!wrapContent) 1 else 0)
        }

        @JvmStatic
        fun connectEndToStartOf(set: ConstraintSet, view: View, other: View) {
            // The view's end (7) goes to the other view's start (6), which is one half of a
            // horizontal chain link.
            set.connect(view.id, 7, other.id, 6)
        }

        @JvmStatic
        fun connectToParentStart(set: ConstraintSet, view: View, wrapContent: Boolean) {
            // Side 6 is START; the flag selects the chain style exactly as in connectToParentEnd.
            set.connect(view.id, 6, 0, 6)
            set.setHorizontalChainStyle(view.id, if (!wrapContent) 1 else 0)
        }

        @JvmStatic
        fun connectStartToEndOf(set: ConstraintSet, view: View, other: View) {
            // The view's start (7→6 reversed) is tied to the other view's end, completing the
            // two-way link a chain needs.
            set.connect(view.id, 6, other.id, 7)
        }

        @JvmStatic
        fun connectTopToBottomOf(set: ConstraintSet, view: View, other: View) {
            // The view's top (3) is tied to the other view's bottom (4), stacking it below.
            set.connect(view.id, 3, other.id, 4)
        }

        @JvmStatic
        fun historyDeviceName(context: Context, event: HistoryItemEntry, convertEvents: Boolean): String {
            // Without conversion the raw device name is returned unchanged.
            var deviceName = event.deviceName
            val parentName = event.profileName
            if (convertEvents) {
                // multiple devices per profile -> show plus device name
                deviceName = if (event.profileNumberOfDevices > 1) {
                    context.getString(
                        StringIds.device_detail_history_arrived_zone_name,
                        parentName,
                        deviceName
                    )
                } else {
                    parentName
                }
            }
            return deviceName
        }

        @JvmStatic
        fun matchesStringResource(context: Context, stringResource: Int, name: String): Boolean {
            // The name is trimmed of spaces and control characters, then split on single spaces
            // into words. Example: " Home Zone " becomes ["Home", "Zone"].
            val names = name.trim { it <= ' ' }.split(" ".toRegex())

            var matched = false
            val ignoreCase = true
            // Each word is compared case-insensitively with the trimmed resource text, and the
            // loop stops at the first hit. Example: if the resource reads "home", then "Home"
            // matches and the result is true.
            for (sub in names) {
                if (sub.equals(context.getString(stringResource).trim { it <= ' ' }, ignoreCase)) {
                    matched = true
                    break
                }
            }
            return matched
        }

        @JvmStatic
        fun historyEventIcon(context: Context, entry: HistoryItemEntry): Int {
            val event = entry.event
            // -1 means no icon, and it is returned when the entry has no event or no type, when
            // the type is not handled, or when an emergency call has no data or another action.
            var icon = -1
            if (event != null && event.type != null) {
                when (event.type) {
                    NotificationType.GeofenceEvent, NotificationType.GeofenceGroupEvent -> {
                        // Plain geofence events carry a GeofenceEvent directly, while group events
                        // wrap one inside FullGeofenceEvent.outEvent, so both end up as the same
                        // payload type.
                        val data: GeofenceEvent? = if (event.type == NotificationType.GeofenceEvent) {
                            event.data as GeofenceEvent?
                        } else if (event.data != null) {
                            (event.data as FullGeofenceEvent).outEvent.data as GeofenceEvent?
                        } else {
                            null
                        }
                        val areaIcon: Int
                        if (data != null) {
                            val geofenceName = data.geofenceName
                            // Default zone names are tested in the order 1, 2, 3, and the first
                            // match wins. A geofence whose name contains a word equal to a default
                            // zone name gets that zone's icon.
                            areaIcon = if (matchesStringResource(context, StringIds.safezone_management_name_default_1, geofenceName)) {
                                DrawableIds.ic_area_default_1
                            } else if (matchesStringResource(context, StringIds.safezone_management_name_default_2, geofenceName)) {
                                DrawableIds.ic_area_default_2
                            } else if (matchesStringResource(context, StringIds.safezone_management_name_default_3, geofenceName)) {
                                DrawableIds.ic_area_default_3
                            } else {
                                -1
                            }
                        } else {
                            areaIcon = -1
                        }
                        // Any geofence without a default-name match, including one with no
                        // payload, falls back to the general area icon, so geofence types never
                        // yield -1.
                        icon = if (areaIcon == -1) DrawableIds.ic_area_general else areaIcon
                    }
                    NotificationType.EmergencyCall -> {
                        val data = event.data as EmergencyCall?
                        if (data != null) {
                            // Only Add and Delete actions set an icon; any other action leaves -1.
                            if (data.action == EmergencyCallAction.Add) {
                                icon = DrawableIds.ic_detail_events_911_call
                            } else if (data.action == EmergencyCallAction.Delete) {
                                icon = DrawableIds.ic_detail_events_911_call_cleared
                            }
                        }
                    }
                    NotificationType.Sos -> icon = DrawableIds.ic_detail_events_sos
                    NotificationType.SosClear -> icon = DrawableIds.ic_detail_events_sos_cleared
                    // Several types share an icon: check-in with scheduled alert, both battery
                    // types, and waypoint with place visited.
                    NotificationType.CheckInEvent, NotificationType.ScheduledAlert ->
                        icon = DrawableIds.ic_detail_events_checkin
                    NotificationType.LightSensorStateChanged -> icon = DrawableIds.ic_detail_events_ambient_light
                    NotificationType.BatteryStateChanged, NotificationType.BatteryLevelLow ->
                        icon = DrawableIds.ic_battery_map
                    NotificationType.CollisionEvent -> icon = DrawableIds.ic_event_crash_detection
                    NotificationType.Waypoint, NotificationType.PlaceVisited ->
                        icon = DrawableIds.ic_detail_events_area_location
                    else -> {}
                }
            }
            return icon
        }

        @JvmStatic
        fun historyEventDescription(
            context: Context,
            resources: DeviceTypeResources,
            entry: HistoryItemEntry,
            convertEvents: Boolean
        ): SpannableStringBuilder {
            // Used raw, without historyDeviceName conversion, by the light sensor and battery
            // state branches only.
            val deviceName = entry.deviceName
            val deviceType = entry.deviceType
            // Unlike historyEventIcon, the event and its type are read without a null check.
            val event = entry.event
            // Every branch writes into this one builder. Types that are not handled, and payloads
            // with missing data, return it empty.
            val builder = SpannableStringBuilder()
            // Reused by the NotAvailable scheduled alert for its date text and by PlaceVisited for
            // its duration text. It stays empty when that source data is missing.
            var extra = ""
            when (event.type) {
                NotificationType.GeofenceEvent -> {
                    val name = historyDeviceName(context, entry, convertEvents)
                    val data = event.data as GeofenceEvent
                    // Direction picks the template: IN uses the arrived string, and every other
                    // type uses the left string.
                    if (data.type == GeofenceEventType.IN) {
                        // Called with the context, a template id, its format arguments, 0 and the
                        // target builder; the same call shape is used throughout.
                        com.google.crypto.tink.aead.q.q(
                            context, StringIds.device_detail_history_arrived_zone,
                            arrayOf<Any?>(name, data.geofenceName), 0, builder
                        )
                    } else {
                        com.google.crypto.tink.aead.q.q(
                            context, StringIds.device_detail_history_left_zone,
                            arrayOf<Any?>(name, data.geofenceName), 0, builder
                        )
                    }
                }
                // Group events report only the out-event's geofence name, using the "at zone"
                // template.
                NotificationType.GeofenceGroupEvent -> {
                    val name = historyDeviceName(context, entry, convertEvents)
                    val data = event.data as FullGeofenceEvent?
                    if (data != null) {
                        val outData = data.outEvent.data as GeofenceEvent?
                        if (outData != null) {
                            com.google.crypto.tink.aead.q.q(
                                context, StringIds.device_detail_history_at_zone,
                                arrayOf<Any?>(name, outData.geofenceName), 0, builder
                            )
                        }
                    }
                }
                NotificationType.EmergencyCall -> {
                    val data = event.data as EmergencyCall
                    val name = historyDeviceName(context, entry, convertEvents)
                    // The label is fetched separately so that its position in the final text can
                    // be found and coloured.
                    val label = context.getString(StringIds.device_detail_history_emergency_call)
                    if (data.action == EmergencyCallAction.Add) {
                        // The message is parsed as HTML in legacy mode (0), so markup inside the
                        // template or the name turns into styled spans.
                        builder.append(
                            HtmlCompat.fromHtml(
                                context.getString(StringIds.device_detail_history_emergency_call_message, name, label),
                                0
                            )
                        )
                        // lastIndexOf picks the final occurrence, so a name that also contains the
                        // label text does not steal the colour.
                        val start = builder.toString().lastIndexOf(label)
                        val color = ContextCompat.getColor(context, ColorIds.event_alert)
                        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either
                        // edge is not coloured.
                        builder.setSpan(ForegroundColorSpan(color), start, label.length + start, 33)
                    } else if (data.action == EmergencyCallAction.Delete) {
                        // The clearing profile (profileName2) is named only when it is non-empty;
                        // otherwise the invisible-admin template names just the profile.
                        if (entry.profileName2 != null && !entry.profileName2.isEmpty()) {
                            com.google.crypto.tink.aead.q.q(
                                context,
                                StringIds.device_detail_history_emergency_call_cleared_message,
                                arrayOf<Any?>(entry.profileName2, entry.profileName), 0, builder
                            )
                        } else {
                            com.google.crypto.tink.aead.q.q(
                                context,
                                StringIds.device_detail_history_emergency_call_cleared_message_invisible_admin,
                                arrayOf<Any?>(entry.profileName), 0, builder
                            )
                        }
                    }
                }
                NotificationType.Sos -> {
                    val data = event.data as Sos
                    val name = historyDeviceName(context, entry, convertEvents)
                    val label = context.getString(StringIds.device_detail_history_family_alert)
                    // An empty or null address switches to the unknown-address template, which
                    // takes two arguments instead of three.
                    if (TextUtils.isEmpty(data.address)) {
                        com.google.crypto.tink.aead.q.q(
                            context,
                            StringIds.device_detail_history_family_alert_message_unknown_address,
                            arrayOf<Any?>(name, label), 0, builder
                        )
                    } else {
                        com.google.crypto.tink.aead.q.q(
                            context, StringIds.device_detail_history_family_alert_message,
                            arrayOf<Any?>(name, label, data.address), 0, builder
                        )
                    }
                    // This searches the builder's current text for the label and colours its last
                    // occurrence with the alert colour, using the same flag as above.
                    val start = builder.toString().lastIndexOf(label)
                    val color = ContextCompat.getColor(context, ColorIds.event_alert)
                    builder.setSpan(ForegroundColorSpan(color), start, label.length + start, 33)
                }
                NotificationType.SosClear -> {
                    // Same visible and invisible clearer choice as the emergency call Delete
                    // branch, with the alert label passed as the third argument.
                    if (entry.profileName2 != null && !entry.profileName2.isEmpty()) {
                        val label = context.getString(StringIds.device_detail_history_family_alert)
                        com.google.crypto.tink.aead.q.q(
                            context, StringIds.device_detail_history_family_clear_alert_message,
                            arrayOf<Any?>(entry.profileName2, entry.profileName, label), 0, builder
                        )
                    } else {
                        com.google.crypto.tink.aead.q.q(
                            context,
                            StringIds.device_detail_history_family_clear_alert_message_invisible_admin,
                            arrayOf<Any?>(entry.profileName), 0, builder
                        )
                    }
                }
                NotificationType.CheckInEvent -> {
                    val data = event.data as CheckInEvent
                    val name = historyDeviceName(context, entry, convertEvents)
                    // A check-in names its address when it has one and otherwise uses the shorter
                    // template.
                    if (!TextUtils.isEmpty(data.address)) {
                        com.google.crypto.tink.aead.q.q(
                            context, StringIds.device_detail_history_checked_in,
                            arrayOf<Any?>(name, data.address), 0, builder
                        )
                    } else {
                        com.google.crypto.tink.aead.q.q(
                            context, StringIds.device_detail_history_checked_in_no_address,
                            arrayOf<Any?>(name), 0, builder
                        )
                    }
                }
                NotificationType.ScheduledAlert -> {
                    val data = event.data as ScheduledAlert
                    // Matching is on the enum constant's name string, so renaming a constant sends
                    // it to the fallback branch. Each case returns straight away.
                    when (data.type.name) {
                        "Available" -> {
                            val time = DateHelpers.formatAlertTime(data.time, context)
                            val name = data.name
                            val location = data.location
                            com.google.crypto.tink.aead.q.q(
                                context, StringIds.device_detail_scheduled_alert_available_text,
                                arrayOf<Any?>(
                                    time, name,
                                    if (location == null)
                                        context.getString(StringIds.device_detail_scheduled_alert_location_not_available)
                                    else
                                        kotlin.reflect.f0.Z(context, location.accuracy),
                                    data.address
                                ), 0, builder
                            )
                            return builder
                        }
                        "NoLocation" -> {
                            com.google.crypto.tink.aead.q.q(
                                context, StringIds.device_detail_scheduled_alert_no_location_text,
                                arrayOf<Any?>(data.name), 0, builder
                            )
                            return builder
                        }
                        "NotAvailable" -> {
                            // Five positional arguments, in this order: name, short date,
                            // formatted location time, accuracy text and address.
                            val args = arrayOfNulls<Any>(5)
                            args[0] = data.name
                            val time: Long? = data.location?.time
                            if (time != null) {
                                // Formats the location timestamp as two-digit month, dash,
                                // two-digit day in the default locale and time zone. It stays
                                // empty when the location or its time is missing.
                                val format: DateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
                                extra = format.format(Date(time))
                            }
                            args[1] = extra
                            // The nullable time is passed through as-is, so DateHelpers must
                            // handle a null value.
                            args[2] = DateHelpers.formatLocationTime(context, data.location?.time)
                            val location = data.location
                            args[3] = if (location == null)
                                context.getString(StringIds.device_detail_scheduled_alert_location_not_available)
                            else
                                kotlin.reflect.f0.Z(context, location.accuracy)
                            args[4] = data.address
                            com.google.crypto.tink.aead.q.q(
                                context, StringIds.device_detail_scheduled_alert_not_available_text, args, 0, builder
                            )
                            return builder
                        }
                        else -> {
                            // Alert types other than the three named ones produce only the
                            // location-not-available text.
                            builder.append(context.getString(StringIds.device_detail_scheduled_alert_location_not_available))
                            return builder
                        }
                    }
                }
                NotificationType.LightSensorStateChanged -> {
                    val data = event.data as LightSensorStateChanged
                    // A null state leaves the builder empty, since the type name and state words
                    // are needed together.
                    if (data.state != null) {
                        // The device type's display name comes from DeviceTypeResources, which
                        // maps the type to a string resource id.
                        val typeName = context.getString(resources.nameResOf(deviceType))
                        val state = data.state
                        val args = arrayOf<Any?>(
                            deviceName, typeName,
                            context.getString(
                                if (state == LightSensorState.Bright) StringIds.light_sensor_state_bright
                                else StringIds.light_sensor_state_dark
                            )
                        )
                        com.google.crypto.tink.aead.q.q(context, StringIds.device_detail_history_light_sensor, args, 0, builder)
                    }
                }
                NotificationType.BatteryStateChanged -> {
                    val data = event.data as BatteryStateChanged
                    if (data.state != null) {
                        val typeName = context.getString(resources.nameResOf(deviceType))
                        val state = data.state
                        // Known battery states map to their own strings, and any other value,
                        // including one added later, falls back to unknown.
                        val stateName = when (state) {
                            BatteryState.Normal -> StringIds.battery_state_normal
                            BatteryState.Charging -> StringIds.battery_state_charging
                            BatteryState.ChargeComplete -> StringIds.battery_state_charge_complete
                            BatteryState.Damaged -> StringIds.battery_state_damaged
                            BatteryState.LowBattery -> StringIds.battery_state_low_battery
                            BatteryState.NotInstalled -> StringIds.battery_state_not_installed
                            else -> StringIds.battery_state_unknown
                        }
                        val args = arrayOf<Any?>(deviceName, typeName, context.getString(stateName))
                        com.google.crypto.tink.aead.q.q(context, StringIds.device_detail_history_battery, args, 0, builder)
                        // A null level skips the percentage. Any non-null value, 0 included, is
                        // appended after a single space.
                        if (data.level != null) {
                            builder.append(' ')
                                .append(context.getString(StringIds.device_detail_history_battery_percentage, data.level))
                        }
                    }
                }
                NotificationType.BatteryLevelLow -> {
                    val data = event.data as BatteryLevelLow
                    val batteryDeviceName = entry.deviceName
                    val profileName = entry.profileName
                    // Always profile-based, whatever convertEvents says. Example: 3 devices gives
                    // the profile-and-device name, and 1 device gives the profile-only name.
                    val name = if (entry.profileNumberOfDevices > 1)
                        context.getString(
                            StringIds.device_detail_history_battery_event_profile_name,
                            profileName,
                            batteryDeviceName
                        )
                    else
                        context.getString(StringIds.device_detail_history_battery_event_only_profile_name, profileName)
                    com.google.crypto.tink.aead.q.q(
                        context, StringIds.device_detail_history_battery_level_low,
                        arrayOf<Any?>(name), 0, builder
                    )
                    // A level of exactly 0 is treated as unknown here and omits the percentage.
                    if (data.level != 0) {
                        // append returns the same builder, so spaced is the builder itself, now
                        // ending with a space.
                        val spaced = builder.append(' ')
                        com.google.crypto.tink.aead.q.q(
                            context, StringIds.device_detail_history_battery_percentage,
                            arrayOf<Any?>(data.level), 0, spaced
                        )
                    }
                }
                NotificationType.CollisionEvent -> {
                    // Unlike most branches, a null payload is tolerated and leaves the description
                    // empty.
                    val data = event.data as Collision?
                    if (data != null) {
                        val name = historyDeviceName(context, entry, convertEvents)
                        var address = data.address
                        // An empty or null address is replaced by the unknown-address string, so
                        // the template always receives text.
                        if (TextUtils.isEmpty(address)) {
                            address = context.getString(StringIds.device_detail_history_collision_unknown_address)
                        }
                        // Driver and Passenger get a role word. Any other occupant type gets null,
                        // which selects the template without an occupant.
                        val occupant: String? = if (data.occupantType == OccupantType.Driver) {
                            context.getString(StringIds.occupant_type_driver_name)
                        } else if (data.occupantType == OccupantType.Passenger) {
                            context.getString(StringIds.occupant_type_passenger_name)
                        } else {
                            null
                        }
                        if (occupant == null) {
                            com.google.crypto.tink.aead.q.q(
                                context, StringIds.device_detail_history_collision,
                                arrayOf<Any?>(address, name), 0, builder
                            )
                        } else {
                            com.google.crypto.tink.aead.q.q(
                                context, StringIds.device_detail_history_collision_for_occupant,
                                arrayOf<Any?>(address, name, occupant), 0, builder
                            )
                        }
                        // The substring that gets coloured comes from its own resource, so it has
                        // to appear word for word in both collision templates.
                        val highlight = context.getString(StringIds.device_detail_history_collision_detected_substring)
                        val start = builder.toString().lastIndexOf(highlight)
                        val color = ContextCompat.getColor(context, ColorIds.event_alert)
                        builder.setSpan(ForegroundColorSpan(color), start, highlight.length + start, 33)
                    }
                }
                NotificationType.Waypoint -> {
                    val data = event.data as Waypoint
                    val name = historyDeviceName(context, entry, convertEvents)
                    // Waypoints without an address use the one-argument template, and otherwise
                    // the name and address are both passed.
                    if (TextUtils.isEmpty(data.address)) {
                        com.google.crypto.tink.aead.q.q(
                            context, StringIds.device_detail_history_waypoint_unknown_address,
                            arrayOf<Any?>(name), 0, builder
                        )
                    } else {
                        com.google.crypto.tink.aead.q.q(
                            context, StringIds.device_detail_history_waypoint,
                            arrayOf<Any?>(name, data.address), 0, builder
                        )
                    }
                }
                NotificationType.PlaceVisited -> {
                    val data = event.data as PlaceVisited
                    val arrivalDate = data.arrivalDate
                    val departureDate = data.departureDate
                    val name = historyDeviceName(context, entry, convertEvents)
                    // A duration is shown only when both arrival and departure exist. Otherwise
                    // extra stays empty and is passed as an empty argument.
                    if (arrivalDate != null && departureDate != null) {
                        extra = context.getString(
                            StringIds.device_detail_history_location_visited_duration,
                            DateUtils.formatDateRange(context, arrivalDate.time, departureDate.time, 540673)
                        )
                    }
                    // Address presence decides between the two-argument and three-argument
                    // templates, and the duration text is always the last argument.
                    if (TextUtils.isEmpty(data.address)) {
                        com.google.crypto.tink.aead.q.q(
                            context, StringIds.device_detail_history_location_visited_unknown_address,
                            arrayOf<Any?>(name, extra), 0, builder
                        )
                    } else {
                        com.google.crypto.tink.aead.q.q(
                            context, StringIds.device_detail_history_location_visited,
                            arrayOf<Any?>(name, data.address, extra), 0, builder
                        )
                    }
                }
                else -> {}
            }
            // Reached by every type except ScheduledAlert, which returns earlier.
            return builder
        }
    }
}
