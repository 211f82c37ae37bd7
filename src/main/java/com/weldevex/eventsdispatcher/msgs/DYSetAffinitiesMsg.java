package com.weldevex.eventsdispatcher.msgs;

import org.json.JSONObject;

/**
 * Affinities given to DYApi.setRecommendationAffinities, stored with the user data.
 */
public class DYSetAffinitiesMsg implements DYEventBaseMsgItf {
    private final JSONObject mAffinities;

    public DYSetAffinitiesMsg(JSONObject affinities) {
        // Kept, not copied, so later changes by the caller show here.
        mAffinities = affinities;
    }

    public JSONObject getAffinities() {
        return mAffinities;
    }
}
