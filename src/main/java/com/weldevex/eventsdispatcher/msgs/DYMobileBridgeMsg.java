package com.weldevex.eventsdispatcher.msgs;

/**
 * Raw JSON text a script handed to the mobile bridge (a smart action to show).
 */
public class DYMobileBridgeMsg implements DYEventBaseMsgItf {
    private final String mJsonDataStr;

    public DYMobileBridgeMsg(String jsonDataStr) {
        // The text is neither parsed nor checked to be JSON here.
        mJsonDataStr = jsonDataStr;
    }

    public String getJsonDataStr() {
        return mJsonDataStr;
    }
}
