/*
 * Wraps one BillingClient built for the given activity, with this object as its purchase listener.
 * Each store answer is passed to every registered BillingListener. Callers connect first and then
 * query product details. launchPurchaseFlow starts the store flow for a product's first
 * subscription offer. The purchase outcome arrives later through onPurchasesUpdated.
 */
package com.dallenia.safepath.family.core.billing;

import android.app.Activity;

import androidx.room.rxjava3.SwitchingAction;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dallenia.safepath.family.core.data.service.InAppSubscriptionService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import timber.log.Timber;

/**
 * Google Play Billing for the screen that holds it: connects, asks the store for a subscription
 * product, launches the purchase flow and passes each answer to the listeners.
 */
public class DefaultBillingManager implements BillingManager, PurchasesUpdatedListener,
        ProductDetailsResponseListener {
    public final Activity activity;
    public final InAppSubscriptionService subscriptionService;
    public final BillingClient billingClient;
    private final List<BillingListener> listeners = new ArrayList<>();

    public DefaultBillingManager(Activity activity, InAppSubscriptionService subscriptionService) {
        this.activity = activity;
        this.subscriptionService = subscriptionService;
        // The billing library requires enablePendingPurchases before build. setListener routes
        // purchase updates to onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
    }

    public void addListener(BillingListener listener) {
        listeners.add(listener);
    }

    /** Runs onConnected once the client is connected; a failed set-up is told as an empty answer. */
    public void connect(Runnable onConnected) {
        // If the client is already connected, the callback runs synchronously and no new
        // connection is started.
        if (billingClient.isReady()) {
            onConnected.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    onConnected.run();
                } else {
                    onProductDetailsResponse(billingResult, Collections.emptyList());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is only logged and onConnected is not run again. The next connect
                // call reconnects, because isReady is then false.
                Timber.d("Billing service disconnected");
            }
        });
    }

    public void queryProductDetails(String productId) {
        new SwitchingAction(13, Collections.singletonList(productId), this).run();
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // Listeners are iterated over a copy, so one that adds another listener while being
        // notified causes no ConcurrentModificationException.
        for (BillingListener listener : new ArrayList<>(listeners)) {
            listener.onProductsRequested(billingResult, productDetailsList);
        }
    }

    /**
     * Launches the flow for the product's first offer. Returns a Kotlin Result as Java sees it: Unit,
     * or a failure holding the error (read it with exceptionOrNull).
     */
    public Object launchPurchaseFlow(ProductDetails productDetails) {
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        // A product without subscription offers, such as a one-time product, fails here before the
        // store is asked.
        if (offers == null || offers.isEmpty()) {
            return ResultKt.createFailure(new IllegalStateException("No offer for " + productDetails.getProductId()));
        }
        // Only the first offer's token is used, so the order of offers from the store decides
        // which offer is bought.
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails).setOfferToken(offers.get(0).getOfferToken()).build();
        BillingResult result = billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params)).build());
        // OK means only that the flow started; the outcome comes through onPurchasesUpdated. Any
        // other code becomes a failure carrying the BillingResult's text.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return ResultKt.createFailure(new IllegalStateException(result.toString()));
        }
        return Unit.INSTANCE;
    }

    /** Kotlin's Result.exceptionOrNull, for a Result returned to Java as a plain value. */
    public static Throwable exceptionOrNull(Object result) {
        // A success value such as Unit is not a Result.Failure, so null is returned for it.
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }

    /** The log text of a store answer. */
    public static String logText(String event, BillingResult result) {
        return event + ": " + result;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only the first purchase is reported. The purchase is null when the store sends no
        // purchases.
        Purchase purchase = purchases == null || purchases.isEmpty() ? null : purchases.get(0);
        for (BillingListener listener : new ArrayList<>(listeners)) {
            // Every listener gets the same verdict. OK means success, and any other code, user
            // cancellation included, means failure.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                listener.onPurchaseSuccess(billingResult, purchase);
            } else {
                listener.onPurchaseFailed(billingResult, purchase);
            }
        }
    }
}
