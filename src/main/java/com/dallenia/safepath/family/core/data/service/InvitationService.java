package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.InvitationResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The backend's invitations: a one-time code (shown as a code and a QR code) with which a profile's device joins. */
public interface InvitationService {
    @POST("profiles/{profileId}/invitations")
    Single<InvitationResponse> createInvitation(@Path("profileId") long profileId);

    @DELETE("invitations/{otp}")
    Completable deleteInvitation(@Path("otp") String otp);
}
