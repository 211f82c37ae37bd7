package com.weldevex.eventsdispatcher.msgs;

/**
 * The network type changed (values of DYDeviceAndOs.getNetworkType), with the type before.
 */
public class DYNetworkTypeChangeMsg implements DYEventBaseMsgItf {
    private final int mCurrentType;
    private final int mLastType;

    /**
     * The current type comes first and the earlier one second.
     */
    public DYNetworkTypeChangeMsg(int currentType, int lastType) {
        mCurrentType = currentType;
        mLastType = lastType;
    }

    public int getCurrentType() {
        return mCurrentType;
    }

    public int getLastType() {
        return mLastType;
    }
}
