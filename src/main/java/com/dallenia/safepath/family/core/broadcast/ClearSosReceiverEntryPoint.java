/*
 * Empty marker interface that Hilt_ClearSosReceiver casts the result of e0(context) to.
 */
package com.dallenia.safepath.family.core.broadcast;

public interface ClearSosReceiverEntryPoint {}
