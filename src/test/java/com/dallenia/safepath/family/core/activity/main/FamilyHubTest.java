/*
 * Tests the main screen's family hub, using the sign-in and start helpers from MainScreenTest. The
 * family loads as three cells: two members and the home base. Tapping a member's cell opens
 * profile details with that member's id. A device-updating event marks only its own member's cell.
 * A member added by a push, or one created through the profile service, gets a fourth cell.
 * Because loads complete asynchronously, each test polls cells() rather than asserting at once.
 */
package com.dallenia.safepath.family.core.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity;
import com.dallenia.safepath.family.core.component.familyhubprofile.ProfileCellView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The main screen's family hub shows one cell per member from the backend; a tap opens the member's profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FamilyHubTest {

    /**
     * Reads the children of main_content's first child and keeps only the visible ProfileCellViews
     * that hold bound profile data, so hidden or unbound cells are not counted. If that page does
     * not exist yet, the list is empty.
     */
    static List<ProfileCellView> cells(MainActivity activity) {
        List<ProfileCellView> cells = new ArrayList<>();
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.main_content)).getChildAt(0);
        for (int i = 0; page != null && i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof ProfileCellView && child.getVisibility() == View.VISIBLE
                    && ((ProfileCellView) child).getProfileWithDevices() != null) {
                cells.add((ProfileCellView) child);
            }
        }
        return cells;
    }

    @Test
    public void hubShowsTheFamilyAndACellOpensItsProfile() throws Exception {
        MainScreenTest.signIn("d1");
        MainActivity activity = MainScreenTest.startSignedIn();
        // The three cells are the two members plus the home base cell, as the sorted names below
        // confirm.
        MainScreenTest.waitFor(() -> cells(activity).size() == 3);

        List<String> names = new ArrayList<>();
        ProfileCellView tom = null;
        for (ProfileCellView cell : cells(activity)) {
            String name = ((TextView) cell.findViewById(R.id.name_text_view)).getText().toString();
            names.add(name);
            if (name.equals("Tom")) {
                tom = cell;
            }
        }
        // Sorting makes the name check independent of the order in which cells are laid out.
        names.sort(null);
        assertEquals(List.of("Anna", "HOME BASE", "Tom"), names);
        assertEquals("No location yet", ((TextView) tom.findViewById(R.id.status_text_view)).getText().toString());

        tom.findViewById(R.id.profile).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped member's profile id, 2, travels as EXTRA_PROFILE_ID; a missing extra would
        // read back as 0.
        assertEquals(2L, opened.getLongExtra(ProfileDetailsActivity.EXTRA_PROFILE_ID, 0L));
    }

    /** A device being located marks its member's cell (and only that one). */
    @Test
    public void updatingDeviceMarksItsCell() throws Exception {
        MainScreenTest.signIn("d1");
        MainActivity activity = MainScreenTest.startSignedIn();
        MainScreenTest.waitFor(() -> cells(activity).size() == 3);

        com.dallenia.safepath.family.shared.data.model.core.device.Device tomsPhone =
                new com.dallenia.safepath.family.shared.data.model.core.device.Device("d2", "Tom's phone", null, 2L, true, null);
        // Posted on the default bus, the one the hub listens to; FreshEventBus empties it before
        // each test.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.dallenia.safepath.family.core.event.DeviceUpdatingEvent(tomsPhone));
        MainScreenTest.waitFor(() -> statuses(activity).contains("Requesting location…"));
        // Exactly one status begins with "Req", which proves that no other cell was marked.
        assertEquals(List.of("Requesting location…"), statuses(activity).stream().filter(t -> t.startsWith("Req")).collect(java.util.stream.Collectors.toList()));

    }

    /** A member added at the backend gets a cell once its ProfileChanged push is handled (the hub is told). */
    @Test
    public void pushedNewMemberGetsACell() throws Exception {
        stubs.backend.BackendServer server = MainScreenTest.signIn("d1");
        MainActivity activity = MainScreenTest.startSignedIn();
        MainScreenTest.waitFor(() -> cells(activity).size() == 3);

        // Adds profile 4 to the backend's data only; the hub learns of it through the push below.
        server.load("{\"profiles\": [{\"id\": 4, \"name\": \"Mia\", \"type\": \"Child\", \"data\": {}}]}");
        // Delivers a ProfileChanged message with action Add for id 4, which makes the hub reload
        // and add a cell.
        com.dallenia.safepath.family.core.fcm.FcmListenerServiceTest.push("{\"type\":\"ProfileChanged\",\"data\":{\"action\":\"Add\",\"id\":\"4\"}}");
        MainScreenTest.waitFor(() -> cells(activity).size() == 4);
        assertEquals(4, cells(activity).size());
    }

    /** A member created as the add-member screens create it (POST profiles) gets its cell on the next load. */
    @Test
    public void createdMemberGetsACell() throws Exception {
        MainScreenTest.signIn("d1");
        ((com.att.securefamilyplus.SecureFamilyApplication) org.robolectric.RuntimeEnvironment.getApplication()).getApplicationComponent()
                .profileServiceProvider.get().createProfile(new com.dallenia.safepath.family.core.data.model.Profile(null, "Mia",
                        com.dallenia.safepath.family.core.data.model.ProfileType.Child)).blockingGet();
        MainActivity activity = MainScreenTest.startSignedIn();
        MainScreenTest.waitFor(() -> cells(activity).size() == 4);
        assertEquals(4, cells(activity).size());
    }

    private static List<String> statuses(MainActivity activity) {
        List<String> statuses = new ArrayList<>();
        // Collects status texts in cell order, for filtering by the updating test.
        for (ProfileCellView cell : cells(activity)) {
            statuses.add(((TextView) cell.findViewById(R.id.status_text_view)).getText().toString());
        }
        return statuses;
    }
}
