package com.dallenia.safepath.family.core.activity.homebase;

/** Component type of HomeBaseDeviceListActivity; ActivityComponentImpl is one. */
public interface HomeBaseDeviceListComponent {
}
