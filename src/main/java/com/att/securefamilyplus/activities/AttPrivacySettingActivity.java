/*
 * Hosts the privacy settings screen, whose three rows lead to the deactivation explanation,
 * account deletion and the privacy policy page. Clicks and stream callbacks go through small
 * listener, consumer and action classes built with this activity and a number, and the static
 * methods here take the activity as their first argument. Deleting the account takes two steps: a
 * Single emits the account's username to its consumer, and the cancel explanation is fetched only
 * when the screen started through resultLauncher returns RESULT_OK. Every stream is held in one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.att.securefamilyplus.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.att.securefamilyplus.R;
import com.att.securefamilyplus.helpers.AuthenticationDialogUtils;
import com.att.securefamilyplus.service.AccountService;
import com.dallenia.safepath.family.core.activity.base.BaseActivity;
import com.dallenia.safepath.family.core.activity.settings.PrivacySettingActivity;
import com.dallenia.safepath.family.core.activity.settings.deactivate.DeactivateAccountExplanationActivity;
import com.dallenia.safepath.family.core.data.model.PricePlan;
import com.dallenia.safepath.family.core.helpers.ToolbarBuilder;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The flavour's privacy settings, started in place of the core PrivacySettingActivity (see
 * strings_privacy.xml). Learn more explains deactivation; delete account confirms the account's
 * number first and then opens the cancel explanation that fits how the subscription is billed;
 * privacy policy shows the policy in the web view.
 */
public class AttPrivacySettingActivity extends BaseActivity {
    /**
     * Holds every subscription this screen starts so that onDestroy can end them together; once it
     * is disposed, it also disposes anything added to it later.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private AuthenticationDialogUtils authenticationDialogUtils;
    /**
     * This is null when the opener sent no EXTRA_USERNAME. It is package-visible because the
     * static click handler reads it through the activity.
     */
    String username;

    // The confirm-number screen answers here; a confirmed number goes on to the cancel explanation.
    public final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // Any other result, such as RESULT_CANCELED after backing out, leaves the screen
                // as it is and fetches nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    showCancelExplanation();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_att_privacy_setting);
        username = getIntent().getStringExtra(PrivacySettingActivity.EXTRA_USERNAME);
        authenticationDialogUtils = new AuthenticationDialogUtils(this);
        setToolbar();
        // The three rows share one listener class and are told apart by index 0, 1 and 2.
        findViewById(R.id.privacy_learn_more).setOnClickListener(new AttPrivacySettingClickListener(this, 0));
        findViewById(R.id.privacy_delete_account).setOnClickListener(new AttPrivacySettingClickListener(this, 1));
        findViewById(R.id.privacy_policy).setOnClickListener(new AttPrivacySettingClickListener(this, 2));
    }

    @Override
    public void setToolbar() {
        ToolbarBuilder.with(this).setTitle(R.string.privacy_settings_title).build();
    }

    public AuthenticationDialogUtils getAuthenticationDialogUtils() {
        return authenticationDialogUtils;
    }

    static void onLearnMoreClick(AttPrivacySettingActivity activity, View view) {
        activity.startActivity(new Intent(activity, DeactivateAccountExplanationActivity.class));
    }

    // The number to confirm is the account's username.
    static void onDeleteAccountClick(AttPrivacySettingActivity activity, View view) {
        // There is no subscribeOn, so this runs synchronously on the main thread during the click.
        // If the callable returns a null username, RxJava 3 signals a NullPointerException, which
        // goes to the error consumer instead of the success consumer.
        activity.disposables.add(Single.fromCallable(() -> activity.username)
                .doOnSubscribe(new AttPrivacySettingConsumer(activity, 0))
                .doFinally(new AttPrivacySettingAction(activity, 1))
                .subscribe(new AttPrivacySettingConsumer(activity, 2), new AttPrivacySettingConsumer(activity, 1)));
    }

    static void onPrivacyPolicyClick(AttPrivacySettingActivity activity, View view) {
        // Reading the prefs also runs synchronously on the main thread at click time, as the
        // delete row's Single does.
        activity.disposables.add(Single.fromCallable(activity::privacyPolicyUrl)
                .doOnSubscribe(new AttPrivacySettingConsumer(activity, 6))
                .doFinally(new AttPrivacySettingAction(activity, 3))
                .subscribe(new AttPrivacySettingConsumer(activity, 7), new AttPrivacySettingConsumer(activity, 8)));
    }

    // The policy page's address is a setting of the "shared_configuration" prefs, as the backend's
    // base URL is; the resource is its default.
    String privacyPolicyUrl() {
        return RetrofitServiceFactory.getPrefs().getString("PREFS_PRIVACY_POLICY_URL", getString(R.string.privacy_policy_url));
    }

    // The backend's offer tells whether the subscription is billed in the app.
    void showCancelExplanation() {
        // The service is taken from the application component on each call. The offer is fetched
        // on the I/O scheduler, and its PricePlan is handled on the main thread.
        AccountService accountService = getActivityComponent().applicationComponent.subscriptionAccountServiceProvider.get();
        disposables.add(accountService.getSubscriptionOffer()
                .map(offer -> new PricePlan(null, false, false, offer.inAppSubscriptionEnabled))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new AttPrivacySettingConsumer(this, 4))
                .doFinally(new AttPrivacySettingAction(this, 0))
                .subscribe(new AttPrivacySettingConsumer(this, 5), new AttPrivacySettingConsumer(this, 3)));
    }


    /**
     * A throwable with no message is shown as the text "null", because String.valueOf turns a null
     * reference into that word.
     */
    void onDeleteAccountDataError(Throwable error) {
        Timber.Forest.e(error);
        showErrorDialog(String.valueOf(error.getMessage()));
    }

    /**
     * onCompleteAction, onCancelled, onFinished and onTerminated each only close the progress
     * dialog; onSettingsSaved is the one hook that does something else.
     */
    static void onCompleteAction(AttPrivacySettingActivity activity) {
        activity.showProgressDialog(false);
    }

    static void onSettingsSaved(AttPrivacySettingActivity activity) {
        activity.authenticationDialogUtils.showAuthenticationDialog(false);
    }

    static void onCancelled(AttPrivacySettingActivity activity) {
        activity.showProgressDialog(false);
    }

    static void onFinished(AttPrivacySettingActivity activity) {
        activity.showProgressDialog(false);
    }

    static void onTerminated(AttPrivacySettingActivity activity) {
        activity.showProgressDialog(false);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy keeps pending offer or prefs callbacks from reaching a
        // destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }
}
