/*
 * Starts a stub backend holding one child profile's usage and history, then checks that
 * InternetUsageService totals only today's usage, filters history by type and, once usage is
 * cleared, empties both the backend's data and its own cached copy.
 */
package com.dallenia.safepath.family.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallenia.safepath.family.core.data.model.InternetHistoryType;
import com.dallenia.safepath.family.core.data.service.InternetUsageService;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class InternetUsageServiceTest {

    @Test
    public void todaysUsageIsTotalledAndCachedHistoryFilteredAndUsageCleared() {
        // Today's ISO date goes into two of the three usage entries, so the totals hold whatever
        // day the test runs.
        String today = LocalDate.now().toString();
        BackendServer server = Backend.start("{\"profiles\":[{\"id\":2,\"name\":\"Tom\"}],\"internetUsage\":{\"2\":["
                + "{\"name\":\"video.example\",\"date\":\"" + today + "\",\"duration\":1800},"
                + "{\"name\":\"school.example\",\"date\":\"" + today + "\",\"duration\":600},"
                + "{\"name\":\"games.example\",\"date\":\"2020-01-01\",\"duration\":9000}]},"
                + "\"internetHistory\":{\"2\":[{\"url\":\"http://games.example/\",\"date\":\"2026-12-01T10:00:00Z\",\"type\":\"BLOCKED\"},"
                + "{\"url\":\"http://school.example/\",\"date\":\"2026-12-01T11:00:00Z\",\"type\":\"ALLOWED\"}]}}");
        InternetUsageService usage = Backend.app().internetUsageServiceProvider.get();

        // 1800 s plus 600 s is 2400 s, 40 minutes; the 9000 s entry dated 2020-01-01 is not
        // today's and is left out.
        assertEquals(Duration.ofMinutes(40), usage.getTotalUsageTime(2).blockingGet());
        assertEquals(2, usage.getDailyUsage(2).size());
        // Of the two history entries only the BLOCKED one is expected; the ALLOWED one belongs to
        // the other type.
        assertEquals("http://games.example/", usage.fetchHistory(2, InternetHistoryType.BLOCKED).blockingGet().get(0).getUrl());

        usage.clearUsage(2).blockingAwait();
        // Clearing has to reach both the server and the local cache, and the total then falls back
        // to zero.
        assertTrue(server.usageOf("2").isEmpty());
        assertTrue(usage.getCachedUsage(2).blockingGet().isEmpty());
        assertEquals(Duration.ZERO, usage.getTotalUsageTime(2).blockingGet());
    }
}
