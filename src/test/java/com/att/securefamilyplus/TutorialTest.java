/*
 * Checks a signed-out start from the splash through the tutorial to the join-invite screen by
 * driving Robolectric activities and reading the intents that each one starts, rather than letting
 * the platform launch them. The splash's started intent is used to build the tutorial, which also
 * confirms that the intent needs no further setup. The tutorial's four-slide pager and first slide
 * are read from its views, and its button's result is checked against the class that a string
 * resource names.
 */
package com.att.securefamilyplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.att.securefamilyplus.activities.OverridePresentationActivity;
import com.att.securefamilyplus.activities.OverrideSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void signedOutStartShowsTutorialWhoseButtonOpensJoinInvite() {
        // setup() runs create, start and resume, so any redirect the splash makes on start is
        // already queued as its next started intent.
        OverrideSplashActivity splash = Robolectric.buildActivity(OverrideSplashActivity.class).setup().get();
        Intent tutorialIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(OverridePresentationActivity.class.getName(), tutorialIntent.getComponent().getClassName());

        // Building from the splash's own intent passes along whatever extras the splash put in it;
        // visible() attaches the window so the pager lays out its pages.
        OverridePresentationActivity tutorial = Robolectric.buildActivity(OverridePresentationActivity.class, tutorialIntent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = tutorial.findViewById(R.id.slide_pager);
        assertEquals(4, pager.getAdapter().getItemCount());
        // ViewPager2 keeps its pages in a RecyclerView that is its first child, and child 0 of
        // that list is the first page laid out.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        TextView firstTitle = pages.getChildAt(0).findViewById(R.id.title_text_view);
        assertEquals(tutorial.getString(R.string.presentation_general_slide_title), firstTitle.getText().toString());
        TextView description = tutorial.findViewById(R.id.description_text);
        assertTrue(description.getText().toString().contains("safe"));

        tutorial.findViewById(R.id.get_started_button).performClick();
        // The expected target is read from a string resource, so the test follows whichever class
        // that resource names, not a fixed class.
        assertEquals(tutorial.getString(R.string.JoinInviteActivity),
                shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
    }
}
