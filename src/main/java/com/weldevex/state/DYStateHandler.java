/*
 * Keeps one static DYState in step with engine events and saves it to a backup file. The
 * constructor restores the state from that file or starts a fresh one. setEventDispatcher then
 * registers the activity lifecycle callback and the network and battery receivers, which post
 * their events through the dispatcher. onEvent routes server responses, sent-message reports,
 * dev-mode changes, lifecycle changes, evaluator and consent messages to handlers that update
 * sState and, when something changed, rewrite the file. Init outcomes are sent back through the
 * dispatcher as DY_STATE_CHANGED events that carry the state object.
 */
package com.weldevex.state;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.weldevex.activity.callback.DYActivityCallBackListener;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFileHelper;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileReader;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYDownloadFileMsg;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYOptConsentMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetEvaluatorMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.os.info.DYBatteryChangeReceiver;
import com.weldevex.os.info.DYNetworkChangeReceiver;
import com.weldevex.ui.DYUiThreadExecutor;

import java.io.File;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DYStateHandler extends DYAbstractEventsDispatcher {

	/**
	 * Static and shared by all handler instances; each construction replaces it with what the
	 * backup file holds.
	 */
	private static DYState sState;
	/**
	 * While true, server responses never write the state file.
	 */
	private boolean mDevMode = false;
	private DYNetworkChangeReceiver mNetChangeReceiver;
	private DYBatteryChangeReceiver mBatteryChangeReceiver;
	/**
	 * True means the receivers are not registered. It turns false after registering and true again
	 * after unregistering, so repeated resumes register them only once.
	 */
	private boolean mRegisterReceivers = true;

	/**
	 * readDataFromFile leaves sState null when the file is missing or unreadable, which is the
	 * case handled here.
	 */
	public DYStateHandler() {
		readDataFromFile();
		if (sState == null) {
			DYLogger.d("No state was retrieved from file, initializing a new state");
			sState = new DYState();
		}
	}

	public static DYStateItf getState() {
		return sState;
	}

	/**
	 * Each key becomes a file name stored with its URL. urlType picks the map, and any other value
	 * stores nothing. Example: key "mainURL" with value u is stored as "main.bin" -> u; replace
	 * changes every occurrence of "URL" in the key.
	 */
	private static void setUrlsFromJson(JSONObject urls, String urlType) {
		if (urls != null && urls.length() > 0) {
			String json, fileName;

			Iterator<String> itr = urls.keys();
			while (itr.hasNext()) {
				json = itr.next();
				try {
					String url = urls.getString(json);
					// the file name is the key with "URL" replaced by ".bin"
					fileName = json.replace("URL", ".bin");
					DYLogger.d("setting url: ", url, ", to: ", urlType, ", FileName: ", fileName);

					if (urlType.equals("scriptsURL")) {
						sState.setScriptUrl(fileName, url);
					} else if (urlType.equals("dataURL")) {
						sState.setDataUrl(fileName, url);
					}
				} catch (JSONException e) {
					// A value that cannot be read as a string skips only this key; the remaining
					// keys are still read.
					DYLogger.e(e, "Failed to extract url from json err=" + e.getMessage());
				}
			}
		}
	}

	@Override
	public void setEventDispatcher(DYEventsDispatcher eventsDispatcher) {
		super.setEventDispatcher(eventsDispatcher);
		registerActivityCallback();
		registerOsReceivers();
	}

	@Override
	public String getName() {
		return "DYStateHandler";
	}

	@Override
	public void onEvent(DYEventMsgHolder event) {
		switch (event.getEventType()) {
		case DY_ON_SERVER_RESPONSE:
			handleServerResponse(event.getDYServerResponseEventMsg().getHttpResponse());
			break;

		case DY_REPORT_MSGS_SENT:
			// Only the first message of the sent batch is inspected. If it is the init message,
			// INIT_CALLED is broadcast before any init response arrives.
			DYHttpBaseMsg msg = (DYHttpBaseMsg) event.getDYSendMsgsEventMsg().getMsgsToSend().getFirst();
			DYHttpBaseMsg.DYHttpMsgType type = msg.getMsgType();
			if (type == DYHttpBaseMsg.DYHttpMsgType.MSG_INIT) {
				sState.setInitState(DYInitState.INIT_CALLED);
				sendInitState();
			}
			break;

		case DY_STATE_CHANGED:
			handleStateChanged(event);
			break;

		case DY_ACTIVITY_LIFE_CYCLE_CHANGED:
			handleActivityChanged(event.getDYActivityLifeCycleChangedMsg());
			break;

		case DY_SET_EVALUATOR:
			handleSetEvaluator(event.getDYSetEvaluatorMsg());
			break;

		case DY_OPT_CONSENT:
			setOptConsent(event.getDYOptConsentMsg());
			break;

		default:
			break;
		}
	}

	/**
	 * Persists only when the state reports that the consent actually changed.
	 */
	private void setOptConsent(DYOptConsentMsg msg) {
		if (sState.setOptConsent(msg.getConsent())) {
			writeDataToFile();
		}
	}

	/**
	 * Persists only when the evaluator set actually changed.
	 */
	private void handleSetEvaluator(DYSetEvaluatorMsg msg) {
		if (sState.setBetweenSessionsEvaluator(msg)) {
			writeDataToFile();
		}
	}

	private void handleActivityChanged(DYActivityLifeCycleChangedMsg msg) {
		switch (msg.getState()) {
		case ACTIVITY_RESUMED:
			// Registration is skipped when the receivers are already registered, per
			// mRegisterReceivers.
			registerOsReceivers();
			break;

		case ALL_ACTIVITIES_REMOVED:
			unRegisterReceivers();
			break;

		default:
			break;
		}
	}

	private void unRegisterReceivers() {
		try {
			if (!mRegisterReceivers) {
				mRegisterReceivers = true;
				DYEngine.getContext().unregisterReceiver(mNetChangeReceiver);
				DYEngine.getContext().unregisterReceiver(mBatteryChangeReceiver);
				DYLogger.d("Unregistering os receivers");
			}
		} catch (Throwable t) {
			DYLogger.sendErrorLogMsg(t, "faild to unregister os receivers");
		}
	}

	private void registerActivityCallback() {
		try {
			// Runs on the UI thread executor, ahead of work already queued there.
			DYUiThreadExecutor.postAtFrontOfQueue(new DYRunnable("registerActivityCallback") {

				@Override
				public void onRun() {
					((Application) DYEngine.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(new DYActivityCallBackListener(DYStateHandler.this.mEventsDispatcher));
				}
			});
		} catch (Throwable t) {
			DYLogger.sendErrorLogMsg(t, "Faild to register activity callback");
		}
	}

	private void registerOsReceivers() {
		try {
			if (mRegisterReceivers) {

				IntentFilter filterNet = new IntentFilter();
				IntentFilter filterBat = new IntentFilter();
				filterNet.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				filterBat.addAction(Intent.ACTION_BATTERY_CHANGED);

				mNetChangeReceiver = new DYNetworkChangeReceiver(mEventsDispatcher);
				mBatteryChangeReceiver = new DYBatteryChangeReceiver(mEventsDispatcher);

				DYEngine.getContext().registerReceiver(mNetChangeReceiver, filterNet);
				DYEngine.getContext().registerReceiver(mBatteryChangeReceiver, filterBat);

				// Set only after both registrations return; if either throws, the flag stays true
				// and the next resume tries again.
				mRegisterReceivers = false;
				DYLogger.d("Registering os receivers");
			} else {
				DYLogger.d("Registering os receivers is set false");
			}
		} catch (Throwable t) {
			DYLogger.sendErrorLogMsg(t, "Faild to register os receivers");
		}
	}

	private void handleStateChanged(DYEventMsgHolder event) {

		DYStateChangedMsg.DYStateEnum stateEnum = event.getDYStateChanged().getStateEnum();

		switch (stateEnum) {
		// Dev mode stores script URLs from the change data, and through mDevMode it stops server
		// responses from writing the file.
		case DEV_MODE_CONNECTED:
			mDevMode = true;
			JSONObject jsonObj = event.getDYStateChanged().getChangeData();
			if (jsonObj != null) {
				JSONObject scriptsUrls = jsonObj.optJSONObject("scriptsURL");
				setUrlsFromJson(scriptsUrls, "scriptsURL");
			}
			break;

		case DEV_MODE_DISCONNECTED:
			mDevMode = false;
			break;

		default:
			break;
		}
	}

	private void writeDataToFile() {
		File file = DYFilePaths.getBackupStateFilePath();
		DYFileWriter.serializeToFile(sState, file);
	}

	private void readDataFromFile() {
		File file = null;
		try {
			file = DYFilePaths.getBackupStateFilePath();
			// Transient fields come back null, so initNonSerializableMembers must follow a
			// successful read.
			sState = (DYState) DYFileReader.deserializeObjectFromFile(file);
			if (sState != null) {
				sState.initNonSerializableMembers();
			}

		} catch (Throwable t) {
			DYLogger.e(t, "Failed to readSettingsFromFile");
			DYLogger.sendErrorLogMsg(t, "Failed to readDataFromFile");
			// Null makes the constructor create a fresh state, and removing the file stops the
			// same unreadable backup from being read on the next start.
			sState = null;
			DYFileHelper.removeFile(file);
		}
	}

	/**
	 * An error maps to SECTION_INACTIVE or INIT_FAILED. A non-error response succeeds only when
	 * both sectionID and userID are non-empty. A non-error response with no JSON leaves the state
	 * unchanged, but the current state is dispatched in every case.
	 */
	private void setAndDispatchInitState(JSONObject json, boolean isError) {
		if (isError) {
			// An inactive section is reported with sectionID set to the string
			// "Section  is inactive."
			if ((json != null) && json.optString("sectionID").equals("Section  is inactive.")) {
				sState.setInitState(DYInitState.SECTION_INACTIVE);
			} else {
				sState.setInitState(DYInitState.INIT_FAILED);
			}
		} else if (json != null) {
			// We need to check also that we have userid and section id if not
			// considered error
			String sectionId = json.optString("sectionID");
			String userId = json.optString("userID");

			if (!TextUtils.isEmpty(sectionId) && !TextUtils.isEmpty(userId)) {
				// We have succefull init
				sState.setInitState(DYInitState.INIT_FINISHED);
			} else {
				// if we don't have sectionID and userID
				sState.setInitState(DYInitState.INIT_FAILED);
			}
		}

		sendInitState();
	}

	private void sendInitState() {
		DYLogger.d("sending init state: ", sState.getInitState());
		// The whole state object travels with the event, so listeners read the init state and
		// other fields from it.
		DYStateChangedMsg msg = new DYStateChangedMsg(sState, DYStateChangedMsg.DYStateEnum.INIT_STATE, null);
		mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_STATE_CHANGED, msg));
	}

	private void setURLs(JSONObject json) {
		if (json != null) {
			// first check if we got from the json the scriptsURL node
			// if so we need to build the hashmap of the urls
			JSONObject scriptsUrls = json.optJSONObject("scriptsURL");
			if (scriptsUrls != null) {
				setUrlsFromJson(scriptsUrls, "scriptsURL");
			}

			// first check if we got from the json the dataURL node
			// if so we need to build the hashmap of the urls
			JSONObject dataUrls = json.optJSONObject("dataURL");
			if (dataUrls != null) {
				setUrlsFromJson(dataUrls, "dataURL");
			}
		}
	}

	private void handleServerResponse(DYHttpResponse response) {
		if (response != null) {
			boolean writeDataToFile = false;
			// MSG_INIT always requests a write, and download responses request one only when a
			// marker was recorded. Recommendations are kept in memory only: that case falls
			// through to default, which just breaks.
			switch (response.getMsgType()) {
			case MSG_INIT:
				handleInit(response);
				writeDataToFile = true;
				break;

			case MSG_GET_SCRIPTS:
				writeDataToFile = setFileModification(response, "Last-Modified");
				break;

			case MSG_GET_DATA:
				writeDataToFile = setFileModification(response, "hashedExps");
				break;

			case MSG_GET_RECOMMENDATION:
				setRecommendationWidget(response);

			default:
				break;
			}

			if (writeDataToFile && (!mDevMode)) {
				writeDataToFile();
			}
		}
	}

	/**
	 * The init state is set and dispatched before the URLs, init data and consent from the same
	 * response are stored.
	 */
	private void handleInit(DYHttpResponse response) {
		if (response != null) {
			JSONObject json = response.getResponseJson();
			setAndDispatchInitState(json, response.isError());
			setURLs(json);
			sState.setInitData(json);

			setOptConsentFromServer(json);
		}
	}

	private void setOptConsentFromServer(JSONObject json) {
		if (json == null)
			return;

		// blacklisted users get consent 0, all others 1
		int blackListed = json.optBoolean("isBlacklisted") ? 1 : 0;
		// Example: isBlacklisted true gives 1 ^ 1 = 0, while false or missing gives 0 ^ 1 = 1. The
		// change flag is not checked here, because the MSG_INIT path requests a write anyway.
		sState.setOptConsent(blackListed ^ 1);
	}

	private void setRecommendationWidget(DYHttpResponse response) {
		if (response == null) {
			return;
		}

		try {
			// Only the first element of "response" is used. If that key is missing or not an
			// array, optJSONArray returns null and the resulting exception is caught. A failed
			// cast of the request message is caught the same way, and in both cases nothing is
			// stored.
			JSONArray recommendations = response.getResponseJson().optJSONArray("response");
			JSONObject recommendation = recommendations.optJSONObject(0);
			if (recommendation != null) {
				DYGetRecommendationMsg msg = (DYGetRecommendationMsg) response.getMsg();
				JSONObject context = msg.getContext();

				String wId = recommendation.optString("wId");
				if (wId != null) {
					sState.setRecommendationWidget(wId, recommendation, context);
				}
			}
		} catch (Throwable t) {
		}
	}

	/**
	 * Needs status 200 and the given header, whose value is recorded under the requested file's
	 * name. Scripts pass Last-Modified and data files pass hashedExps. The result tells the caller
	 * whether the file should be rewritten.
	 */
	private boolean setFileModification(DYHttpResponse response, String header) {
		if (response == null || response.getStatusCode() != 200) {
			return false;
		}

		String lastModified = (String) response.getResponseHeaders().get(header);
		if (lastModified != null) {
			String name = ((DYDownloadFileMsg) response.getMsg()).getName();
			sState.setFileModification(name, lastModified);
			return true;
		}

		return false;
	}
}
