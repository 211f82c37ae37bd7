/*
 * State is kept on each receiver instance: mLastPercent starts at -1, which no valid percent can
 * equal, so the first usable broadcast is always forwarded.
 */
package com.weldevex.os.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYBatteryChangeMsg;

/**
 * Turns battery broadcasts into DY_BATTERY_CHANGE events carrying the level in percent; a
 * broadcast with the same percent as the last one sent is dropped.
 */
public class DYBatteryChangeReceiver extends BroadcastReceiver {
    private final DYEventsDispatcher mDyEventsDispatcher;
    private int mLastPercent = -1;

    public DYBatteryChangeReceiver(DYEventsDispatcher dyEventsDispatcher) {
        mDyEventsDispatcher = dyEventsDispatcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to -1 for both values, and such a broadcast is dropped below.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Requiring scale > 0 prevents a division by zero on the next line.
        if (level < 0 || scale <= 0) {
            return;
        }
        // Integer division truncates; for example, level 57 with scale 200 gives 5700 / 200 = 28.
        int percent = level * 100 / scale;
        DYLogger.v("DYBatteryChangeReceiver onReceive percent=", percent);
        // The check and update are not locked, so they rely on broadcasts arriving on one thread.
        if (percent != mLastPercent) {
            mLastPercent = percent;
            mDyEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_BATTERY_CHANGE, new DYBatteryChangeMsg(percent)));
        }
    }
}
