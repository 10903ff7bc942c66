/*
 * Purchase strategy built on the Play Billing library, which registers itself as the billing
 * manager's listener when constructed. purchase connects the manager with a ProductDetailsRequest
 * for the view state's product id. onProductsRequested launches the purchase flow for the first
 * product returned, and onPurchaseSuccess turns the purchase into an InAppSubscription and hands
 * it to execute. The inherited execute then accepts the legal documents, refreshes the family
 * account and posts the subscription to the backend. Each failure along the way goes to the
 * listener with a text chosen in this class.
 */
package com.att.securefamilyplus.activities.subscription.strategy;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.att.securefamilyplus.ResourceStrings;
import com.att.securefamilyplus.activities.subscription.SubscriptionViewState;
import com.dallenia.safepath.family.core.billing.BillingListener;
import com.dallenia.safepath.family.core.billing.BillingManager;
import com.dallenia.safepath.family.core.billing.DefaultBillingManager;
import com.dallenia.safepath.family.core.data.model.InAppSubscription;
import com.dallenia.safepath.family.core.data.service.DefaultFamilyAccountService;
import com.dallenia.safepath.family.core.data.service.FamilyAccountService;
import com.dallenia.safepath.family.core.data.service.InAppSubscriptionService;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.retrofit.factories.ResponseMapper;
import com.dallenia.safepath.family.core.util.SchedulerProvider;
import com.dallenia.safepath.family.shared.data.service.LegalDocumentService;
import com.dallenia.safepath.family.shared.exception.RequestErrorException;
import com.dallenia.safepath.family.shared.retrofit.errors.ServerError;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.List;

import kotlin.collections.CollectionsKt;
import retrofit2.HttpException;
import timber.log.Timber;

public final class GooglePlayStrategy extends BasePurchaseStrategy implements BillingListener {
    public final FamilyAccountService purchaseService;
    /**
     * Used only as a DefaultBillingManager, so the casts throw for any other implementation.
     */
    public final BillingManager billingClient;
    public final Context context;

    public GooglePlayStrategy(LegalDocumentService legalDocumentService,
            SchedulerProvider schedulerProvider, FamilyAccountService purchaseService,
            BillingManager billingClient, Context context) {
        super(legalDocumentService, schedulerProvider);
        NullChecks.checkNotNullParameter(legalDocumentService, "legalDocumentService");
        NullChecks.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        this.purchaseService = purchaseService;
        this.billingClient = billingClient;
        this.context = context;
        ((DefaultBillingManager) billingClient).addListener(this);
    }

    @Override
    public final String getDescription(SubscriptionViewState viewState) {
        NullChecks.checkNotNullParameter(viewState, "viewState");
        String string = context.getString(ResourceStrings.subscription_google_play_description);
        NullChecks.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final String getAccountDescription() {
        String string = context.getString(ResourceStrings.auto_billed_google_play_account_description);
        NullChecks.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void purchase(SubscriptionViewState viewState) {
        NullChecks.checkNotNullParameter(viewState, "viewState");
        String productId = viewState.productId;
        // Without a product id no billing connection is made, and the generic subscription error
        // is reported with both flags false.
        if (productId == null) {
            Timber.d("ProductId is null");
            getListener().onPurchaseError(getSubscriptionErrorMessage(), false, false);
        } else {
            ((DefaultBillingManager) billingClient).connect(new ProductDetailsRequest(this, productId));
        }
    }

    @Override
    public final String getErrorMessage2(Throwable throwable) {
        NullChecks.checkNotNullParameter(throwable, "throwable");
        int errorId;
        if (!(throwable instanceof RequestErrorException)) {
            errorId = ResourceStrings.in_app_subscription_subscription_error;
        } else {
            ServerError errorFromServer = ((RequestErrorException) throwable).getServerError();
            if (errorFromServer == null) {
                // The server error is logged through String.valueOf, which prints "null" on this
                // branch.
                Timber.w(throwable, "Unexpected error: %s",
                        String.valueOf(((RequestErrorException) throwable).getServerError()));
                errorId = ResourceStrings.error_subscription;
            } else {
                switch (errorFromServer) {
                    case NOT_ALLOWED:
                        errorId = ResourceStrings.error_subscription_not_allowed;
                        break;
                    case CONFLICT:
                        errorId = ResourceStrings.error_subscription_conflict;
                        break;
                    case UNAUTHORIZED:
                        errorId = ResourceStrings.error_subscription_unauthorized;
                        break;
                    default:
                        Timber.w(throwable, "Unexpected error: %s", ((RequestErrorException) throwable).getServerError().toString());
                        errorId = ResourceStrings.error_subscription;
                        break;
                }
            }
        }
        String string = context.getString(errorId);
        NullChecks.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final Completable buildPurchaseCompletable(Object value) {
        // The value must be the InAppSubscription built in onPurchaseSuccess. The account refresh
        // runs on the schedulers first, then the subscription is posted through the billing
        // manager's subscription service API.
        InAppSubscription state = (InAppSubscription) value;
        NullChecks.checkNotNullParameter(state, "state");
        Completable accountCompletable = ClassSetKt.applySchedulers(
                ((DefaultFamilyAccountService) purchaseService).refreshAccount(), schedulerProvider);
        DefaultBillingManager billingManager = (DefaultBillingManager) billingClient;
        billingManager.getClass();
        // subscriptionService is cast to InAppSubscriptionService, so it must be of that type.
        Maybe<?> purchase = ((InAppSubscriptionService) billingManager.subscriptionService).api.postSubscription(state);
        purchase.getClass();
        // the backend's refusal becomes the app's error, whose server error getErrorMessage2 reads
        purchase = purchase.onErrorResumeNext(error -> Maybe.error(error instanceof HttpException ? new ResponseMapper().map(error) : error));
        // ignoreElement drops any body returned by the post, so success is plain completion.
        return accountCompletable.andThen(purchase.ignoreElement());
    }

    /**
     * Generic text used for a missing product id, an empty product list, a failed launch and a
     * failed purchase.
     */
    public final String getSubscriptionErrorMessage() {
        String string = context.getString(ResourceStrings.in_app_subscription_subscription_error);
        NullChecks.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void onProductsRequested(BillingResult result, List skuDetailsList) {
        Timber.i(DefaultBillingManager.logText("onProductsRequested", result));
        // A null or empty list is reported as an error, and no purchase flow is launched.
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            Timber.d("SkuDetailsList is null or empty");
            getListener().onPurchaseError(getSubscriptionErrorMessage(), false, false);
            return;
        }
        // Only the first product is used, even when several come back.
        ProductDetails skuDetails = (ProductDetails) CollectionsKt.first(skuDetailsList);
        // A non-null result from exceptionOrNull is logged and reported, with the network flag
        // taken from that error; a null result reports nothing here.
        Throwable error = DefaultBillingManager.exceptionOrNull(((DefaultBillingManager) billingClient).launchPurchaseFlow(skuDetails));
        if (error != null) {
            Timber.e(error);
            getListener().onPurchaseError(getSubscriptionErrorMessage(), ClassSetKt.isNetworkError(error), false);
        }
    }

    @Override
    public final void onPurchaseSuccess(BillingResult result, Purchase purchase) {
        // When purchase is null, the log line ends with "; null".
        String header = DefaultBillingManager.logText("onPurchaseSuccess", result);
        String message;
        if (purchase != null) {
            message = "purchase token: " + purchase.getPurchaseToken() + "; purchase state: " + purchase.getPurchaseState();
        } else {
            message = null;
        }
        Timber.i(header + "; " + message);
        InAppSubscription inAppSubscription = null;
        // An InAppSubscription is built from the token and the first product id. For a purchase
        // whose products list is ["plan"], that gives InAppSubscription(token, "plan"), and
        // execute starts the backend step.
        if (purchase != null) {
            String productId = (String) CollectionsKt.firstOrNull(purchase.getProducts());
            if (productId != null) {
                inAppSubscription = new InAppSubscription(purchase.getPurchaseToken(), productId);
            }
            if (inAppSubscription != null) {
                execute(inAppSubscription);
                return;
            }
        }
        // Reached when the purchase is null or lists no product, and reported as error_unknown
        // with both flags false.
        PurchaseListener listener = getListener();
        String string = context.getString(ResourceStrings.error_unknown);
        NullChecks.checkNotNullExpressionValue(string, "getString(...)");
        listener.onPurchaseError(string, false, false);
    }

    @Override
    public final void onPurchaseFailed(BillingResult result, Purchase purchase) {
        Timber.d(DefaultBillingManager.logText("onPurchaseFailed", result));
        getListener().onPurchaseError(getSubscriptionErrorMessage(), false, false);
    }
}
