package com.dallenia.safepath.family.core.broadcast;

import com.dallenia.safepath.family.core.managers.session.SessionManager;

/** Told when an app is installed, replaced or removed; its base injects it. */
public class PackageChangeReceiver extends Hilt_PackageChangeReceiver {
    public SessionManager sessionManager;
}
