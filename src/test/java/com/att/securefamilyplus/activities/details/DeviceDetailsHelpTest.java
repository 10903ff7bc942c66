/*
 * Robolectric tests check that the device-details help screen shows only its feature-phone section
 * when the extras name a feature phone, and only its general section otherwise. openHelp has a
 * set-up launcher activity start the help through the DeviceDetailsHelpActivity string resource.
 * It then replays the recorded intent into OverrideDeviceDetailsHelpActivity. line reads one row
 * of a LinearLayout list in that screen.
 */
package com.att.securefamilyplus.activities.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.securefamilyplus.R;
import com.dallenia.safepath.family.core.activity.settings.deactivate.DeactivateAccountExplanationActivity;
import com.dallenia.safepath.family.core.data.model.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailsHelpTest {
    /**
     * The launcher only records the start; the help activity is built from the captured intent
     * whatever component it names, so what carries over is the extras passed through
     * startActivityFromResource.
     */
    private static OverrideDeviceDetailsHelpActivity openHelp(Bundle extras) {
        // the device screens open the help that the DeviceDetailsHelpActivity resource names
        DeactivateAccountExplanationActivity from = Robolectric.buildActivity(DeactivateAccountExplanationActivity.class).setup().get();
        from.startActivityFromResource(R.string.DeviceDetailsHelpActivity, extras);
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call would
        // see the next start, not this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(OverrideDeviceDetailsHelpActivity.class, next).setup().get();
    }

    /**
     * The index is the child position, counted from 0; a child that is not a TextView fails the
     * cast with a ClassCastException.
     */
    private static String line(OverrideDeviceDetailsHelpActivity help, int listId, int index) {
        return ((TextView) ((LinearLayout) help.findViewById(listId)).getChildAt(index)).getText().toString();
    }

    @Test
    public void featurePhoneGetsItsOwnHelp() {
        Bundle extras = new Bundle();
        // DeviceType goes in as a Serializable under this key; the screen's choice of section
        // rests on the value found there.
        extras.putSerializable("EXTRA_DEVICE_TYPE", DeviceType.FeaturePhone);
        OverrideDeviceDetailsHelpActivity help = openHelp(extras);
        assertEquals(View.VISIBLE, help.findViewById(R.id.feature_phone_view).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.all_devices_view).getVisibility());
        assertEquals("A feature phone shares its location through the network.",
                ((TextView) help.findViewById(R.id.device_details_feature_phone_sub_header_1)).getText().toString());
        assertEquals("1. The phone must be on and have signal.", line(help, R.id.device_details_feature_phone_list_2, 0));
        // an empty marker list gives plain lines
        assertEquals("The location is approximate.", line(help, R.id.device_details_feature_phone_list_4, 0));
    }

    @Test
    public void anyOtherDeviceGetsTheGeneralHelp() {
        // Null extras carry no device type, so the general section is expected.
        OverrideDeviceDetailsHelpActivity help = openHelp(null);
        assertEquals(View.VISIBLE, help.findViewById(R.id.all_devices_view).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.feature_phone_view).getVisibility());
        // Index 1 is the second row of the first list, so its text carries the "2." prefix.
        assertEquals("2. Search for the app and install it.", line(help, R.id.first_list, 1));
        assertEquals("Restart the device.", line(help, R.id.fifth_list, 1));
    }
}
