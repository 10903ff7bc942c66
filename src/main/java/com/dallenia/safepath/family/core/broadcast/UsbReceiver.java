package com.dallenia.safepath.family.core.broadcast;

import com.dallenia.safepath.family.core.managers.UsbStateManager;
import com.dallenia.safepath.family.core.managers.session.SessionManager;

/** Told when USB is connected or disconnected; its base injects it. */
public class UsbReceiver extends Hilt_UsbReceiver {
    public UsbStateManager usbStateManager;
    public SessionManager sessionManager;
}
