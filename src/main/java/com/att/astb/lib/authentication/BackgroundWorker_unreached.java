// Left out of the build (README, "Login SDK"): BackgroundWorker's mode 3, a copy of androidx
// JobIntentService's work-queue processor written against the library's internal minified names
// (androidx.core.app.m/n, JobIntentService.a), which the real library keeps package-private.
// Nothing in the program creates a mode 3 worker. Moved here unchanged from BackgroundWorker.java.
package com.att.astb.lib.authentication;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;

import androidx.core.app.JobIntentService;
import androidx.core.app.m;
import androidx.core.app.n;

final class BackgroundWorker_unreached {
    public BackgroundWorker(JobIntentService jobIntentService) {
        this.mode = 3;
        this.target = jobIntentService;
    }

    public final void runWork() {
        switch (mode) {
            default:
                // Handle and complete queued work items until none are left
                while (true) {
                    JobIntentService service = (JobIntentService) (this.target);
                    service.a.getClass();
                    n engine = service.a;
                    m work;
                    JobWorkItem workItem;
                    // Dequeue under the engine lock. A null params gives no work and ends the
                    // loop, the same as an empty queue.
                    synchronized (engine.b) {
                        JobParameters params = engine.c;
                        if (params == null) {
                            workItem = null;
                        } else {
                            workItem = params.dequeueWork();
                        }
                    }
                    if (workItem != null) {
                        // The class loader is set before any extras are read, so Parcelable extras
                        // of app classes can be unparcelled.
                        workItem.getIntent().setExtrasClassLoader(engine.a.getClassLoader());
                        work = new m(engine, workItem);
                    } else {
                        work = null;
                    }
                    if (work == null) {
                        break;
                    }
                    service = (JobIntentService) target;
                    work.a.getIntent();
                    service.a();
                    // Each item is completed under the same lock, and only while params is still
                    // set.
                    synchronized (work.b.b) {
                        JobParameters params = work.b.c;
                        if (params != null) {
                            params.completeWork(work.a);
                        }
                    }
                }
                break;
        }
    }
}
