package com.dallenia.safepath.family.core;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * Test set-up, before each test: the app's event bus outlives a test's application (it is a static),
 * so the screens that earlier tests left open would still get this test's events, and its sticky
 * events would still stand. Each test starts with an empty bus, as a fresh process does. The bus is
 * only emptied, never made here: this runs before Robolectric prepares the main looper, and a bus
 * made now would have no main-thread support (MAIN subscribers would run on the posting thread).
 */
public final class FreshEventBus implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            EventBus bus = (EventBus) instance.get(null);
            if (bus == null) return;
            bus.removeAllStickyEvents();
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
                bus.unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
