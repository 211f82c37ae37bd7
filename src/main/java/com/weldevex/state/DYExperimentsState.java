package com.weldevex.state;

/**
 * Readiness of the experiments that DYJSHandler loads: not ready until the scripts ran, then ready
 * from the local cache, from a fresh download, or from the cache with the server reporting no
 * newer version.
 */
public enum DYExperimentsState {
    /**
     * Only this value means the scripts have not run; the other three all count as ready.
     */
    DY_NOT_READY,
    DY_READY_LOCAL_CACHE,
    DY_READY_AND_UPDATED,
    DY_READY_NO_UPDATE_NEEDED
}
