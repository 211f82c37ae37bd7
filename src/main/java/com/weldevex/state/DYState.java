/*
 * Holds the SDK state: init progress, opt consent, per-file download markers, script and data URL
 * maps keyed by file name, and between-session evaluators, plus in-memory recommendation widgets
 * and init data. The object is Java-serialized to a backup file. Its transient fields are
 * therefore absent after a restore: the widget map is recreated by initNonSerializableMembers, and
 * the evaluator JSON is rebuilt lazily from the mEvaluators string. Evaluators exist in two forms,
 * a parsed JSONObject used at runtime and the string that gets serialized, and each change
 * rewrites the string. Every map accessor locks on the instance, and the stored URL maps are
 * handed out as copies.
 */
package com.weldevex.state;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.eventsdispatcher.msgs.DYSetEvaluatorMsg;
import com.weldevex.settings.DYSettingsHandler;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DYState implements Serializable, DYStateItf {

	private static final long serialVersionUID = 1L;
	/**
	 * Serialized with the other non-transient fields, but left out of equals and hashCode.
	 */
	private DYInitState mInitState = DYInitState.NOT_INITIALIZED;
	/**
	 * File name to the header value recorded when that file was last downloaded successfully.
	 */
	private HashMap<String, String> mFilesLastModified = new HashMap<String, String>();
	private HashMap<String, String> mScriptsURLs = new HashMap<String, String>();
	private HashMap<String, String> mDataURLs = new HashMap<String, String>();
	/**
	 * Transient, so it is null after deserialization until initNonSerializableMembers runs.
	 */
	private transient HashMap<String, DYRecommendationHolder> mRecommendationWidgets = new HashMap<String, DYRecommendationHolder>();
	/**
	 * Parsed cache of mEvaluators; being transient, it is rebuilt from the string on first use
	 * after a restore.
	 */
	private transient JSONObject mEvaluatorsJson;
	/**
	 * The persisted form of the evaluators, an object keyed by evaluator id.
	 */
	private String mEvaluators = "{}";
	private int mOptConsent = DYOptConsent.OPT_IN;
	/**
	 * Last init response; transient, so it is null after a restore until the next init.
	 */
	private transient JSONObject mInitData;

	/**
	 * Returns true only on a real change, so callers rewrite the state file only then.
	 */
	public boolean setOptConsent(int consent) {
		if (mOptConsent != consent) {
			mOptConsent = consent;
			return true;
		}

		return false;
	}

	/**
	 * Parses mEvaluators on first use; if parsing fails the cache stays null and false is
	 * returned. Saving puts the id's params and counts as a change even when they are equal; not
	 * saving removes the id only if present. Example: from "{}", saving e1 with params P gives
	 * {"e1":P}, and a later unsaved e1 message removes it, leaving "{}". The result tells the
	 * caller whether to persist.
	 */
	public boolean setBetweenSessionsEvaluator(DYSetEvaluatorMsg msg) {

		try {
			if (mEvaluatorsJson == null) {
				mEvaluatorsJson = new JSONObject(mEvaluators);
			}

		} catch (JSONException e) {
		}

		if (mEvaluatorsJson == null)
			return false;

		boolean add = false;

		String id = msg.getEvaluatorID();
		if (msg.getSaveBetweenSessions()) {
			try {
				mEvaluatorsJson.put(id, msg.getParams());
				add = true;
			} catch (Throwable t) {
				DYLogger.sendErrorLogMsg(t, "Error in setBetweenSessionsEvaluator");
			}
		} else {
			if (mEvaluatorsJson.has(id)) {
				mEvaluatorsJson.remove(id);
				add = true;
			}
		}

		// Only the string is serialized, so it must be refreshed after each change to the
		// transient JSONObject.
		if (add)
			mEvaluators = mEvaluatorsJson.toString();

		return add;
	}

	/**
	 * Must follow deserialization, because field initializers are not run for a deserialized
	 * object and this transient map would be null.
	 */
	public void initNonSerializableMembers() {
		mRecommendationWidgets = new HashMap<String, DYRecommendationHolder>();
	}

	/**
	 * Replaces any holder already stored under the same widget id.
	 */
	public void setRecommendationWidget(String wId, JSONObject recommendation, JSONObject context) {
		synchronized (this) {
			DYRecommendationHolder rh = new DYRecommendationHolder(recommendation, context);
			mRecommendationWidgets.put(wId, rh);
		}
	}

	@Override
	public DYRecommendationHolder getRecommendationWidget(String wId) {
		synchronized (this) {
			return mRecommendationWidgets.get(wId);
		}
	}

	public void setFileModification(String fileName, String lastModified) {
		synchronized (this) {
			mFilesLastModified.put(fileName, lastModified);
		}
	}

	public void setDataUrl(String fileName, String url) {
		synchronized (this) {
			mDataURLs.put(fileName, url);
		}
	}

	public void setScriptUrl(String fileName, String url) {
		synchronized (this) {
			mScriptsURLs.put(fileName, url);

		}
	}

	@Override
	public String getFileModification(String fileName) {
		synchronized (this) {
			return mFilesLastModified.get(fileName);
		}
	}

	@Override
	public HashMap<String, String> getDataUrls() {
		synchronized (this) {
			// Returns a shallow copy, so callers can iterate it outside the lock.
			return (HashMap<String, String>) mDataURLs.clone();
		}
	}

	@Override
	public HashMap<String, String> getScriptUrls() {
		synchronized (this) {
			// When settings enable automation URLs, that map replaces the stored script URLs
			// entirely.
			return DYSettingsHandler.useAutomationUrls() ? DYSettingsHandler.getAutomationUrls() : (HashMap<String, String>) mScriptsURLs.clone();
		}
	}

	@Override
	public int getOptConsent() {
		return mOptConsent;
	}

	@Override
	public JSONObject getEvaluators() {
		synchronized (this) {
			// On a parse failure the cache stays null and null is returned.
			if (mEvaluatorsJson == null) {
				try {
					mEvaluatorsJson = new JSONObject(mEvaluators);
				} catch (Throwable t) {
				}
			}
			return mEvaluatorsJson;
		}
	}

	/**
	 * Combines the same fields equals compares, using the usual multiply-by-31 scheme.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mDataURLs == null) ? 0 : mDataURLs.hashCode());
		result = prime * result + ((mFilesLastModified == null) ? 0 : mFilesLastModified.hashCode());
		result = prime * result + ((mScriptsURLs == null) ? 0 : mScriptsURLs.hashCode());
		result = prime * result + ((mEvaluators == null) ? 0 : mEvaluators.hashCode());
		result = prime * result + mOptConsent;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DYState other = (DYState) obj;
		if (mDataURLs == null) {
			if (other.mDataURLs != null)
				return false;
		} else if (!mDataURLs.equals(other.mDataURLs))
			return false;
		if (mFilesLastModified == null) {
			if (other.mFilesLastModified != null)
				return false;
		} else if (!mFilesLastModified.equals(other.mFilesLastModified))
			return false;
		if (mScriptsURLs == null) {
			if (other.mScriptsURLs != null)
				return false;
		} else if (!mScriptsURLs.equals(other.mScriptsURLs))
			return false;
		if (mEvaluators == null) {
			if (other.mEvaluators != null)
				return false;
		} else if (!mEvaluators.equals(other.mEvaluators))
			return false;
		if (mOptConsent != other.mOptConsent)
			return false;
		return true;
	}

	@Override
	public DYInitState getInitState() {
		return mInitState;
	}

	public void setInitState(DYInitState initState) {
		mInitState = initState;
	}

	public void setInitData(JSONObject initData) {
		mInitData = initData;
	}

	@Override
	public JSONObject getInitData() {
		return mInitData;
	}

}
