package com.weldevex.eventsdispatcher.msgs;

/**
 * Battery level in percent, sent by DYBatteryChangeReceiver.
 */
public class DYBatteryChangeMsg implements DYEventBaseMsgItf {
    private final int mBatteryLeft;

    /**
     * The value is level * 100 / scale, so it falls between 0 and 100 for normal readings.
     */
    public DYBatteryChangeMsg(int batteryLeft) {
        mBatteryLeft = batteryLeft;
    }

    public int getBatteryLeft() {
        return mBatteryLeft;
    }
}
