package com.dallenia.safepath.family.core.data.model;

/** A position reported by a device. */
public class Location {
    private double latitude;
    private double longitude;
    private float accuracy;
    // when it was taken (epoch milliseconds)
    private Long time;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public Long getTime() {
        return time;
    }
}
