package com.att.securefamilyplus.activities;

public final class ActivityComponentImpl extends ActivityComponent {
    public final ActivityComponentImpl component = this;
    public final dagger.internal.Provider lifecycleProvider;

    public ActivityComponentImpl(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        // The provider is created once per component and kept for the component's lifetime.
        this.lifecycleProvider = dagger.internal.DoubleCheck.provider(new HiltViewModelProvider());
    }
}
