// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), which is
// served only from Google's repository and needs the Play Store app: only the members the app
// calls. It answers unpaid: the store lists any product asked for, and a launched purchase flow
// ends with USER_CANCELED and no purchase. Only a test's own call to completeNextPurchase makes
// the next flow report a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int OK = 0;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    /** Stand-in only: the purchase token that the next purchase flow reports; null = unpaid. */
    private static String nextPurchaseToken;

    /** Stand-in only, for tests: the next launched purchase flow ends paid with this token. */
    public static void completeNextPurchase(String purchaseToken) {
        nextPurchaseToken = purchaseToken;
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        handler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, ""));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            found.add(new ProductDetails(product.productId));
        }
        handler.post(() -> listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResult.of(BillingResponseCode.SERVICE_UNAVAILABLE, "Service not connected");
        }
        String token = nextPurchaseToken;
        nextPurchaseToken = null;
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        handler.post(() -> {
            if (token == null) {
                purchasesUpdatedListener.onPurchasesUpdated(
                        BillingResult.of(BillingResponseCode.USER_CANCELED, "Purchase not completed"), null);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK, ""),
                        Collections.singletonList(new Purchase(token, productId)));
            }
        });
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
