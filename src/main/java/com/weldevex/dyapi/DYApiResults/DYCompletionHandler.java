package com.weldevex.dyapi.DYApiResults;

import com.weldevex.dyutils.threads.DYThreadFactry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the API's async result handlers. Every handler delivers its result on one shared serial
 * executor, never on the thread that produced the result.
 */
public abstract class DYCompletionHandler {

    /**
     * A single thread for every handler, so results run one at a time in submission order.
     */
    protected static ExecutorService sCompletionHandlerExecutor =
            Executors.newSingleThreadExecutor(new DYThreadFactry("DYCompletionHandler"));

    public abstract void sendResult();
}
