package com.dallenia.safepath.family.core.managers;

/** Follows the device's user switches (the multi-user receiver holds it). Only the type is used by the files in the tree. */
public class MultiUserManager {
}
