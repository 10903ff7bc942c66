/*
 * Sends one feedback entry for a SEND_FEEDBACK intent. The rating and comment extras become a
 * Feedback, which is created through the repository held by feedbackService. The result is reduced
 * to a Throwable, and a failure is only logged, so the sender is told nothing.
 */
package com.dallenia.safepath.family.core.jobintentservice;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.location.e1;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.q;
import com.dallenia.safepath.family.core.data.model.Feedback;
import com.dallenia.safepath.family.core.data.repository.CrudRepository;
import com.dallenia.safepath.family.core.jobintentservice.base.BaseSessionJobIntentService;

import io.reactivex.rxjava3.core.Maybe;

import timber.log.Timber;

public class FeedbackJobIntentService extends BaseSessionJobIntentService {

    public static final int jobId = 0;

    public e1 feedbackService;

    @Override
    public final void handleIntent(@NonNull Intent intent) {
        if ("SEND_FEEDBACK".equals(intent.getAction())) {
            // A missing rating becomes 0, and a missing comment stays null.
            int rating = intent.getIntExtra("EXTRA_RATING", 0);
            String comment = intent.getStringExtra("EXTRA_COMMENT");
            Feedback feedback = new Feedback(rating, comment);
            Maybe<?> sendFeedback = ((CrudRepository) feedbackService.a).create(feedback);
            // ignoreElement drops the created value, so only success or failure is checked.
            Throwable error = q.J(sendFeedback.ignoreElement());
            if (error != null) {
                Timber.e(error);
            }
        }
    }

    @Override
    public final void onCreate() {
        getComponent().inject(this);

        super.onCreate();
    }
}
