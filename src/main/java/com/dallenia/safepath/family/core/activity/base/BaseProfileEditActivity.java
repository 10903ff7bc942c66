package com.dallenia.safepath.family.core.activity.base;

import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.util.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * Base of the screens that edit one profile (its id in "EXTRA_PROFILE_ID"): the profile is loaded
 * once the screen is created, and onProfileLoaded tells the screen.
 */
public abstract class BaseProfileEditActivity extends BaseActivity {
    protected ApptentiveRatingEngine apptentiveRatingEngine;
    private SchedulerProvider schedulerProvider;
    private Profile currentProfile;
    private Disposable profileLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        apptentiveRatingEngine = getActivityComponent().applicationComponent.apptentiveRatingEngineProvider.get();
        schedulerProvider = getActivityComponent().applicationComponent.schedulerProviderProvider.get();
        super.onCreate(savedInstanceState);
        profileLoad = Single.fromCallable(() -> getActivityComponent().applicationComponent.profileServiceProvider.get().getProfile(getProfileId()))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(profile -> {
                    currentProfile = profile;
                    onProfileLoaded(profile);
                }, Timber::e);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        profileLoad.dispose();
    }

    public long getProfileId() {
        return getIntent().getLongExtra("EXTRA_PROFILE_ID", 0L);
    }

    /** The edited profile, null until it has loaded. */
    public Profile getCurrentProfile() {
        return currentProfile;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    protected void onProfileLoaded(Profile profile) {
    }

    /** Shows a dialog that setup fills (title, message, buttons). */
    public void showDialog(Function1<MaterialDialog, Unit> setup) {
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        setup.invoke(dialog);
        dialog.show();
    }
}
