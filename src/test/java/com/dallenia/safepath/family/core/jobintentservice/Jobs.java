package com.dallenia.safepath.family.core.jobintentservice;

import android.app.job.JobScheduler;
import android.content.Context;

import androidx.core.app.JobIntentService;

import java.lang.reflect.Field;
import java.util.Map;

/** Test help: the job scheduler that work enqueued in this test lands in. */
public final class Jobs {
    private Jobs() {
    }

    /**
     * JobIntentService keeps one enqueuer per service class for the process, bound to the
     * scheduler of the first test's application: forget them, so work lands in this test's.
     */
    public static JobScheduler fresh(Context context) throws Exception {
        Field field = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).clear();
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}
