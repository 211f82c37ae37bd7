package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.state.DYExperimentsState;

/**
 * Sent by DYJSHandler when the experiments became ready, with the state they are ready in.
 */
public class DYExperimentsReadyMsg implements DYEventBaseMsgItf {
    private final DYExperimentsState mExperimentsState;

    /**
     * Holds the state as it was when the experiments became ready.
     */
    public DYExperimentsReadyMsg(DYExperimentsState experimentsState) {
        mExperimentsState = experimentsState;
    }

    public DYExperimentsState getExperimentsState() {
        return mExperimentsState;
    }
}
