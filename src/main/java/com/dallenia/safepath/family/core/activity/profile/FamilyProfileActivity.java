/*
 * Runs the onboarding step in which the user creates their own family profile. Three intent flags
 * are read in onCreate. One decides whether an explanation fragment or the profile-creation
 * fragment is shown first; the other two are forwarded. Continue on the explanation replaces it
 * with the creation fragment. Creating a profile stores it through the inherited profileService
 * and opens the add-member screen with the flow flags. Skipping goes straight to the main screen
 * without storing anything. Back presses and activity results are routed with the current fragment
 * in mind.
 */
package com.dallenia.safepath.family.core.activity.profile;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.i18n.phonenumbers.Phonenumber;
import com.dallenia.safepath.family.core.activity.base.BaseProfileEditActivity;
import com.dallenia.safepath.family.core.analytics.AnalyticsEvent;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.databinding.ActivityOwnProfileBinding;
import com.dallenia.safepath.family.core.fragment.explanation.ExplanationFragment;
import com.dallenia.safepath.family.core.fragment.profile.CreateProfileFragment;
import com.dallenia.safepath.family.core.helpers.FragmentHelper;
import com.dallenia.safepath.family.core.LayoutIds;
import com.dallenia.safepath.family.core.ViewIds;
import com.dallenia.safepath.family.core.StringResources;

import javax.inject.Inject;

public class FamilyProfileActivity extends BaseProfileEditActivity
        implements ExplanationFragment.ExplanationFragmentListener, CreateProfileFragment.CreateProfileListener {
    @Inject
    public AnalyticsTracker analytics;

    private ActivityOwnProfileBinding binding;
    private FragmentHelper fragmentHelper;
    private boolean onboardingFlow;
    private boolean fromMainFlow;
    private boolean showExplanationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection here follows super.onCreate, so analytics is usable only from this point on.
        getActivityComponent().inject(this);
        binding = ActivityOwnProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fragmentHelper = new FragmentHelper(this);
        onboardingFlow = getIntent().getBooleanExtra("EXTRA_ONBOARDING_FLOW", false);
        fromMainFlow = getIntent().getBooleanExtra("EXTRA_FROM_MAIN", false);
        // The explanation view is shown unless the caller explicitly passes false; the other two
        // flags default to false.
        showExplanationView = getIntent().getBooleanExtra("EXTRA_SHOW_EXPLANATION_VIEW", true);
        openFragment();
    }

    @Override
    public void setToolbar() {

    }

    private void openFragment() {
        // A fragment is added only when the helper reports none, so one already present is not
        // stacked a second time.
        if (null == fragmentHelper.getCurrentFragment()) {
            if (showExplanationView) {
                fragmentHelper.addFragment(getExplanationFragment());
            } else {
                fragmentHelper.addFragment(getProfileCreateFragment());
            }
        }
    }

    @Override
    public void continueClicked() {
        AnalyticsEvent event = androidx.appcompat.view.f.a("ProfileType", "Family");
        analytics.trackEvent("ProfileExplanationBtn", event);
        Fragment fragment = getProfileCreateFragment();
        // Replaces the explanation rather than adding on top of it, with a horizontal slide
        // transition.
        fragmentHelper.replaceFragment(fragment, FragmentHelper.FragmentTransition.SLIDE_HORIZONTAL);
    }

    public void secondOptionClicked() {
    }

    public Fragment getProfileCreateFragment() {
        Resources resources = getResources();
        // fromMainFlow is passed on so the fragment knows how it was reached.
        return CreateProfileFragment.newInstance(resources.getString(StringResources.family_profile_create_title),
            resources.getString(StringResources.family_profile_create_description),
            resources.getString(StringResources.family_profile_add_profile),
            resources.getString(StringResources.family_profile_skip_profile),
            resources.getString(StringResources.family_profile_create_name_hint),
            fromMainFlow);
    }

    public Fragment getExplanationFragment() {
        return ExplanationFragment.newInstance(LayoutIds.fragment_family_profile_explanation, null, false);
    }

    @Override
    public void onSkipClicked() {
        analytics.trackEvent("SkipBtn");
        // Goes to the main screen without storing any profile.
        startMainActivity();
    }

    /**
     * True only for a non-null avatar whose URI string contains "ic_avatar_"; a null avatar or any
     * other URI gives false.
     */
    public boolean getAvatarSelected(Avatar avatar) {
        boolean avatarSelected = false;
        if (avatar != null) {
            String photoUrl = avatar.getPhotoUri().toString();
            if (photoUrl.contains("ic_avatar_")) {
                avatarSelected = true;
            }
        }
        return avatarSelected;
    }

    @Override
    public void onProfileCreateClicked(String name, Phonenumber.PhoneNumber phoneNumber, Avatar avatar) {
        analytics.trackEvent("ProfileRegisterBtn");
        Profile profile = new Profile();
        profile.setName(name);
        profile.setPhoneNumber(phoneNumber);
        profile.setVisible(true);
        // Without an avatar, the image URL is left at the Profile default.
        if (avatar != null) {
            profile.setImageUrl(avatar.getPhotoUri().toString());
        }
        // The profile is stored before the next screen starts, so that screen runs after the store
        // call.
        profileService.storeProfile(profile);

        Bundle args = new Bundle();
        // Both flow flags are forwarded unchanged, so the next screen sees the same onboarding and
        // main-flow context.
        args.putBoolean("EXTRA_ONBOARDING_FLOW", onboardingFlow);
        args.putBoolean("EXTRA_FROM_MAIN", fromMainFlow);
        args.putBoolean("EXTRA_PROFILE_AVATAR_SELECTED", getAvatarSelected(avatar));
        startActivityFromResource(StringResources.AddMemberProfileActivity, args);
    }

    @Override
    public void onBackPressed() {
        Fragment current = fragmentHelper.getCurrentFragment();
        // A null or non-explanation fragment, or an explanation that allows going back, gets
        // normal back handling. Otherwise finishAffinity closes this activity and those below it
        // in the task with the same affinity.
        if (!(current instanceof ExplanationFragment) || ((ExplanationFragment) current).canGoBack()) {
            super.onBackPressed();
        } else {
            finishAffinity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to whatever fragment is in fragment_container; if the container
        // is empty, nothing is forwarded.
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        if (null != fragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
