package com.dallenia.safepath.family.core.broadcast;

import com.dallenia.safepath.family.core.managers.MultiUserManager;
import com.dallenia.safepath.family.core.managers.session.SessionManager;

/** Told when the device's user comes to or leaves the foreground; its base injects it. */
public class MultiUserReceiver extends Hilt_MultiUserReceiver {
    public MultiUserManager multiUserManager;
    public SessionManager sessionManager;
}
