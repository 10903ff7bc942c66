package com.dallenia.safepath.family.core.data.model;

/** A family member's profile, as the backend sends it and ProfileRepository caches it (keyed by id). */
public class Profile {
    private Long id;
    private String name;
    private String imageUrl;
    private ProfileType type;
    // parental controls: the profile's settings (off-times, bedtime)
    private ProfileData data;

    public Profile() {
    }

    public Profile(Long id, String name, ProfileType type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ProfileType getType() {
        return type;
    }

    public void setType(ProfileType type) {
        this.type = type;
    }

    // parental controls
    public ProfileData getData() {
        return data;
    }

    public void setData(ProfileData data) {
        this.data = data;
    }
}
