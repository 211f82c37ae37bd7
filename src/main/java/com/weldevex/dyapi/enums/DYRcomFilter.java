package com.weldevex.dyapi.enums;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One filtering rule of a recommendation request; DYMsgProcessor puts createJSON() of each filter
 * into the request's "filtering" array. Kept as text so the request message stays serializable.
 */
public class DYRcomFilter implements Serializable {
    private final String mFilter;

    /**
     * A null filter is kept as "{}", so createJSON then gives an empty object.
     */
    public DYRcomFilter(JSONObject filter) {
        mFilter = filter != null ? filter.toString() : "{}";
    }

    /**
     * Parses the stored text on each call, so every caller gets its own new object.
     */
    public JSONObject createJSON() throws JSONException {
        return new JSONObject(mFilter);
    }
}
