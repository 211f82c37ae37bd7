package com.weldevex.engine;

import org.json.JSONObject;

/**
 * Receives the answer of DYApi.getProductActivityData (null when no request could be made).
 */
public interface DYProductActivityDataListener {
    void onProductActivityDataResults(JSONObject results);
}
