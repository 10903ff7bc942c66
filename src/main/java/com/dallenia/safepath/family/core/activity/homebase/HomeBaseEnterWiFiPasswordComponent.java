package com.dallenia.safepath.family.core.activity.homebase;

/** Component type of HomeBaseEnterWiFiPasswordActivity; ActivityComponentImpl is one. */
public interface HomeBaseEnterWiFiPasswordComponent {
}
