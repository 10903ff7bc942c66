package com.dallenia.safepath.family.core.helpers;

/** Helpers about devices; DeviceRepository is given one. */
public class DeviceHelper {
    // family hub: the backend sends no emergency-call time, so a device has none
    public static java.util.Date getEmergencyCallDate(com.dallenia.safepath.family.shared.data.model.core.device.Device device) {
        return null;
    }

    /** A cell's spoken text; an active SOS is said first. */
    public static String buildContentDescription(boolean sosActive, String description, android.content.Context context) {
        return sosActive ? context.getString(com.dallenia.safepath.family.core.StringIds.view_family_hub_sos_content_description, description) : description;
    }
}
