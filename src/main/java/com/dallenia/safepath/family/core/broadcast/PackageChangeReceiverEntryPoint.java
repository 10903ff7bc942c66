/*
 * Empty marker interface that Hilt_PackageChangeReceiver casts the result of e0(context) to.
 */
package com.dallenia.safepath.family.core.broadcast;

public interface PackageChangeReceiverEntryPoint {}
