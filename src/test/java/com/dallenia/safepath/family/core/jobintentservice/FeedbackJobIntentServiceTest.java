package com.dallenia.safepath.family.core.jobintentservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.data.model.Feedback;
import com.google.android.gms.location.e1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.dallenia.safepath.family.core.data.repository.CrudRepository;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

/** Feedback enqueued as work for the job service the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobIntentServiceTest {
    private final List<Feedback> created = new ArrayList<>();

    private void run(boolean signedIn) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityComponent component = (ActivityComponent) d.j1();
        component.sharedPreferences().edit().putBoolean("X-phonenear-login-completed", signedIn).commit();
        component.feedbackServiceProvider = () -> new e1(new CrudRepository<Feedback, Long>() {
            @Override public Maybe<Feedback> create(Feedback feedback) {
                created.add(feedback);
                return Maybe.just(feedback);
            }
            @Override public Completable save(Feedback entity) { return Completable.complete(); }
            @Override public Maybe<Feedback> update(Feedback entity) { return Maybe.empty(); }
            @Override public Maybe<Feedback> delete(Feedback entity) { return Maybe.empty(); }
            @Override public Flowable<Feedback> get(Long key) { return Flowable.empty(); }
            @Override public Flowable<List<Feedback>> getAll() { return Flowable.empty(); }
            @Override public Completable refresh() { return Completable.complete(); }
        });
        Intent work = new Intent(app, FeedbackJobIntentService.class).setAction("SEND_FEEDBACK")
                .putExtra("EXTRA_RATING", 4).putExtra("EXTRA_COMMENT", "Works well");
        JobScheduler jobs = Jobs.fresh(app);
        JobIntentService.enqueueWork(app, FeedbackJobIntentService.class, FeedbackJobIntentService.jobId, work);
        assertTrue(jobs.getPendingJob(FeedbackJobIntentService.jobId) != null);
        // the system starts the service and hands it the work
        Robolectric.setupService(FeedbackJobIntentService.class).onHandleIntent(work);
    }

    @Test
    public void feedbackIsCreatedAtTheBackend() throws Exception {
        run(true);
        assertEquals(1, created.size());
        assertEquals(4, created.get(0).getRating());
        assertEquals("Works well", created.get(0).getComment());
    }

    @Test
    public void signedOutFeedbackIsDropped() throws Exception {
        run(false);
        assertTrue(created.isEmpty());
    }
}
