/*
 * Shared base for the purchase strategies. execute chains acceptance of the legal documents with
 * the subclass's purchase Completable, moves it onto the configured schedulers, and reports the
 * outcome to the listener. Subclasses supply the purchase step and the error text. The listener
 * must be set before execute runs, and before any callback that reads it.
 */
package com.att.securefamilyplus.activities.subscription.strategy;

import com.att.securefamilyplus.activities.ActivityCallbackAction;
import com.dallenia.safepath.family.core.data.service.DefaultLegalDocumentService;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.util.SchedulerProvider;
import com.dallenia.safepath.family.shared.data.service.LegalDocumentService;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BasePurchaseStrategy implements PurchaseStrategy {
    public final LegalDocumentService legalDocumentService;
    public final SchedulerProvider schedulerProvider;

    /**
     * Holds each running purchase subscription so they can be disposed together.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    public Object pendingValue;
    public PurchaseListener listener;

    public BasePurchaseStrategy(LegalDocumentService legalDocumentService, SchedulerProvider schedulerProvider) {
        NullChecks.checkNotNullParameter(legalDocumentService, "legalDocumentService");
        NullChecks.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        this.legalDocumentService = legalDocumentService;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Fails through NullChecks instead of returning null when no listener has been set.
     */
    public final PurchaseListener getListener() {
        PurchaseListener purchaseListener = listener;
        if (purchaseListener != null) {
            return purchaseListener;
        }
        NullChecks.throwUninitializedPropertyAccessException("listener");
        throw null;
    }

    public abstract Completable buildPurchaseCompletable(Object value);

    public abstract String getErrorMessage2(Throwable throwable);

    /**
     * The legal document service must be a DefaultLegalDocumentService, or the cast throws. Only
     * the purchase step is wrapped by PurchaseErrorHandler, so a failure while accepting the
     * documents goes straight to the error consumer.
     */
    public final void execute(Object value) {
        // The legal-document step runs first, then the purchase, on the provided schedulers
        Completable same = ((DefaultLegalDocumentService) legalDocumentService).acceptLegalDocuments()
                .andThen(buildPurchaseCompletable(value)
                .onErrorResumeNext(new PurchaseErrorHandler(this, value)));
        Completable purchaseCompletable = ClassSetKt.applySchedulers(same, schedulerProvider);
        // getListener is called at subscribe time, so the listener must already be set. Success
        // goes to ActivityCallbackAction type 8 (type 9, on the listener alone, would leave the
        // pending value set), and errors go to ErrorConsumer kind 0.
        getListener();
        Disposable observer = purchaseCompletable.subscribe(new ActivityCallbackAction(this, 8), new ErrorConsumer(this, 0));
        compositeDisposable.add(observer);
    }
}
