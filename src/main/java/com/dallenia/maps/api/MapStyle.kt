package com.dallenia.maps.api

/** A map style of the app's map module, by name. */
class MapStyle(val name: String)
