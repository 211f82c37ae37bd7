/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
package com.salesforce.android.chat.core;

import android.os.Handler;
import android.os.Looper;

/** A result that is handed to its handler on the main thread once both are there. */
public final class Async<T> {
    public interface ResultHandler<T> {
        void handleResult(Async<?> operation, T result);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private T result;
    private boolean done;
    private ResultHandler<T> handler;

    public Async() {
    }

    public Async<T> onResult(ResultHandler<T> resultHandler) {
        boolean deliver;
        synchronized (this) {
            handler = resultHandler;
            deliver = done;
        }
        if (deliver) {
            post();
        }
        return this;
    }

    public void setResult(T value) {
        boolean deliver;
        synchronized (this) {
            result = value;
            done = true;
            deliver = handler != null;
        }
        if (deliver) {
            post();
        }
    }

    private void post() {
        mainHandler.post(() -> {
            ResultHandler<T> h;
            T r;
            synchronized (Async.this) {
                h = handler;
                r = result;
            }
            h.handleResult(Async.this, r);
        });
    }
}
