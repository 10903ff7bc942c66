package com.dallenia.safepath.family.core.data.model;

/** The backend's invitation of a profile's device: its one-time code, and whether a sent invitation was delivered. */
public class InvitationResponse {
    public String otp;
    public Long profileId;
    public String status;

    public String getOtp() {
        return otp;
    }
}
