package com.att.securefamilyplus.di.component;

import com.att.securefamilyplus.activities.AddMemberProfileActivity;
import com.att.securefamilyplus.activities.ReplacePrivilegeChooserActivity;

/** The flavour's screen component: the injections of the flavour's own screens (ActivityComponent holds them). */
public interface OverrideActivityComponent {
    void inject(AddMemberProfileActivity activity);

    void inject(ReplacePrivilegeChooserActivity activity);
}
