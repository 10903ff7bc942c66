package com.dallenia.safepath.family.core.data.service;

/** The app's data service as the alarm-permission and clear-SOS receivers hold it. Only the type is used by the files in the tree. */
public interface DataService {
}
