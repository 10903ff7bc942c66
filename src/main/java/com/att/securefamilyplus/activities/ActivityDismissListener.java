/*
 * Dialog dismiss listener that reacts, by integer type, when a dialog on one of many screens goes
 * away. Most branches either finish the owning screen or pass the dialog to a static onDismissed
 * handler on the screen's class. The rest finish a fragment's host activity, clear a provisioning
 * flag after logging, or invoke a stored no-argument callback. The target is stored as Object and
 * cast in each branch, so it must match the type it is paired with.
 */
package com.att.securefamilyplus.activities;

import android.app.Activity;
import android.content.DialogInterface;

import com.att.securefamilyplus.activities.dialog.DialogActivity;
import com.att.securefamilyplus.activities.invite.AddApproximateLocationDeviceActivity;
import com.dallenia.safepath.family.core.activity.LegalDocumentActivity;
import com.dallenia.safepath.family.core.activity.ParentalConsentInfoActivity;
import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;
import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;
import com.dallenia.safepath.family.core.activity.detail.TripDetailsActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseFindActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseReconnectToWiFiActivity;
import com.dallenia.safepath.family.core.activity.invite.ParentalConsentActivity;
import com.dallenia.safepath.family.core.activity.invite.ParentalConsentRequiredActivity;
import com.dallenia.safepath.family.core.activity.invite.adult.CreateProfileActivity;
import com.dallenia.safepath.family.core.activity.invite.child.CreateChildProfileActivity;
import com.dallenia.safepath.family.core.activity.permission.tamper.TamperPermissionFragment;
import com.dallenia.safepath.family.core.activity.profile.ProfileAssignActivity;
import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionSuccessActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesFamilyMembersActivity;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

import timber.log.Timber;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Owner of the dialog for the chosen branch: an activity, a fragment or a Kotlin callback,
     * depending on type.
     */
    public final Object target;
    /**
     * Branch selector: 0 to 17 pick a named screen, and any other value falls to the default,
     * which finishes a SafeZonesFamilyMembersActivity.
     */
    public final int type;

    /**
     * Arguments are not checked here; a type paired with the wrong target throws
     * ClassCastException only when the dialog is dismissed.
     */
    public ActivityDismissListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Android calls this however the dialog is closed, including a cancel by back press or
        // outside touch, so every branch runs on a cancel as well as on a button press.
        switch (this.type) {
            case 0:
                // Cases that call a static handler pass the dialog on. Cases that only finish the
                // screen ignore it.
                // the flavour's terms screen goes on (closes) once its error dialog is gone
                ((OverrideLegalDocumentActivity) this.target).finish();
                return;
            case 1:
                // Case 1 finishes the hosting DialogActivity as soon as its dialog goes.
                DialogActivity dialogActivity = (DialogActivity) this.target;
                NullChecks.checkNotNullParameter(dialogActivity, "this$0");
                dialogActivity.finish();
                return;
            case 2:
                AddApproximateLocationDeviceActivity.onDismissed((AddApproximateLocationDeviceActivity) this.target, dialogInterface);
                return;
            case 3:
                LegalDocumentActivity.onDismissed((LegalDocumentActivity) this.target, dialogInterface);
                return;
            case 4:
                ParentalConsentInfoActivity.onDismissed((ParentalConsentInfoActivity) this.target, dialogInterface);
                return;
            case 5:
                FamilyAlertActivity.onDismissed((FamilyAlertActivity) this.target, dialogInterface);
                return;
            case 6:
                CheckInActivity checkInActivity = (CheckInActivity) this.target;
                NullChecks.checkNotNullParameter(checkInActivity, "this$0");
                checkInActivity.finish();
                return;
            case 7:
                TripDetailsActivity tripDetailsActivity = (TripDetailsActivity) this.target;
                NullChecks.checkNotNullParameter(tripDetailsActivity, "this$0");
                tripDetailsActivity.finish();
                return;
            case 8:
                HomeBaseFindActivity.onDismissed((HomeBaseFindActivity) this.target, dialogInterface);
                return;
            case 9:
                // Case 9 leaves the screen open. It only logs and sets isProvisioningInProgress
                // back to false, so the screen no longer counts provisioning as running once its
                // error dialog closes.
                HomeBaseReconnectToWiFiActivity homeBaseReconnectToWiFiActivity = (HomeBaseReconnectToWiFiActivity) this.target;
                NullChecks.checkNotNullParameter(homeBaseReconnectToWiFiActivity, "this$0");
                Timber.Forest.i("Error dialog dismissed");
                homeBaseReconnectToWiFiActivity.isProvisioningInProgress.set(false);
                return;
            case 10:
                ParentalConsentActivity.onDismissed((ParentalConsentActivity) this.target, dialogInterface);
                return;
            case 11:
                ParentalConsentRequiredActivity.onDismissed((ParentalConsentRequiredActivity) this.target, dialogInterface);
                return;
            case 12:
                CreateProfileActivity.onDismissed((CreateProfileActivity) this.target, dialogInterface);
                return;
            case 13:
                CreateChildProfileActivity.onDismissed((CreateChildProfileActivity) this.target, dialogInterface);
                return;
            case 14:
                TamperPermissionFragment tamperPermissionFragment = (TamperPermissionFragment) this.target;
                // Unused read of the static field.
                int i = TamperPermissionFragment.REQUEST_CODE;
                NullChecks.checkNotNullParameter(tamperPermissionFragment, "this$0");
                // getActivity() returns null while the fragment is detached, so a dismiss after
                // detach finishes nothing.
                Activity activity = tamperPermissionFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 15:
                // Case 15 stores a Kotlin Function0 as the target and invokes it; the callback's
                // result is discarded.
                kotlin.jvm.functions.Function0<?> aVar = (kotlin.jvm.functions.Function0<?>) this.target;
                NullChecks.checkNotNullParameter(aVar, "$onError");
                aVar.invoke();
                return;
            case 16:
                ProfileAssignActivity profileAssignActivity = (ProfileAssignActivity) this.target;
                NullChecks.checkNotNullParameter(profileAssignActivity, "this$0");
                profileAssignActivity.finish();
                return;
            case 17:
                SharedSecretProvisionSuccessActivity.onDismissed((SharedSecretProvisionSuccessActivity) this.target, dialogInterface);
                return;
            default:
                // Default branch: any type above 17 or below 0 lands here, so its target must be a
                // SafeZonesFamilyMembersActivity.
                SafeZonesFamilyMembersActivity safeZonesFamilyMembersActivity = (SafeZonesFamilyMembersActivity) this.target;
                NullChecks.checkNotNullParameter(safeZonesFamilyMembersActivity, "this$0");
                safeZonesFamilyMembersActivity.finish();
                return;
        }
    }
}
