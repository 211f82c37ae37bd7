/*
 * Base for a callback that receives an evaluator's ID, JSON array value and persistence flag.
 * setData stores them, and sendResult later hands them to onEvaluatorSet on the shared completion
 * executor, so setData must be called first.
 */
package com.weldevex.dyapi.DYApiResults;

import com.weldevex.dyutils.threads.DYRunnable;

import org.json.JSONArray;

public abstract class DYEvaluatorSet extends DYCompletionHandler {
    private String mEvaluatorID;
    private JSONArray mEvaluatorValue;
    private boolean mIsPersistent;


    public void setData(String evaluatorID, JSONArray evaluatorValue, boolean isPersistent) {
        mEvaluatorID = evaluatorID;
        mEvaluatorValue = evaluatorValue;
        mIsPersistent = isPersistent;
    }

    @Override
    public void sendResult() {
        sCompletionHandlerExecutor.execute(new DYRunnable("DYEvaluatorSet") {
            @Override
            public void onRun() {
                onEvaluatorSet(mEvaluatorID, mEvaluatorValue, mIsPersistent);
            }
        });
    }

    /**
     * Null runnables are skipped rather than submitted to the executor.
     */
    protected void runOnExecutor(Runnable runnable) {
        if (runnable != null) {
            sCompletionHandlerExecutor.execute(runnable);
        }
    }

    public abstract void onEvaluatorSet(String evaluatorID, JSONArray evaluatorValue, boolean isPersistent);
}
