/*
 * Wires FamilyProfilesFragment to the hosting BaseActivity's components. onAttach asks the
 * activity component to inject the fragment, and the default view model factory builds
 * FamilyProfilesViewModel from the application component's providers. The host must be a
 * BaseActivity, or both casts throw.
 */
package com.dallenia.safepath.family.core.fragment.tab.family;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.activity.base.BaseActivity;

/**
 * Only FamilyProfilesFragment may extend this: its fields are filled when it is attached, and its
 * view model is built from the application component.
 */
public abstract class Hilt_FamilyProfilesFragment extends Fragment {
    @Override
    public void onAttach(@NonNull Context context) {
        // Injection follows super.onAttach, so the fields are set before onCreate and before any
        // view model is created.
        super.onAttach(context);
        ((BaseActivity) requireActivity()).getActivityComponent().inject((FamilyProfilesFragment) this);
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ApplicationComponent component = ((BaseActivity) requireActivity()).getActivityComponent().applicationComponent;
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // This factory returns a FamilyProfilesViewModel whatever modelClass is asked for,
                // calling each provider's get() on every create.
                return (T) new FamilyProfilesViewModel(component.profileServiceProvider.get(),
                        component.deviceServiceProvider.get(), component.schedulerProviderProvider.get(),
                        component.analyticsProvider.get(), component.clientConfigurationServiceProvider.get());
            }
        };
    }
}
