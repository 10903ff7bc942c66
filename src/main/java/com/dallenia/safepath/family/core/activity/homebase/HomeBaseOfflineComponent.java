package com.dallenia.safepath.family.core.activity.homebase;

/** Component type of HomeBaseOfflineActivity; ActivityComponentImpl is one. */
public interface HomeBaseOfflineComponent {
}
