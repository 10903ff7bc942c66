/*
 * Verifies that the what's-new carousel chooses its slides by the current profile's type. An admin
 * profile gets five slides whose help links open a page with a whitelisted URL, and whose last
 * button opens the main screen. A child profile gets four slides, starting with the child title
 * and with the help link hidden. family() loads the device and the current profile into the app's
 * services before the screen is built, and open() waits until the pager has an adapter.
 */
package com.att.securefamilyplus.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.att.securefamilyplus.R;
import com.att.securefamilyplus.activities.carousel.OverrideWhatIsNewActivity;
import com.dallenia.safepath.family.core.data.model.WhiteListUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WhatIsNewTest {

    /** The family with this device in profile 1 of the given type. */
    private static void family(String type) {
        // The backend device id must be this device's udid so that the refresh puts the device in
        // profile 1 of the given type.
        String udid = OnboardingBackend.app().udidProvider.get();
        OnboardingBackend.start(OnboardingBackend.FAMILY.replaceFirst("\\}$",
                ",\"profiles\":[{\"id\":1,\"name\":\"A\",\"type\":\"" + type + "\"}],\"devices\":[{\"id\":\"" + udid + "\",\"profileId\":1}]}"));
        OnboardingBackend.app().deviceServiceProvider.get().refresh(udid).blockingAwait();
        OnboardingBackend.app().profileServiceProvider.get().loadCurrentProfile().blockingAwait();
    }

    /**
     * Returns the activity through a one-element array, so the caller gets both the activity and
     * its pager from one call.
     */
    private static ViewPager2 open(OverrideWhatIsNewActivity[] screen) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, app.getString(R.string.WhatIsNewActivity));
        // visible() attaches the window so the pager lays out and creates the page views that
        // page() reads.
        screen[0] = Robolectric.buildActivity(OverrideWhatIsNewActivity.class, intent).setup().visible().get();
        ViewPager2 pager = screen[0].findViewById(R.id.carousel_pager);
        // The adapter is set asynchronously; this polls for up to about 5 s, and the extra idle
        // afterwards lets the pager bind its first page.
        for (int i = 0; i < 250 && pager.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    private static View page(ViewPager2 pager) {
        // ViewPager2's first child is its RecyclerView; the tests read that RecyclerView's child 0
        // as the page that was just selected.
        return ((RecyclerView) pager.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void adultSlidesLinkTheirHelpAndTheLastButtonOpensMain() throws Exception {
        family("Admin");
        OverrideWhatIsNewActivity[] screen = new OverrideWhatIsNewActivity[1];
        ViewPager2 pager = open(screen);
        assertEquals(5, pager.getAdapter().getItemCount());

        // A non-animated jump, so a single looper idle settles slide index 1.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        page(pager).findViewById(R.id.help_link).performClick();
        Intent help = shadowOf(screen[0]).getNextStartedActivity();
        // The help link on slide index 1 opens the HELP_2 whitelisted address.
        assertEquals(WhiteListUrl.HELP_2.getUrl(), help.getStringExtra("EXTRA_URL"));

        // Index 4 is the last of the five admin slides.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        page(pager).findViewById(R.id.slide_button).performClick();
        assertEquals(screen[0].getString(R.string.MainActivity), shadowOf(screen[0]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void childProfileGetsTheChildSlides() throws Exception {
        family("Child");
        OverrideWhatIsNewActivity[] screen = new OverrideWhatIsNewActivity[1];
        ViewPager2 pager = open(screen);
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(screen[0].getString(R.string.whats_new_slide_child_1_title),
                ((TextView) page(pager).findViewById(R.id.title_text_view)).getText().toString());
        // The child slide hides its help link completely, so it takes no space.
        assertEquals(View.GONE, page(pager).findViewById(R.id.help_link).getVisibility());
    }
}
