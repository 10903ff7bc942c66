/*
 * Tests EditCustomTimeLimitsViewModel on its own, with no activity. start loads profile 2, whose
 * games category has an android limit of 60 minutes on Monday. viewModel builds the model from the
 * component's services and a TimeLimitApi made by the app's Retrofit factory. A Monday save meets
 * that android limit and throws ChildOverwriteException unless its confirm flag is true. A Tuesday
 * save goes through unconfirmed, and each saved result is one all-platform entry.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.att.securefamilyplus.SecureFamilyApplication;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitDataManagerProvider;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom.EditCustomTimeLimitsViewModel;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom.ui.EditCustomTimeLimitsUiState;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;
import com.dallenia.safepath.family.core.data.remote.TimeLimitApi;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.util.Collections;

import stubs.backend.BackendServer;

/** Custom limits of a category, saved unless they would replace a platform's limits unconfirmed. */
@RunWith(RobolectricTestRunner.class)
public class CustomTimeLimitsTest {
    private BackendServer server;
    private EditCustomTimeLimitsViewModel model;

    @Before
    public void start() {
        server = BackendServer.shared();
        server.clear();
        server.load("{\"profiles\": [{\"id\": 2, \"name\": \"Tom\", \"type\": \"Child\"}], \"timeLimits\": {\"2\": [{\"category\": {\"id\": \"games\"},"
                + " \"platforms\": [{\"platform\": \"android\", \"dayLimits\": [{\"day\": \"MONDAY\", \"minutes\": 60}]}]}]}}");
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        model = viewModel(2L);
    }

    private static EditCustomTimeLimitsViewModel viewModel(long profileId) {
        ApplicationComponent app = ((SecureFamilyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        TimeLimitApi api = (TimeLimitApi) app.retrofitServiceFactoryProvider.get().createService(TimeLimitApi.class);
        EditCustomTimeLimitsViewModel model = new EditCustomTimeLimitsViewModel(app.profileServiceProvider.get(),
                app.schedulerProviderProvider.get(), new TimeLimitDataManagerProvider(api, profileId));
        // Selecting games before any save makes the seeded category's limits the ones being
        // edited.
        model.setSelectedCategory(new ParentalControlCategory("games", null));
        return model;
    }

    /**
     * Builds a UI state holding a single day, for example MONDAY mapped to 30 minutes.
     */
    private static EditCustomTimeLimitsUiState limit(DayOfWeek day, int minutes) {
        return new EditCustomTimeLimitsUiState(Collections.singletonMap(day, minutes), false);
    }

    /**
     * Reads the platforms of the first category limit the time limit service holds. Their toString
     * gives the compared text, such as platform=all with its day limits.
     */
    private String savedLimits() {
        return model.getTimeLimitService().getCategoryTimeLimits().getValue().get(0).getPlatforms().toString();
    }

    @Test
    public void aConflictWarnsAndSavesOnlyOnceConfirmed() throws Exception {
        try {
            // Unconfirmed, the Monday save throws and the android limits are still held.
            // Confirmed, the same save replaces them with a 30-minute Monday limit for all
            // platforms.
            model.saveTimeLimits(limit(DayOfWeek.MONDAY, 30), false);
            fail();
        } catch (EditCustomTimeLimitsViewModel.ChildOverwriteException expected) {
            assertTrue(savedLimits().contains("android"));
        }
        model.saveTimeLimits(limit(DayOfWeek.MONDAY, 30), true);
        assertEquals("[PlatformTimeLimits(platform=all, dayLimits=[DayLimit(day=MONDAY, minutes=30)])]", savedLimits());
    }

    @Test
    public void limitsOfOtherDaysSaveWithoutAWarning() throws Exception {
        model.saveTimeLimits(limit(DayOfWeek.TUESDAY, 45), false);
        assertEquals("[PlatformTimeLimits(platform=all, dayLimits=[DayLimit(day=TUESDAY, minutes=45)])]", savedLimits());
        assertFalse(model.getShowErrorFlow().getValue());
    }

    @Test
    public void aFailedSaveShowsTheError() throws Exception {
        // The time limit service is fetched while the server still holds the profile's limits.
        // Clearing the server afterwards makes the save fail, and the error flow turns true.
        model.getTimeLimitService();
        server.clear();
        model.saveTimeLimits(limit(DayOfWeek.TUESDAY, 45), false);
        assertTrue(model.getShowErrorFlow().getValue());
    }
}
