/*
 * Injects SafeZonesFamilyMembersActivity's fields from the activity component before the base
 * class's onCreate runs. It also supplies the default view-model factory, built from the
 * application component's providers. The factory answers SafeZonesViewModel with the profile
 * service, scheduler provider and profile repository. For every other class it builds a
 * GeofenceManagementViewModel over a geofence service whose client wraps a Retrofit-created
 * GeofenceApi. handleJobFailed turns a throwable into an error dialog through ErrorMapper.
 */
package com.dallenia.safepath.family.core.activity.safezone;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.activity.base.BaseActivity;
import com.dallenia.safepath.family.core.data.remote.GeofenceApi;
import com.dallenia.safepath.family.core.data.service.GeofenceClient;
import com.dallenia.safepath.family.core.data.service.GeofenceService;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper;

/**
 * Only SafeZonesFamilyMembersActivity may extend this: its fields are filled when it is created,
 * and its view models are built from the application component.
 */
public abstract class Hilt_SafeZonesFamilyMembersActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the injected fields are set before any creation
        // code reads them. The cast throws ClassCastException for any other subclass.
        getActivityComponent().inject((SafeZonesFamilyMembersActivity) this);
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ApplicationComponent component = getActivityComponent().applicationComponent;
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass == SafeZonesViewModel.class) {
                    return (T) new SafeZonesViewModel(component.profileServiceProvider.get(),
                            component.schedulerProviderProvider.get(), component.profileRepositoryProvider.get());
                }
                // Each call builds a new API, client and service. ViewModelProvider keeps the view
                // model it returns for each store.
                GeofenceApi api = (GeofenceApi) component.retrofitServiceFactoryProvider.get().createService(GeofenceApi.class);
                return (T) new GeofenceManagementViewModel(new GeofenceService(new GeofenceClient(api),
                        component.geofenceRepositoryProvider.get()), component.schedulerProviderProvider.get());
            }
        };
    }

    /** A failed create or update: the error's text, and the screen stays. */
    public void handleJobFailed(Throwable error) {
        showErrorDialog(ErrorMapper.fromThrowable(error));
    }
}
