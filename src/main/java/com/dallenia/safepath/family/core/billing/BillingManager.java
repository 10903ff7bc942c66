package com.dallenia.safepath.family.core.billing;

/** The store billing of one screen. */
public interface BillingManager {
}
