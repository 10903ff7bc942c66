/*
 * Checks that LocalizationService starts with no texts and an empty language, takes both from the
 * backend when a locale loads, and keeps the previous language when loading a locale the backend
 * lacks fails.
 */
package com.dallenia.safepath.family.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallenia.safepath.family.core.data.service.LocalizationService;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalizationServiceTest {

    @Test
    public void loadingALocaleStoresItsTextsAndLanguage() {
        Backend.start("{\"localization\":{\"fr\":{\"greeting\":\"Bonjour\"}}}");
        LocalizationService localization = Backend.app().localizationServiceProvider.get();
        assertTrue(localization.getLocalization().isEmpty());
        assertEquals("", localization.getLanguage());

        localization.loadLocalization(Locale.FRANCE).blockingAwait();

        assertEquals("Bonjour", localization.getLocalization().get("greeting"));
        assertEquals("fr", localization.getLanguage());
        // The backend holds only "fr", so Japanese errors, and the assertion after it shows a
        // failed load leaves "fr" in place.
        localization.loadLocalization(Locale.JAPAN).test().assertError(Throwable.class);
        assertEquals("fr", localization.getLanguage());
    }
}
