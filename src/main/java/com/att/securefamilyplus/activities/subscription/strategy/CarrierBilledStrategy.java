/*
 * Purchase strategy whose purchase step refreshes the family account and then calls the carrier
 * billing API's subscribe endpoint. Its purchase ignores the view state's contents and calls
 * execute with true, so that step runs only after the legal documents are accepted. Descriptions
 * and error texts come from Android string and plural resources through the held Context.
 */
package com.att.securefamilyplus.activities.subscription.strategy;

import android.content.Context;

import com.att.securefamilyplus.ResourcePlurals;
import com.att.securefamilyplus.ResourceStrings;
import com.att.securefamilyplus.activities.subscription.SubscriptionViewState;
import com.att.securefamilyplus.data.service.CarrierBillingService;
import com.att.securefamilyplus.data.service.CarrierResponseMapper;
import com.att.securefamilyplus.data.service.DefaultCarrierBillingService;
import com.dallenia.safepath.family.core.data.service.DefaultFamilyAccountService;
import com.dallenia.safepath.family.core.data.service.FamilyAccountService;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper;
import com.dallenia.safepath.family.core.util.SchedulerProvider;
import com.dallenia.safepath.family.shared.data.service.LegalDocumentService;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import retrofit2.Response;

public final class CarrierBilledStrategy extends BasePurchaseStrategy {
    /**
     * accountService and carrierService are cast to their Default implementations where used, so
     * any other implementation fails with ClassCastException.
     */
    public final FamilyAccountService accountService;
    public final CarrierBillingService carrierService;
    public final Context context;

    public CarrierBilledStrategy(LegalDocumentService legalDocumentService,
            SchedulerProvider schedulerProvider, FamilyAccountService accountService,
            DefaultCarrierBillingService carrierService, Context context) {
        super(legalDocumentService, schedulerProvider);
        NullChecks.checkNotNullParameter(legalDocumentService, "legalDocumentService");
        NullChecks.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        this.accountService = accountService;
        this.carrierService = carrierService;
        this.context = context;
    }

    @Override
    public final String getDescription(SubscriptionViewState viewState) {
        NullChecks.checkNotNullParameter(viewState, "viewState");
        // billingPeriod is both the plural quantity and the format argument, so 30 selects the
        // plural form and shows "30", in the plan's unit.
        String quantityString = context.getResources().getQuantityString(getPeriodPlural(viewState),
                viewState.billingPeriod, Integer.valueOf(viewState.billingPeriod));
        NullChecks.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
        String string =
                context.getString(ResourceStrings.subscription_carrier_billing_description, quantityString);
        NullChecks.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * Maps the period unit to a plural resource: WEEK, MONTH and YEAR each get their own plural,
     * while null and any other unit fall back to days.
     */
    private static int getPeriodPlural(SubscriptionViewState viewState) {
        if (viewState.billingPeriodUnit == null) {
            return ResourcePlurals.period_days;
        }
        switch (viewState.billingPeriodUnit) {
            case WEEK: return ResourcePlurals.period_weeks;
            case MONTH: return ResourcePlurals.period_months;
            case YEAR: return ResourcePlurals.period_years;
            default: return ResourcePlurals.period_days;
        }
    }

    @Override
    public final String getAccountDescription() {
        String string = context.getString(ResourceStrings.auto_billed_wireless_account_description);
        NullChecks.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void purchase(SubscriptionViewState viewState) {
        NullChecks.checkNotNullParameter(viewState, "viewState");
        execute(true);
    }

    @Override
    public final String getErrorMessage2(Throwable throwable) {
        NullChecks.checkNotNullParameter(throwable, "throwable");
        String errorMessage = ErrorMapper.getErrorMessage(context, ErrorMapper.fromThrowable(throwable));
        NullChecks.checkNotNullExpressionValue(errorMessage, "getErrorMessage(...)");
        return errorMessage;
    }

    @Override
    public final Completable buildPurchaseCompletable(Object value) {
        ((Boolean) value).booleanValue();
        Completable accountCompletable = ClassSetKt.applySchedulers(
                ((DefaultFamilyAccountService) accountService).refreshAccount(), schedulerProvider);
        Observable<Response<Void>> carrierResponse =
                ((DefaultCarrierBillingService) carrierService).api.subscribe();
        // andThen subscribes to the carrier call only after the account refresh completes. Each
        // response becomes a Completable through CarrierResponseMapper, so the purchase completes
        // when the stream does, or fails on the first error it emits.
        return accountCompletable.andThen(carrierResponse.flatMapCompletable(CarrierResponseMapper.INSTANCE));
    }
}
