/*
 * Empty marker interface that BackgroundLocationRequiredReceiver casts the result of e0(context)
 * to.
 */
package com.dallenia.safepath.family.core.broadcast;

public interface BackgroundLocationRequiredReceiverEntryPoint {}
