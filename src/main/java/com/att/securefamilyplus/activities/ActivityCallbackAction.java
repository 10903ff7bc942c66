/*
 * Single RxJava Action that runs one of 30 completion steps, chosen by the integer type given at
 * construction. Each case casts the stored target to the type that step needs. Most cases then
 * call a static handler on that class. A few do the work inline: clearing a purchase strategy's
 * pending value, notifying a purchase listener, or hiding a progress dialog or progress state on
 * the main screen. Only the casts check that target and type belong together, so a mismatch throws
 * ClassCastException when run() is called, not at construction.
 */
package com.att.securefamilyplus.activities;

import com.att.securefamilyplus.activities.account.SubscriptionCancellationActivity;
import com.att.securefamilyplus.activities.help.ProductHelpActivity;
import com.att.securefamilyplus.activities.invite.ReplacePrivilegeEditActivity;
import com.att.securefamilyplus.activities.onboarding.TermsAndConditionsActivity;
import com.att.securefamilyplus.activities.onboarding.ViewerTermsAndConditionsActivity;
import com.att.securefamilyplus.activities.subscription.strategy.BasePurchaseStrategy;
import com.att.securefamilyplus.activities.subscription.strategy.PurchaseListener;
import com.att.securefamilyplus.main.MainScreenHolder;
import com.dallenia.safepath.family.core.activity.ParentalConsentInfoActivity;
import com.dallenia.safepath.family.core.activity.VpnSetupActivity;
import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;
import com.dallenia.safepath.family.core.activity.base.BaseProfileLocationUpdatesActivity;
import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;
import com.dallenia.safepath.family.core.activity.collision.CollisionActivity;
import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactListActivity;
import com.dallenia.safepath.family.core.activity.history.LocationHistoryActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseAutoAssignDevicesActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseCheckOnlineStatusActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseChooseWiFiActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseReconnectToWiFiActivity;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity;
import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneInviteActivity;
import com.dallenia.safepath.family.core.activity.invite.PrivilegeEditActivity;
import com.dallenia.safepath.family.core.activity.invite.child.CreateChildProfileActivity;
import com.dallenia.safepath.family.core.activity.locationalerts.LocationAlertsActivity;
import com.dallenia.safepath.family.core.activity.main.MainScreenHost;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

public final class ActivityCallbackAction implements io.reactivex.rxjava3.functions.Action {
    /**
     * Receiver for the selected case, stored as Object; it must be an instance of the class that
     * case casts to.
     */
    public final Object target;
    /**
     * Case selector: 0 to 28 pick a named step, and any other value, negative ones included, falls
     * to the default branch.
     */
    public final int type;

    /**
     * Neither argument is checked here; a wrong pairing only shows up when run() executes.
     */
    public ActivityCallbackAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Handlers run on whatever thread invokes the Action, and any exception they throw
        // propagates to the caller of run().
        switch (this.type) {
            case 0: OverrideAboutActivity.onActionRun((OverrideAboutActivity)this.target); break;
            case 1: OverrideExpiredAccountActivity.dismissProgressDialog((OverrideExpiredAccountActivity)this.target); break;
            case 2: OverrideSplashActivity.onActionRun((OverrideSplashActivity)this.target); break;
            case 3: SubscriptionCancellationActivity.onActionRun((SubscriptionCancellationActivity)this.target); break;
            case 4: ProductHelpActivity.onActionRun((ProductHelpActivity)this.target); break;
            case 5: ReplacePrivilegeEditActivity.onActionRun((ReplacePrivilegeEditActivity)this.target); break;
            case 6: TermsAndConditionsActivity.onActionRun((TermsAndConditionsActivity)this.target); break;
            case 7: ((ViewerTermsAndConditionsActivity)this.target).onAcceptedTerms(); break;
            case 8: {
                // Case 8 clears pendingValue before notifying the listener, so a listener that
                // reads the strategy during onPurchaseSuccess already sees no pending value.
                BasePurchaseStrategy strategy = (BasePurchaseStrategy)this.target;
                NullChecks.checkNotNullParameter(strategy, "this$0");
                strategy.pendingValue = null;
                strategy.getListener().onPurchaseSuccess();
                break;
            }
            // Case 9 receives the listener directly, so nothing is cleared before it is notified.
            case 9: ((PurchaseListener)this.target).onPurchaseSuccess(); break;
            case 10: {
                // The target must be a MainScreenHolder, used through its MainScreenHost type;
                // this case dismisses the activity's progress dialog, whereas the default branch
                // hides the host's progress state instead.
                MainScreenHost host = (MainScreenHolder)this.target;
                NullChecks.checkNotNullParameter(host, "this$0");
                host.activity.showProgressDialog(false);
                break;
            }
            case 11: ParentalConsentInfoActivity.onActionRun((ParentalConsentInfoActivity)this.target); break;
            case 12: VpnSetupActivity.onActionRun((VpnSetupActivity)this.target); break;
            case 13: FamilyAlertActivity.onActionRun((FamilyAlertActivity)this.target); break;
            case 14: BaseProfileLocationUpdatesActivity.onActionRun((BaseProfileLocationUpdatesActivity)this.target); break;
            case 15: CheckInActivity.onActionRun((CheckInActivity)this.target); break;
            case 16: CollisionActivity.onActionRun((CollisionActivity)this.target); break;
            case 17: ContactListActivity.onActionRun((ContactListActivity)this.target); break;
            case 18: LocationHistoryActivity.onActionRun((LocationHistoryActivity)this.target); break;
            case 19: HomeBaseAutoAssignDevicesActivity.onActionRun((HomeBaseAutoAssignDevicesActivity)this.target); break;
            case 20: HomeBaseCheckOnlineStatusActivity.onActionRun((HomeBaseCheckOnlineStatusActivity)this.target); break;
            case 21: HomeBaseChooseWiFiActivity.onActionRun((HomeBaseChooseWiFiActivity)this.target); break;
            case 22: HomeBaseConnectHotspotActivity.onActionRun((HomeBaseConnectHotspotActivity)this.target); break;
            case 23: HomeBaseReconnectToWiFiActivity.onActionRun((HomeBaseReconnectToWiFiActivity)this.target); break;
            case 24: HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity.onActionRun((HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity)this.target); break;
            case 25: FeaturePhoneInviteActivity.onActionRun((FeaturePhoneInviteActivity)this.target); break;
            case 26: PrivilegeEditActivity.onActionRun((PrivilegeEditActivity)this.target); break;
            case 27: CreateChildProfileActivity.onActionRun((CreateChildProfileActivity)this.target); break;
            case 28: LocationAlertsActivity.onActionRun((LocationAlertsActivity)this.target); break;
            default: {
                // Default branch: type 29 or -1, for example, lands here, so the target must then
                // be a MainScreenHost or the cast fails.
                MainScreenHost host = (MainScreenHost)this.target;
                NullChecks.checkNotNullParameter(host, "this$0");
                host.getProgressState().setVisible(false);
                break;
            }
        }
    }
}
