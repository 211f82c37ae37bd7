package com.weldevex.state;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Read-only view of the SDK state that DYStateHandler.getState hands out; only DYStateHandler
 * changes the state behind it.
 */
public interface DYStateItf {
    DYRecommendationHolder getRecommendationWidget(String wId);

    String getFileModification(String fileName);

    /**
     * Callers should not change the returned maps or JSON, since only DYStateHandler changes the
     * state behind them.
     */
    HashMap<String, String> getDataUrls();

    HashMap<String, String> getScriptUrls();

    int getOptConsent();

    JSONObject getEvaluators();

    DYInitState getInitState();

    JSONObject getInitData();
}
