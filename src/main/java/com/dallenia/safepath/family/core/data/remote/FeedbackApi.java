package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.Feedback;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The user's feedback on the app, sent to the backend. */
public interface FeedbackApi {
    @POST("feedback")
    Single<Feedback> create(@Body Feedback feedback);
}
