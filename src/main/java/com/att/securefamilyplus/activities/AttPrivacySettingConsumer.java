/*
 * RxJava Consumer serving AttPrivacySettingActivity. Its accept() casts the input according to the
 * type given at construction, then routes it to one of three helpers or, for type 5, handles it
 * inline. Types 0, 4 and 6 receive a subscription Disposable and show a waiting dialog. Types 2
 * and 7 receive a string and open a screen. Types 1 and 3, and every type from 8 up or below 0,
 * receive a Throwable. Type 5 receives a PricePlan and opens a subscription-cancel explanation
 * screen.
 */
package com.att.securefamilyplus.activities;

import android.content.Intent;

import com.att.securefamilyplus.HelpListResources;
import com.att.securefamilyplus.R;
import com.dallenia.safepath.family.core.activity.WebViewActivity;
import com.dallenia.safepath.family.core.data.model.PricePlan;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

import timber.log.Timber;

public final class AttPrivacySettingConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final AttPrivacySettingActivity activity;
    public final int type;

    public AttPrivacySettingConsumer(AttPrivacySettingActivity attPrivacySettingActivity, int i) {
        this.type = i;
        this.activity = attPrivacySettingActivity;
    }

    /**
     * Runs when the stream is subscribed. Type 0 shows the authentication dialog, while 4 and
     * every other type show the progress dialog, so those two branches behave the same.
     */
    public final void handleSubscription(io.reactivex.rxjava3.disposables.Disposable disposable) {
        switch (this.type) {
            case 0:
                NullChecks.checkNotNullParameter(disposable, "it");
                this.activity.getAuthenticationDialogUtils().showAuthenticationDialog(true);
                return;
            case 4:
                NullChecks.checkNotNullParameter(disposable, "it");
                this.activity.showProgressDialog(true);
                return;
            default:
                NullChecks.checkNotNullParameter(disposable, "it");
                this.activity.showProgressDialog(true);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                handleSubscription((io.reactivex.rxjava3.disposables.Disposable) obj);
                return;
            case 1:
                handleError((Throwable) obj);
                return;
            case 2:
                handleString((String) obj);
                return;
            case 3:
                handleError((Throwable) obj);
                return;
            case 4:
                handleSubscription((io.reactivex.rxjava3.disposables.Disposable) obj);
                return;
            case 5:
                PricePlan pricePlan = (PricePlan) obj;
                NullChecks.checkNotNullParameter(pricePlan, "it");
                // The carrier-billed explanation opens unless the plan has in-app subscription
                // enabled, in which case the store-billed one opens.
                // Neither explanation screen is in this build: each is named by a string resource.
                this.activity.startActivity(new Intent().setClassName(this.activity, this.activity.getString(!pricePlan.isInAppSubscriptionEnabled() ? R.string.CarrierBilledSubscriptionCancelExplanationActivity : R.string.PlayStoreBilledSubscriptionCancelExplanationActivity)));
                return;
            case 6:
                handleSubscription((io.reactivex.rxjava3.disposables.Disposable) obj);
                return;
            case 7:
                handleString((String) obj);
                return;
            default:
                handleError((Throwable) obj);
                return;
        }
    }

    /**
     * Type 2 treats the string as a phone number and launches, for a result, the screen whose
     * class name is held in a string resource. Every other type treats the string as a URL and
     * opens it in WebViewActivity.
     */
    public final void handleString(String str) {
        switch (this.type) {
            case 2:
                NullChecks.checkNotNullParameter(str, "phoneNumber");
                // The extras carry the caller's name and the phone number.
                Intent intent = new Intent().setClassName(this.activity, this.activity.getString(R.string.CreateAccountConfirmCricketNumberActivity));
                intent.putExtra("previous_activity", "AttPrivacySettingActivity");
                intent.putExtra("EXTRA_PHONE_NUMBER", str);
                // Launching through resultLauncher routes the started screen's result back to the
                // activity's registered callback.
                this.activity.resultLauncher.launch(intent);
                return;
            default:
                NullChecks.checkNotNullParameter(str, "url");
                AttPrivacySettingActivity attPrivacySettingActivity = this.activity;
                String string = attPrivacySettingActivity.getString(HelpListResources.privacy_policy_request_url_title);
                NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                attPrivacySettingActivity.startActivity(new Intent(attPrivacySettingActivity, WebViewActivity.class).putExtra("EXTRA_URL", str).putExtra("EXTRA_TITLE", string));
                return;
        }
    }

    /**
     * Type 1 hands the error to onDeleteAccountDataError. Type 3 logs it at warning level and any
     * other type logs it at error level, and both then show its message. String.valueOf turns a
     * null message into the text "null", so a RuntimeException built without a message shows
     * "null".
     */
    public final void handleError(Throwable th) {
        switch (this.type) {
            case 1:
                NullChecks.checkNotNullParameter(th, "p0");
                this.activity.onDeleteAccountDataError(th);
                return;
            case 3:
                NullChecks.checkNotNullParameter(th, "error");
                Timber.Forest.w(th);
                this.activity.showErrorDialog(String.valueOf(th.getMessage()));
                return;
            default:
                NullChecks.checkNotNullParameter(th, "it");
                Timber.Forest.e(th);
                this.activity.showErrorDialog(String.valueOf(th.getMessage()));
                return;
        }
    }
}
