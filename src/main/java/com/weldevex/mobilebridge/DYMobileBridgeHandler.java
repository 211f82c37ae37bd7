package com.weldevex.mobilebridge;

import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;

/**
 * The mobile bridge's place among the engine's handlers. Scripts reach the app through the static
 * entry points of DYMobileBridge, which post their own events, so this handler acts on none.
 */
public class DYMobileBridgeHandler extends DYAbstractEventsDispatcher {

    @Override
    public void onEvent(DYEventMsgHolder holder) {
    }

    @Override
    public String getName() {
        return "DYMobileBridgeHandler";
    }
}
