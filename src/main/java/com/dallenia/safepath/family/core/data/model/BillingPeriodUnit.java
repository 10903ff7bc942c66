package com.dallenia.safepath.family.core.data.model;

/** The unit of a plan's billing period. */
public enum BillingPeriodUnit {
    DAY, WEEK, MONTH, YEAR
}
