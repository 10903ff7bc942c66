package com.dallenia.geocoding.api;

/** The geocoding service (addresses of places); the event repository holds it for its events. */
public interface GeocodingApi {
}
