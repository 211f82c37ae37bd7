package com.weldevex.dyutils.threads;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * An executor that can hold its tasks: while paused, scheduled tasks wait in order and run once
 * resume() is called; clear() drops the waiting ones. Tasks already handed on keep running.
 */
public class PausableExecutorService {

    private final ExecutorService mExecutor;
    private final ArrayDeque<Runnable> mPending = new ArrayDeque<>();
    /**
     * Read and written only under the lock on this.
     */
    private boolean mPaused;

    public PausableExecutorService(int threads, ThreadFactory threadFactory, boolean startPaused) {
        // newFixedThreadPool rejects threads below 1 with IllegalArgumentException.
        mExecutor = Executors.newFixedThreadPool(threads, threadFactory);
        mPaused = startPaused;
    }

    public synchronized void schedule(Runnable task) {
        if (mPaused) {
            // Held tasks are kept in the order they were scheduled.
            mPending.add(task);
        } else {
            mExecutor.execute(task);
        }
    }

    public synchronized void pause() {
        mPaused = true;
    }

    public synchronized void resume() {
        // Held tasks are handed on in order, but with more than one thread they may run at the
        // same time.
        mPaused = false;
        while (!mPending.isEmpty()) {
            mExecutor.execute(mPending.poll());
        }
    }

    public synchronized void clear() {
        // Does not unpause; tasks scheduled later still wait until resume.
        mPending.clear();
    }
}
