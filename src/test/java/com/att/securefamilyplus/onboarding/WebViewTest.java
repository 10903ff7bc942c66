/*
 * Checks the web view screen, opened through the WebViewActivity resource name. A valid EXTRA_URL
 * is loaded into the web view and TITLE becomes the screen title. A value that is not a URL is
 * never loaded, yet the screen stays open, while an intent without EXTRA_URL finishes the screen
 * during setup.
 */
package com.att.securefamilyplus.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.att.securefamilyplus.R;
import com.dallenia.safepath.family.core.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /** The screen as the drawer opens it: the class named by the WebViewActivity resource. */
    private static WebViewActivity open(String url) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, app.getString(R.string.WebViewActivity)).putExtra("TITLE", "Help");
        // A null url leaves EXTRA_URL out entirely, which is the case that closes the screen.
        if (url != null) intent.putExtra("EXTRA_URL", url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void pageOfTheIntentIsShownUnderItsTitle() {
        WebViewActivity screen = open("https://example.com/help");
        // The test calls setToolbar itself before reading the title.
        screen.setToolbar();
        assertEquals("https://example.com/help", shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Help", screen.getTitle().toString());
    }

    @Test
    public void invalidUrlIsNotLoadedAndNoUrlClosesTheScreen() {
        WebViewActivity screen = open("not a url");
        // A null last-loaded URL shows that the web view was never asked to load anything.
        assertNull(shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(!screen.isFinishing());
        // A second screen, built without EXTRA_URL, is already finishing once setup returns.
        assertTrue(open(null).isFinishing());
    }
}
