/*
 * Holds a circular place as a centre point and a radius, filled either by the five-argument
 * constructor or left by the empty constructor with every field null or zero.
 */
package com.dallenia.safepath.family.core.data.model;

/** A place (safe zone) around a point, cached by GeofenceRepository keyed by id. */
public class Geofence {
    private String id;
    private String name;
    private double latitude;
    private double longitude;
    /**
     * Kept as an int, so a fractional radius cannot be stored.
     */
    private int radius;

    public Geofence() {
    }

    public Geofence(String id, String name, double latitude, double longitude, int radius) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }
}
