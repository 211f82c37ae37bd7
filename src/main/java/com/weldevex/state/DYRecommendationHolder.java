/*
 * Pairs a recommendation JSON object with the context JSON it was requested with, and reads the
 * feed id from the recommendation's "fId" field.
 */
package com.weldevex.state;

import org.json.JSONObject;

public class DYRecommendationHolder {

	private JSONObject mRecommendations;
	private JSONObject mContext;

	public DYRecommendationHolder(JSONObject recommendations, JSONObject context) {
		mContext = context;
		mRecommendations = recommendations;
	}

	public String getFeedId() {
		return mRecommendations.optString("fId");
	}

	public JSONObject getContext() {
		return mContext;
	}

	public JSONObject getRecommendations() {
		return mRecommendations;
	}
}
