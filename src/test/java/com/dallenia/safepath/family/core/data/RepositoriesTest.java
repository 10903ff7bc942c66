/*
 * Runs the device, profile, legal-document and circle-device repositories against the stub
 * backend: each refreshes its cache from the server, and changes made through a repository are
 * checked both at the server and in the cache it serves.
 */
package com.dallenia.safepath.family.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.LegalDocument;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.repository.CircleDevicesRepository;
import com.dallenia.safepath.family.core.data.repository.DeviceRepository;
import com.dallenia.safepath.family.core.data.repository.LegalDocumentRepository;
import com.dallenia.safepath.family.core.data.repository.ProfileRepository;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {
    /**
     * Two devices, each tied to one of the two profiles, shared by the device, profile and circle
     * tests.
     */
    private static final String FAMILY = "{\"devices\":[{\"id\":\"d1\",\"name\":\"Anna's phone\",\"profileId\":1},"
            + "{\"id\":\"d2\",\"name\":\"Tom's tablet\",\"profileId\":2}],"
            + "\"profiles\":[{\"id\":1,\"name\":\"Anna\",\"type\":\"Admin\"},{\"id\":2,\"name\":\"Tom\",\"type\":\"Child\"}]}";

    @Test
    public void devicesAreCachedFromTheBackendAndChangedOnIt() {
        BackendServer server = Backend.start(FAMILY);
        DeviceRepository devices = Backend.app().deviceRepositoryProvider.get();

        // The cache is empty until refresh completes, so it has to come before getAll and get.
        devices.refresh().blockingAwait();
        assertEquals(2, devices.getAll().blockingFirst().size());
        assertEquals("Tom's tablet", devices.get("d2").blockingFirst().getName());

        Device renamed = devices.get("d1").blockingFirst();
        renamed.setName("Anna's new phone");
        // An update is expected to write the new name to the server and to the cached device
        // alike.
        devices.update(renamed).blockingGet();
        assertEquals("Anna's new phone", server.find("devices", "d1").get("name").getAsString());
        assertEquals("Anna's new phone", devices.get("d1").blockingFirst().getName());

        // Deleting leaves one device in the cache and nothing under id d1 at the server.
        devices.delete(renamed).blockingGet();
        assertNull(server.find("devices", "d1"));
        assertEquals(1, devices.getAll().blockingFirst().size());
    }

    @Test
    public void deletingAProfileRemovesItOnTheBackend() {
        BackendServer server = Backend.start(FAMILY);
        ProfileRepository profiles = Backend.app().profileRepositoryProvider.get();
        profiles.refresh().blockingAwait();

        Profile tom = profiles.get(2L).blockingFirst();
        // delete emits the profile it removed, here the same Tom read just before.
        assertEquals(tom, profiles.delete(tom).blockingGet());
        assertNull(server.find("profiles", "2"));
        assertEquals("Anna", profiles.getAll().blockingFirst().get(0).getName());

        // deleting it again finds it gone at the backend (404), which counts as done
        assertEquals(tom, profiles.delete(tom).blockingGet());
    }

    @Test
    public void legalDocumentsAreReadInTheDefaultLocale() {
        Backend.start("{\"legalDocuments\":[{\"id\":1,\"type\":\"terms\",\"locale\":\"en-US\",\"title\":\"Terms\"},"
                + "{\"id\":2,\"type\":\"terms\",\"locale\":\"de-DE\",\"title\":\"Bedingungen\"}]}");
        // The default locale picks which documents are kept: with Germany only the de-DE entry of
        // the two survives the refresh.
        Locale.setDefault(Locale.GERMANY);
        try {
            LegalDocumentRepository documents = Backend.app().legalDocumentRepositoryProvider.get();
            documents.refresh().blockingAwait();
            List<LegalDocument> cached = documents.getAll().blockingFirst();
            assertEquals(1, cached.size());
            assertEquals("Bedingungen", cached.get(0).getTitle());
        } finally {
            // Setting US in finally keeps the German default from reaching tests that run later in
            // the same process.
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void circleDeviceIsStoredIntoAnEmptyCache() {
        Backend.start(FAMILY);
        CircleDevicesRepository circle = Backend.app().circleDevicesRepositoryProvider.get();

        // No refresh comes first, so the cache is empty when the device is saved, and afterwards
        // it holds exactly that one.
        circle.save(new Device("c1", "Smart TV", "tv", null)).blockingAwait();

        assertEquals("Smart TV", circle.get("c1").blockingFirst().getName());
        assertEquals(1, circle.getAll().blockingFirst().size());
    }
}
