package com.dallenia.safepath.family.core.activity.homebase;

/** Component type of HomeBaseNewDeviceWarningActivity; ActivityComponentImpl is one. */
public interface HomeBaseNewDeviceWarningComponent {
}
