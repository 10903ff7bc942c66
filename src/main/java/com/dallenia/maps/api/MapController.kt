package com.dallenia.maps.api

/** The app's map module (not in the tree): the callback that a screen over the map registers. */
interface MapController {
    fun interface OnStyleLoadedListener {
        fun onStyleLoaded(mapStyle: MapStyle)
    }
}
