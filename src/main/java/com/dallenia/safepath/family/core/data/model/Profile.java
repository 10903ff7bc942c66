package com.dallenia.safepath.family.core.data.model;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/** A family member's profile, as the backend sends it and ProfileRepository caches it (keyed by id). */
public class Profile {
    private Long id;
    private String name;
    private String imageUrl;
    private ProfileType type;
    // E.164, as the backend keeps it
    private String phoneNumber;
    private boolean visible;
    // profile details: the parental-control settings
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

    /** The member's number, or null when there is none or it is not a number. */
    public Phonenumber.PhoneNumber getPhoneNumber() {
        if (phoneNumber == null) {
            return null;
        }
        try {
            return PhoneNumberUtil.getInstance().parse(phoneNumber, null);
        } catch (NumberParseException e) {
            return null;
        }
    }

    public void setPhoneNumber(Phonenumber.PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber == null ? null
                : PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public ProfileData getData() {
        return data;
    }

    public void setData(ProfileData data) {
        this.data = data;
    }
}
