package com.weldevex.dyapi.DYApiResults;

/**
 * Callback with the body of an implementation-helper call ("" when the call failed).
 */
public interface DYStringParamHandler {
    /**
     * An empty response means the call failed; check before parsing.
     */
    void onEnd(String response);
}
