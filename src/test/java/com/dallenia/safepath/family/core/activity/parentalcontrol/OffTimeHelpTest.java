/*
 * Checks that the help menu action on both off-time screens starts FaqActivity. A
 * ProfileDetailsActivity for profile 4 is the host, and its navigate calls start the list and
 * details screens. Each screen is built from the intent the host started, and then its help action
 * is clicked. Only the list's help page is also built, so its title can be read.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.att.securefamilyplus.activities.OverrideOffTimeDetailsActivity;
import com.att.securefamilyplus.activities.OverrideOffTimesActivity;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.faq.FaqActivity;
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity;
import com.dallenia.safepath.family.core.navigation.offtime.OffTimeDetailsAction;
import com.dallenia.safepath.family.core.navigation.offtime.OffTimesAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The off-time screens' help button opens the off-time help page. */
@RunWith(RobolectricTestRunner.class)
public class OffTimeHelpTest {
    @Test
    public void offTimeScreensOpenTheOffTimeHelp() {
        ProfileDetailsActivity host = Robolectric.buildActivity(ProfileDetailsActivity.class,
                ProfileDetailsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 4L)).setup().get();
        // OffTimesAction for profile 4 makes the host start the off-times list, which the next
        // line builds from that intent.
        host.navigate(new OffTimesAction(4L, false));
        OverrideOffTimesActivity list = Robolectric.buildActivity(OverrideOffTimesActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(list).clickMenuItem(R.id.action_help);
        Intent help = shadowOf(list).getNextStartedActivity();
        // Building FaqActivity from the help intent shows which page the intent selects, through
        // the page title.
        FaqActivity page = Robolectric.buildActivity(FaqActivity.class, help).setup().get();
        assertEquals("Off-times help", page.getTitle().toString());

        // The details action carries only profile 4; every field after the id is null.
        host.navigate(new OffTimeDetailsAction(4L, null, null, null, null, null));
        OverrideOffTimeDetailsActivity details = Robolectric.buildActivity(OverrideOffTimeDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(details).clickMenuItem(R.id.action_help);
        assertEquals(FaqActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
