/*
 * Dagger Provider whose get() builds a new RetainedLifecycleImpl on every call, caching nothing.
 */
package com.att.securefamilyplus.activities;

public final class HiltViewModelProvider implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
