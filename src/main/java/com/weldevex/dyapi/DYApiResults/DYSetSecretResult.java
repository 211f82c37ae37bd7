package com.weldevex.dyapi.DYApiResults;

import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.state.DYExperimentsState;

/**
 * Result of DYApi.setContextAndSecret: reports the experiments state once the (new) section's
 * experiments are ready, or at once when the secret did not change.
 */
public abstract class DYSetSecretResult extends DYCompletionHandler {
    private DYExperimentsState mState;

    /**
     * Returns this so the state can be set and sendResult chained.
     */
    public DYSetSecretResult setState(DYExperimentsState state) {
        mState = state;
        return this;
    }

    @Override
    public void sendResult() {
        sCompletionHandlerExecutor.execute(new DYRunnable("DYSetSecretResult") {
            @Override
            public void onRun() {
                // mState is read when the task runs, not when it was queued.
                onSetSecretResult(mState);
            }
        });
    }

    public abstract void onSetSecretResult(DYExperimentsState state);
}
