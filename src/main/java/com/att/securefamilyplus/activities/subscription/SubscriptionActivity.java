/*
 * Fetches the subscription offer and buys it through a purchase strategy chosen from that offer.
 * onCreate loads the offer on the io scheduler and hands it, on the main thread, to showOffer.
 * showOffer stores the state, builds the Google Play or carrier-billed strategy, makes this screen
 * its listener, fills the texts and enables the subscribe button. A failed fetch only shows a
 * mapped error message. onSubscribeClicked relies on the strategy and viewState that showOffer
 * set. The strategy answers through onPurchaseSuccess or onPurchaseError, and onDestroy disposes
 * this screen's subscriptions and the strategy's.
 */
package com.att.securefamilyplus.activities.subscription;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.att.securefamilyplus.R;
import com.att.securefamilyplus.activities.subscription.strategy.BasePurchaseStrategy;
import com.att.securefamilyplus.activities.subscription.strategy.PurchaseListener;
import com.att.securefamilyplus.activities.subscription.strategy.PurchaseStrategy;
import com.att.securefamilyplus.activities.subscription.strategy.SubscriptionStrategyFactory;
import com.dallenia.safepath.family.core.activity.base.BaseActivity;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import timber.log.Timber;

/**
 * The subscription screen: shows the plan the backend offers this account and buys it through the
 * strategy of the account's billing (Google Play when in-app subscription is enabled, else the
 * wireless bill). A completed purchase opens the main screen.
 */
public class SubscriptionActivity extends BaseActivity implements PurchaseListener {
    public SubscriptionViewModel viewModel;
    public SubscriptionStrategyFactory strategyFactory;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private SubscriptionViewState viewState;
    PurchaseStrategy strategy;
    private Button subscribeButton;
    private TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before viewModel and strategyFactory are read below, since both are
        // set by it.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_subscription);
        subscribeButton = findViewById(R.id.subscription_button);
        errorText = findViewById(R.id.subscription_error);
        subscribeButton.setOnClickListener(this::onSubscribeClicked);
        // Kept in disposables so onDestroy can cancel the fetch if the screen closes before the
        // offer arrives.
        disposables.add(viewModel.accountService.getSubscriptionOffer()
                .subscribeOn(viewModel.schedulerProvider.io())
                .observeOn(viewModel.schedulerProvider.mainThread())
                .subscribe(this::showOffer, this::onOfferError));
    }

    private void showOffer(SubscriptionViewState state) {
        viewState = state;
        // Each offer gets a fresh strategy from its provider. For example,
        // inAppSubscriptionEnabled true takes googlePlayProvider and false takes
        // carrierBilledProvider. The cast to BasePurchaseStrategy on the next line expects both
        // providers to give that type.
        strategy = (PurchaseStrategy) (state.inAppSubscriptionEnabled ? strategyFactory.googlePlayProvider : strategyFactory.carrierBilledProvider).get();
        ((BasePurchaseStrategy) strategy).listener = this;
        ((TextView) findViewById(R.id.subscription_price)).setText(getString(R.string.subscription_price, state.cost));
        ((TextView) findViewById(R.id.subscription_description)).setText(strategy.getDescription(state));
        ((TextView) findViewById(R.id.subscription_account_description)).setText(strategy.getAccountDescription());
        subscribeButton.setEnabled(true);
    }

    private void onOfferError(Throwable throwable) {
        Timber.e(throwable);
        // This path leaves the subscribe button untouched, so no purchase starts from here without
        // an offer.
        errorText.setText(ErrorMapper.getErrorMessage(this, ErrorMapper.fromThrowable(throwable)));
    }

    private void onSubscribeClicked(View view) {
        // One purchase at a time: the button comes back when the purchase fails.
        subscribeButton.setEnabled(false);
        // Clears the message of an earlier failed attempt before the new one starts.
        errorText.setText(null);
        strategy.purchase(viewState);
    }

    @Override
    public void onPurchaseSuccess() {
        startMainActivity();
        // Finishing removes this screen, so going back from the main screen does not return to the
        // purchase.
        finish();
    }

    @Override
    public void onPurchaseError(String message, boolean functionCalled, boolean initiated) {
        errorText.setText(message);
        subscribeButton.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        // strategy stays null when no offer ever arrived, so only a created strategy has its
        // subscriptions disposed.
        if (strategy != null) {
            ((BasePurchaseStrategy) strategy).compositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
