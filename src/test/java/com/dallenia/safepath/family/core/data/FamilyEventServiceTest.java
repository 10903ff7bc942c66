/*
 * Exercises the event service and repository, taken from the application component, against the
 * shared backend server that Backend.start loads with four events. Three belong to profile 2 on
 * device d2 and one SOS event to profile 1. The tests cover filtering by profile, type and time
 * range, listing by account, marking an event read with a JSON patch, and paging by device with a
 * page size and an upper date bound. They also cover a missing event and an empty patch. Results
 * are taken with blockingFirst or blockingGet, so they are checked on the test thread.
 */
package com.dallenia.safepath.family.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pair;

import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.data.model.FamilyEventKey;
import com.dallenia.safepath.family.core.data.model.FamilyEventSource;
import com.dallenia.safepath.family.core.data.model.notification.NotificationType;
import com.dallenia.safepath.family.core.data.service.FamilyEventService;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType;

import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FamilyEventServiceTest {
    /**
     * Ids rise with the events' times: event 1 is the oldest and event 4 the newest.
     */
    private static final String EVENTS = "{\"events\":["
            + "{\"id\":1,\"type\":\"ARRIVAL\",\"date\":\"2026-12-01T08:00:00Z\",\"profileId\":2,\"deviceId\":\"d2\",\"accountId\":\"a1\"},"
            + "{\"id\":2,\"type\":\"DEPARTURE\",\"date\":\"2026-12-01T15:00:00Z\",\"profileId\":2,\"deviceId\":\"d2\",\"accountId\":\"a1\"},"
            + "{\"id\":3,\"type\":\"ARRIVAL\",\"date\":\"2026-12-02T08:00:00Z\",\"profileId\":2,\"deviceId\":\"d2\",\"accountId\":\"a1\"},"
            + "{\"id\":4,\"type\":\"SOS\",\"date\":\"2026-12-02T09:00:00Z\",\"profileId\":1,\"deviceId\":\"d1\",\"accountId\":\"a1\"}]}";

    @Test
    public void profileEventsOfTypesInARangeNewestFirstAndPatched() {
        BackendServer server = Backend.start(EVENTS);
        FamilyEventService events = Backend.app().familyEventServiceProvider.get();

        List<FamilyEvent<?>> found = events.getProfileEvents("2", Arrays.asList(NotificationType.ARRIVAL, NotificationType.DEPARTURE),
                Date.from(Instant.parse("2026-12-01T09:00:00Z")), Date.from(Instant.parse("2026-12-03T00:00:00Z"))).blockingFirst();
        // The range starts one hour after event 1, so only events 2 and 3 match profile 2 with
        // these types; event 4 belongs to profile 1. Newest first gives 3, then 2.
        assertEquals(Arrays.asList(3L, 2L), Arrays.asList(found.get(0).getId(), found.get(1).getId()));
        // An empty type list applies no type filter, so all four events of account a1 come back.
        assertEquals(4, events.getAccountEvents("a1", Collections.emptyList()).blockingFirst().size());

        // With the pair's flag true, the replace operation on /read is sent; the returned event,
        // the server's stored event and a fresh fetch must all show it read.
        FamilyEvent<?> read = events.patchEvent(3L, new Pair<>(true, "[{\"op\":\"replace\",\"path\":\"/read\",\"value\":true}]")).blockingGet();
        assertTrue(read.isRead());
        assertTrue(server.find("events", "3").get("read").getAsBoolean());
        assertTrue(events.fetchEvent(3L).blockingGet().isRead());
    }

    @Test
    public void eventsArePagedBySizeAndBound() {
        Backend.start(EVENTS);
        List<NotificationType> all = Collections.emptyList();
        // Device d2, all types, no date bounds and a page size of 2: the newest two of its three
        // events, 3 then 2.
        FamilyEventKey first = new FamilyEventKey("d2", all, null, null, 2);
        List<FamilyEvent<?>> page = Backend.app().familyEventRepositoryProvider.get()
                .get(new Pair<>(first, FamilyEventSource.DEVICE)).blockingFirst();
        assertEquals(2, page.size());

        // The next page is bounded by the date of the previous page's last item (event 2), so only
        // the older event 1 remains.
        FamilyEventKey next = new FamilyEventKey("d2", all, null, page.get(1).getDate(), 2);
        List<FamilyEvent<?>> rest = Backend.app().familyEventRepositoryProvider.get()
                .get(new Pair<>(next, FamilyEventSource.DEVICE)).blockingFirst();
        assertEquals(Long.valueOf(1L), rest.get(0).getId());
        assertEquals(1, rest.size());
    }

    @Test
    public void unknownEventIsARepositoryErrorAndEmptyPatchSendsNothing() {
        Backend.start(EVENTS);
        FamilyEventService events = Backend.app().familyEventServiceProvider.get();

        // Id 99 is not on the server, so the call fails with a RepositoryException of type
        // NOT_FOUND; awaitDone waits because the request runs asynchronously.
        events.fetchEvent(99L).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).assertError(e -> ((RepositoryException) e).getErrorType() == ErrorType.NOT_FOUND);
        // A false flag with an empty patch list gives a result that completes with no value.
        events.patchEvent(1L, new Pair<>(false, "[]")).test().assertNoValues().assertComplete();
    }
}
