package com.dallenia.safepath.family.core.activity.homebase;

/** Component type of HomeBaseConnectWifiActivity; ActivityComponentImpl is one. */
public interface HomeBaseConnectWifiComponent {
}
