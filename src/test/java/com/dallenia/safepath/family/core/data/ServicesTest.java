/*
 * Drives DeviceService, ProfileService and AccountService against the stub backend: registering a
 * device with the account key, following a server-side profile move into the current profile,
 * patching a profile, and deactivating the account.
 */
package com.dallenia.safepath.family.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.service.AccountService;
import com.dallenia.safepath.family.core.data.service.DeviceService;
import com.dallenia.safepath.family.core.data.service.ProfileService;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * "k1" is the account key register must present; the phone number carries a +1 prefix.
     */
    private static final String FAMILY = "{\"account\":{\"id\":\"a1\",\"name\":\"Anna\",\"phoneNumber\":\"+15555550101\",\"key\":\"k1\"},"
            + "\"profiles\":[{\"id\":1,\"name\":\"Anna\",\"type\":\"Admin\"},{\"id\":2,\"name\":\"Tom\",\"type\":\"Child\"}]}";

    @Test
    public void registeredDeviceLeadsToItsUsersProfileWhichCanBePatched() {
        BackendServer server = Backend.start(FAMILY);
        DeviceService devices = Backend.app().deviceServiceProvider.get();
        ProfileService profiles = Backend.app().profileServiceProvider.get();

        // A key that does not match the account's is rejected with UNAUTHORIZED.
        devices.register("wrong", device -> device.setName("x")).test().awaitDone(5, TimeUnit.SECONDS)
                .assertError(e -> ((RepositoryException) e).getErrorType() == ErrorType.UNAUTHORIZED);
        // The configure callback names the new device before it is sent, so the server stores
        // "Tom's phone".
        Device own = devices.register("k1", device -> device.setName("Tom's phone")).blockingGet();
        assertEquals("Tom's phone", server.find("devices", own.getId()).get("name").getAsString());
        // get() with no id returns the device just registered, now this app's own.
        assertEquals(own.getId(), devices.get().getId());

        // the backend puts the new device in Tom's profile; refreshing the device brings that here
        server.find("devices", own.getId()).addProperty("profileId", 2);
        devices.refresh(own.getId()).blockingAwait();
        profiles.loadCurrentProfile().blockingAwait();
        assertEquals("Tom", profiles.getCurrentProfile().blockingGet().getName());

        // The body is a JSON Patch replacing /name; the cached profile is expected to show the
        // result right after.
        profiles.patchProfile(2L, "[{\"op\":\"replace\",\"path\":\"/name\",\"value\":\"Tommy\"}]").blockingGet();
        assertEquals("Tommy", profiles.getProfile(2L).getName());
    }

    @Test
    public void accountIsKeptAndDeactivated() {
        BackendServer server = Backend.start(FAMILY);
        AccountService accounts = Backend.app().accountServiceProvider.get();

        Account account = accounts.get().blockingGet();
        // Country code 1 comes from the number's +1 prefix.
        assertEquals(1, account.getPhoneNumber().getCountryCode());

        accounts.deactivateAccount().blockingAwait();
        assertFalse(server.account().get("active").getAsBoolean());
        // After deactivation the backend no longer finds the account, so refreshing fails with
        // NOT_FOUND.
        accounts.refresh().test().awaitDone(5, TimeUnit.SECONDS)
                .assertError(e -> ((RepositoryException) e).getErrorType() == ErrorType.NOT_FOUND);
    }
}
