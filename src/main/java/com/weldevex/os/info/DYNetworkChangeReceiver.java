/*
 * Broadcast receiver that turns connectivity broadcasts into DY_CONNECTIVITY_CHANGE events on the
 * given dispatcher, carrying the current and previous codes from DYDeviceAndOs.getNetworkType.
 */
package com.weldevex.os.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYNetworkTypeChangeMsg;

public class DYNetworkChangeReceiver extends BroadcastReceiver {
    private int mLastKnownType;
    private DYEventsDispatcher mDyEventsDispatcher;
    private boolean mFirstMsg;
    
    public DYNetworkChangeReceiver(DYEventsDispatcher dyEventsDispatcher) 
    {
       // Snapshot taken at construction, so the first event's previous code is the state when the
       // receiver was created.
       mLastKnownType = DYDeviceAndOs.getNetworkType();
       mDyEventsDispatcher = dyEventsDispatcher;
       mFirstMsg = true;
    }
	@Override
	public void onReceive(Context context, Intent intent) {
      int currentType = DYDeviceAndOs.getNetworkType();
      DYLogger.v("DYNetworkChangeReceiver onReceive prevType=", mLastKnownType, ", currType=", currentType);
      // the first message is always dispatched
      if (mLastKnownType != currentType || mFirstMsg == true)
      {
    	 mFirstMsg = false;
    	 mDyEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_CONNECTIVITY_CHANGE, new DYNetworkTypeChangeMsg(currentType, mLastKnownType)));
    	 // Updated only after dispatch. Broadcasts that leave the code unchanged are dropped, so
    	 // two Wi-Fi broadcasts in a row give one event.
    	 mLastKnownType = currentType;
      }
	}
}
