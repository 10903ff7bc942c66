// Stand-in for the com.mycomm MyConveyor task library (not served by any registry): runs the
// queued tasks one after another on a background thread.
package com.mycomm.MyConveyor.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskQueue {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private TaskQueue() {
    }

    public static void enqueue(final Task task) {
        WORKER.execute(task::runTask);
    }
}
