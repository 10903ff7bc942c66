/*
 * Declares one inject overload for each flavour screen; a screen passes itself to fill its
 * injected members. Java chooses the overload by the argument's declared type, so each screen
 * needs an entry under its own class.
 */
package com.att.securefamilyplus.di.component;

import com.att.securefamilyplus.activities.AddMemberProfileActivity;
import com.att.securefamilyplus.activities.BaseExpiredAccountActivity;
import com.att.securefamilyplus.activities.BaseLegalDocumentsActivity;
import com.att.securefamilyplus.activities.ReplacePrivilegeChooserActivity;
import com.att.securefamilyplus.activities.onboarding.InvalidCarrierErrorActivity;
import com.att.securefamilyplus.activities.onboarding.OverrideCreateOrJoinAccountActivity;
import com.att.securefamilyplus.activities.onboarding.ReplaceOwnProfileActivity;

/** The flavour's screens that the activity component fills. */
public interface OverrideActivityComponent {
    void inject(OverrideCreateOrJoinAccountActivity activity);

    void inject(InvalidCarrierErrorActivity activity);

    /**
     * This overload takes the base classes' own type, so it can fill only members declared on that
     * type.
     */
    void inject(BaseExpiredAccountActivity activity);

    void inject(BaseLegalDocumentsActivity activity);

    void inject(ReplaceOwnProfileActivity activity);

    void inject(AddMemberProfileActivity activity);

    void inject(ReplacePrivilegeChooserActivity activity);
}
