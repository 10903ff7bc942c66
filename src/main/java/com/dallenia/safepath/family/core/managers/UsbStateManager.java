package com.dallenia.safepath.family.core.managers;

/** Follows the USB connection state (the USB receiver holds it). Only the type is used by the files in the tree. */
public class UsbStateManager {
}
