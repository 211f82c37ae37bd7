package com.weldevex.listener.itf;

import android.view.View;

import com.weldevex.state.DYExperimentsState;

import org.json.JSONObject;

/**
 * The app's listener set with DYApi.setListener; DYListenerHandler calls it.
 */
public interface DYListenerItf {
    void experimentsReadyWithState(DYExperimentsState state);

    void onSmartObjectLoadResult(String smartObjId, String html, View view);

    void onSmartActionReturned(String smartActionId, JSONObject smartActionData);
}
