/*
 * Checks how RetrofitServiceFactory builds services: a debug base URL in the
 * "shared_configuration" preferences overrides the static base URL, and a Flowable-returning
 * service maps a not-found response and an unreachable host to the app's own exceptions.
 */
package com.dallenia.safepath.family.core.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeInfo;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.exception.RequestErrorException;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.dallenia.safepath.family.core.retrofit.SubscriptionApi;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.core.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RetrofitServiceFactoryTest {

    /** A Flowable call, the shape FlowableCallAdapter serves. */
    interface DeviceLookup {
        @GET("devices/{id}")
        Flowable<Device> device(@Path("id") String id);
    }

    @Test
    public void debugOverrideInSharedConfigurationPointsServicesAtTheServer() throws Exception {
        BackendServer server = Backend.start("{}");
        // An unreachable address on port 1, so the call only reaches the stub if the debug
        // override is honoured.
        RetrofitServiceFactory.baseUrl = "http://localhost:1/";
        // commit writes synchronously, so the override is stored before the service is created
        // below.
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_configuration", Context.MODE_PRIVATE).edit()
                .putBoolean("PREFS_DEBUG_ENABLED", true).putString("PREFS_DEBUG_BASE_URL", server.baseUrl()).commit();

        SubscriptionApi api = (SubscriptionApi) RetrofitServiceFactory.create().createService(SubscriptionApi.class);
        // The stub answers 204 to the upgrade-popup request and records its body, which the last
        // assertion reads.
        assertEquals(204, api.requestUpgradePopup(new PricePlanUpgradeInfo("basic", "screen_time")).execute().code());

        // getFullUrl reports the overriding debug URL, not the one assigned above.
        assertEquals(server.baseUrl(), RetrofitServiceFactory.getFullUrl());
        assertEquals("screen_time", server.upgradeRequests.get(0).get("feature").getAsString());
    }

    @Test
    public void flowableCallErrorsBecomeTheAppsErrors() {
        Backend.start("{\"devices\":[{\"id\":\"d1\",\"name\":\"Phone\"}]}");
        DeviceLookup api = (DeviceLookup) RetrofitServiceFactory.create().createService(DeviceLookup.class);

        assertEquals("Phone", api.device("d1").blockingFirst().getName());
        // awaitDone bounds the wait to five seconds, so a call that never ends fails the test
        // instead of hanging it.
        api.device("nope").test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).assertError(e -> e instanceof RequestErrorException
                && "NOT_FOUND".equals(((RequestErrorException) e).getRequestError().getError()));

        // Nothing is expected to listen on port 1 of the loopback address, so the call cannot
        // connect and the adapter must report NO_CONNECTION.
        RetrofitServiceFactory.setBaseUrl("http://127.0.0.1:1/");
        DeviceLookup offline = (DeviceLookup) RetrofitServiceFactory.create().createService(DeviceLookup.class);
        offline.device("d1").test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .assertError(e -> ((RepositoryException) e).getErrorType() == ErrorType.NO_CONNECTION);
    }
}
