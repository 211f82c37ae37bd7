package com.weldevex.dyapi.DYApiResults;

import com.weldevex.dyutils.threads.DYRunnable;

/**
 * Result of trackEvent / trackPageView: the engine sets the event or page name, and sendResult is
 * called once the server took the batch holding it, or at once when the call was refused.
 */
public abstract class DYTrackResult extends DYCompletionHandler {
    /**
     * Set by the engine before sendResult; the runnable reads the field only when it runs.
     */
    private String mName;

    public void setName(String name) {
        mName = name;
    }

    @Override
    public void sendResult() {
        // The result is delivered on the shared completion-handler executor, never on the caller's
        // thread.
        sCompletionHandlerExecutor.execute(new DYRunnable("DYTrackResult") {
            @Override
            public void onRun() {
                onTrackResult(mName);
            }
        });
    }

    public abstract void onTrackResult(String name);
}
