package com.weldevex.eventsdispatcher.msgs;

/**
 * A gesture the sensor listener recognised (the preview gesture opens the dev-mode connection).
 */
public class DYGestureRecognizedMsg implements DYEventBaseMsgItf {

    /**
     * A handler that switches on this enum must cover any constant added here.
     */
    public enum DYGesture {
        PREVIEW_EXP_GESTURE
    }

    private final DYGesture mGesture;

    public DYGestureRecognizedMsg(DYGesture gesture) {
        mGesture = gesture;
    }

    public DYGesture getGesture() {
        return mGesture;
    }
}
