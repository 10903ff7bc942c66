/*
 * Empty marker interface that Hilt_NetworkStateReceiver casts the result of e0(context) to.
 */
package com.dallenia.safepath.family.core.broadcast;

public interface NetworkStateReceiverEntryPoint {}
