/*
 * Immutable value object describing one subscription offer for the screen: product id, price,
 * trial length and switch, billing period and its unit, whether in-app subscription is on, and the
 * legal documents. equals, hashCode and toString all cover the same eight fields, so two states
 * built from the same values compare equal and hash alike.
 */
package com.att.securefamilyplus.activities.subscription;

import com.dallenia.safepath.family.core.data.model.BillingPeriodUnit;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

import java.util.List;

public final class SubscriptionViewState {
    public final String productId;
    public final float cost;
    public final int trialDuration;
    public final boolean trialEnabled;
    public final int billingPeriod;
    public final BillingPeriodUnit billingPeriodUnit;
    public final boolean inAppSubscriptionEnabled;
    public final List legalDocumentList;

    public SubscriptionViewState(String productId, float cost, int trialDuration, boolean trialEnabled,
                                 int billingPeriod, BillingPeriodUnit billingPeriodUnit,
                                 boolean inAppSubscriptionEnabled, List legalDocumentList) {
        // legalDocumentList is the only argument rejected when null.
        NullChecks.checkNotNullParameter(legalDocumentList, "legalDocumentList");
        this.productId = productId;
        this.cost = cost;
        this.trialDuration = trialDuration;
        this.trialEnabled = trialEnabled;
        this.billingPeriod = billingPeriod;
        this.billingPeriodUnit = billingPeriodUnit;
        this.inAppSubscriptionEnabled = inAppSubscriptionEnabled;
        this.legalDocumentList = legalDocumentList;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubscriptionViewState)) {
            return false;
        }
        SubscriptionViewState that = (SubscriptionViewState) o;
        return NullChecks.areEqual(productId, that.productId) &&
               Float.compare(that.cost, cost) == 0  &&
               trialDuration == that.trialDuration &&
               trialEnabled == that.trialEnabled &&
               billingPeriod == that.billingPeriod &&
               billingPeriodUnit == that.billingPeriodUnit &&
               inAppSubscriptionEnabled == that.inAppSubscriptionEnabled &&
               NullChecks.areEqual(legalDocumentList, that.legalDocumentList);
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash to the running value and multiplies by 31, and the
        // last field is added without a multiply. For example, a null productId and a cost of 0f
        // leave 0 after two steps, and a trialDuration of 7 then gives (7 + 0) * 31 = 217.
        int result = productId == null ? 0 : productId.hashCode();
        result = (Float.hashCode(cost) + result * 31) * 31;
        result = (Integer.hashCode(trialDuration) + result) * 31;
        result = (Boolean.hashCode(trialEnabled) + result) * 31;
        result = (Integer.hashCode(billingPeriod) + result) * 31;
        result = (billingPeriodUnit.hashCode() + result) * 31;
        result = (Boolean.hashCode(inAppSubscriptionEnabled) + result) * 31;
        result = legalDocumentList.hashCode() + result;

        return result;
    }

    @Override
    public final String toString() {
        // Output reads like SubscriptionViewState(productId=..., cost=..., ...), with the fields
        // in declaration order.
        final StringBuilder sb = new StringBuilder("SubscriptionViewState(");
        sb.append("productId=").append(productId);
        sb.append(", cost=").append(cost);
        sb.append(", trialDuration=").append(trialDuration);
        sb.append(", trialEnabled=").append(trialEnabled);
        sb.append(", billingPeriod=").append(billingPeriod);
        sb.append(", billingPeriodUnit=").append(billingPeriodUnit);
        sb.append(", inAppSubscriptionEnabled=").append(inAppSubscriptionEnabled);
        sb.append(", legalDocumentList=").append(legalDocumentList);
        sb.append(')');

        return sb.toString();
    }
}
