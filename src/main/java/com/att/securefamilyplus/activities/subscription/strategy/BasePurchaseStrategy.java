package com.att.securefamilyplus.activities.subscription.strategy;

import com.att.halox.common.base.FunctionAdapter;
import com.att.securefamilyplus.activities.CompletionAction;
import com.dallenia.safepath.family.core.data.service.DefaultLegalDocumentService;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.util.SchedulerProvider;
import com.dallenia.safepath.family.shared.data.service.LegalDocumentService;

/**
 * Shared purchase pipeline. Subclasses supply the purchase step and the error text, and this class
 * runs the step after the legal documents are accepted.
 */
public abstract class BasePurchaseStrategy implements PurchaseStrategy {
    public final LegalDocumentService legalDocumentService;
    public final SchedulerProvider schedulerProvider;

    public io.reactivex.rxjava3.disposables.b compositeDisposable;
    public Object pendingValue;
    public PurchaseListener listener;

    public BasePurchaseStrategy(LegalDocumentService legalDocumentService, SchedulerProvider schedulerProvider) {
        NullChecks.checkNotNullParameter(legalDocumentService, "legalDocumentService");
        NullChecks.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        this.legalDocumentService = legalDocumentService;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * listener must be assigned before execute or any error callback. An unset listener throws
     * instead of returning null.
     */
    public final PurchaseListener getListener() {
        PurchaseListener purchaseListener = listener;
        if (purchaseListener != null) {
            return purchaseListener;
        }
        NullChecks.throwUninitializedPropertyAccessException("listener");
        throw null;
    }

    /**
     * value is whatever execute received, and each subclass casts it to its own type.
     */
    public abstract io.reactivex.rxjava3.internal.operators.completable.b buildPurchaseCompletable(Object value);

    public abstract String getErrorMessage2(Throwable throwable);

    public final void execute(Object value) {
        // The legal-document step runs first, then the purchase, on the provided schedulers
        io.reactivex.rxjava3.core.b same = ((DefaultLegalDocumentService) legalDocumentService).acceptLegalDocuments()
                .d(buildPurchaseCompletable(value)
                .k(new FunctionAdapter(new PurchaseErrorHandler(this, value), 4)));
        io.reactivex.rxjava3.core.b purchaseCompletable = ClassSetKt.applySchedulers(same, schedulerProvider);
        // getListener is called at subscribe time, so the listener must already be set. Success
        // goes to CompletionAction and errors go to ErrorConsumer kind 0.
        io.reactivex.rxjava3.internal.observers.e observer = new io.reactivex.rxjava3.internal.observers.e(
                new CompletionAction(getListener(), 9), new ErrorConsumer(this, 0));
        purchaseCompletable.b(observer);
        // Registering the observer lets it be disposed together with the strategy's other
        // subscriptions.
        compositeDisposable.b(observer);
    }
}
