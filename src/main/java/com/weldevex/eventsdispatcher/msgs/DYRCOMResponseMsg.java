/*
 * Bundles recommendation slots with the request message that produced them, stamped with the time
 * the result was built.
 */
package com.weldevex.eventsdispatcher.msgs;

import java.io.Serializable;

import org.json.JSONArray;

public class DYRCOMResponseMsg implements DYEventBaseMsgItf, Serializable {

    private JSONArray mSlots;
    private DYGetRecommendationMsg mRcomMsg;
    private long mTimeCreated;

    public DYRCOMResponseMsg(JSONArray slots, DYGetRecommendationMsg rcomMsg) {
        // Wall-clock milliseconds taken when this result is constructed.
        this.mTimeCreated = System.currentTimeMillis();
        this.mSlots = slots;
        this.mRcomMsg = rcomMsg;

    }

    public JSONArray getSlots() {
        return this.mSlots;
    }

    public DYGetRecommendationMsg getRcomMsg() {
        return this.mRcomMsg;
    }

    public long getTimeCreated() {
        return this.mTimeCreated;
    }
}
