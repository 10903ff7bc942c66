/*
 * Opens the family-profile screen by the class its resource names, either as the onboarding
 * own-profile step or plainly, and checks where its buttons lead. The first test fills in a name
 * and phone number, creates the profile and reads it back from the profile service. The second
 * test goes from the explanation to the form and skips to the main screen.
 */
package com.att.securefamilyplus.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.att.securefamilyplus.R;
import com.dallenia.safepath.family.core.activity.profile.FamilyProfileActivity;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.service.DefaultProfileService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FamilyProfileTest {

    /** As the own-profile step opens it (onboarding, no explanation), or as a plain key opens it. */
    private static FamilyProfileActivity open(boolean fromOwnProfile) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, app.getString(R.string.FamilyProfileActivity));
        // The onboarding extra, with the explanation turned off, opens the form directly.
        if (fromOwnProfile) intent.putExtra("EXTRA_ONBOARDING_FLOW", true).putExtra("EXTRA_SHOW_EXPLANATION_VIEW", false);
        FamilyProfileActivity screen = Robolectric.buildActivity(FamilyProfileActivity.class, intent).setup().get();
        // Idling runs work the screen posted while opening, before the test touches its views.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void memberProfileIsKeptAndAddMemberFollows() {
        FamilyProfileActivity screen = open(true);
        ((EditText) screen.findViewById(R.id.name_edit_text)).setText("Tom");
        ((EditText) screen.findViewById(R.id.view_phone_number_phone_number_edit_text)).setText("5555550102");
        // Creating the profile starts add-member in the onboarding flow.
        screen.findViewById(R.id.create_profile_button).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(screen.getString(R.string.AddMemberProfileActivity), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_ONBOARDING_FLOW", false));
        // The default is true, so this passes only when the extra is present and false.
        assertFalse(next.getBooleanExtra("EXTRA_PROFILE_AVATAR_SELECTED", true));
        // The service's stored profile holds the entered name, the ten entered digits as its
        // national number, and is visible.
        Profile kept = ((DefaultProfileService) OnboardingBackend.app().profileServiceProvider.get()).storedProfile;
        assertEquals("Tom", kept.getName());
        assertEquals(5555550102L, kept.getPhoneNumber().getNationalNumber());
        assertTrue(kept.isVisible());
    }

    @Test
    public void explanationLeadsToTheFormAndSkipGoesToMain() {
        FamilyProfileActivity screen = open(false);
        // Without extras the explanation shows first; continue leads to the form, whose skip
        // button goes to the main screen.
        screen.findViewById(R.id.continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.skip_button).performClick();
        assertEquals(screen.getString(R.string.MainActivity), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
