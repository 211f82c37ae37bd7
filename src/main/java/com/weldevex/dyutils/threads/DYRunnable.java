/*
 * Wraps subclass work in onRun with start and end log entries carrying the task name, and reports
 * any Throwable it throws instead of letting it escape.
 */
package com.weldevex.dyutils.threads;

import com.weldevex.dylogger.DYLogger;

public abstract class DYRunnable implements java.lang.Runnable {
    private static final String ACTION_START = "+~Rn(";
    private static final String ACTION_END = "-~Rn(";
    private String mTaskName;

    public DYRunnable(String taskName) {
        mTaskName = taskName;
    }

    @Override
    public void run() {
        final long startTime = System.currentTimeMillis();
        try {
            DYLogger.v(ACTION_START, mTaskName, ")");
            onRun();
        } catch (Throwable th) {
            DYLogger.sendErrorLogMsg(th,  "onRun task: ", mTaskName, ", err=", th.getMessage());
        } finally {
            // Runs in finally, so elapsed time is logged even after a failure.
            final long totalTime = System.currentTimeMillis() - startTime;
            DYLogger.v(ACTION_END, mTaskName, ")", " totalTime=", totalTime);
        }

    }

    public abstract void onRun();
}
