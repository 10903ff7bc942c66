package com.dallenia.safepath.family.core.helpers.parentalcontrol;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.data.service.DefaultProfileService;

/** The state of parental control on this device, from the profile of this device's user. */
public class ParentalControlStateHelper {

    private Profile profile() {
        ActivityComponent component = (ActivityComponent) com.bumptech.glide.d.j1();
        return ((DefaultProfileService) component.applicationComponent.profileServiceProvider.get()).currentProfile();
    }

    /** This device belongs to a child. */
    public boolean isParentalControlActive() {
        Profile profile = profile();
        return profile != null && profile.getType() == ProfileType.Child;
    }

    /** The child's internet is filtered or switched off, which the local VPN does. */
    public boolean isVpnRequired() {
        Profile profile = profile();
        return profile != null && profile.getData() != null
                && (profile.getData().isFiltersEnabled() || !profile.getData().isInternetEnabled());
    }
}
