package com.dallenia.safepath.family.core.activity.homebase;

/** Component type of HomeBaseReconnectToWiFiActivity; ActivityComponentImpl is one. */
public interface HomeBaseReconnectToWiFiComponent {
}
