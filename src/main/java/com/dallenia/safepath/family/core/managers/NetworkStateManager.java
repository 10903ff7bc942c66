package com.dallenia.safepath.family.core.managers;

/** Follows the device's connectivity (the network-state receiver holds it). Only the type is used by the files in the tree. */
public class NetworkStateManager {
}
