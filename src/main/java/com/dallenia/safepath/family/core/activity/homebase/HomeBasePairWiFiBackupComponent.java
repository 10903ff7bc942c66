package com.dallenia.safepath.family.core.activity.homebase;

/** Component type of HomeBasePairWiFiBackupActivity; ActivityComponentImpl is one. */
public interface HomeBasePairWiFiBackupComponent {
}
