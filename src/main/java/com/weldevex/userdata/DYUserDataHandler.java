/*
 * Keeps one static DYInnerUserData for the whole process, loads it from a backup file, updates it
 * from dispatched events and writes it back. The constructor restores or creates the data,
 * refreshes app values through costruct and saves at once. onEvent routes each event type to a
 * handler and saves only when that handler reports a change; site-var and page-view events change
 * memory without saving. getInnerUserData exposes the shared instance to other code through the
 * getter interface.
 */
package com.weldevex.userdata;

import android.location.Location;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFileHelper;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileReader;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.location.DYLocationHandler;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class DYUserDataHandler extends DYAbstractEventsDispatcher {
	
	
	/**
	 * Shared by all handler instances; it is null until the first constructor runs, and a later
	 * constructor replaces it with what the file holds.
	 */
	private static DYInnerUserData sUserData;	

    
	private void writeDataToFile() {
		DYLogger.d("write user data to file");
		DYFileWriter.serializeToFile(sUserData, DYFilePaths.getBackupUserDataFilePath());
	}

	
	/**
	 * Any failure, including a failed cast, clears the data and deletes the backup file, so the
	 * constructor builds a fresh object instead of retrying a broken file.
	 */
	private void readDataFromFile() {
		File backupUserDataFile = null;
		try {
			backupUserDataFile = DYFilePaths.getBackupUserDataFilePath();
			sUserData = (DYInnerUserData)DYFileReader.deserializeObjectFromFile(backupUserDataFile);			
		} catch (Throwable e) {
			DYLogger.e(e, "Failed to readDataFromFile DYUserDataHandler");
			DYLogger.sendErrorLogMsg(e, "Failed to readDataFromFile DYUserDataHandler");
			sUserData = null;
			DYFileHelper.removeFile(backupUserDataFile);
		}
	}
	
	
	
	
	/* ********************************************************************
	 *                                                                    *
	 *  			PRIVAT FUNCTIONS DEFINITIONS                   		  *
	 *                                                                    *
	 *********************************************************************/
	
	private void setSiteVars(HashMap<String, String> mapSiteVars) {
		// Replaces the whole site-var set with the map's entries instead of merging them.
		sUserData.setSvars(new JSONObject(mapSiteVars));
	}


	private void clearSiteVars(String[] names) {
		sUserData.clearSiteVars(names);		
	}


	/**
	 * optString falls back to null, so only IDs present in the reply are stored; an absent ID keeps
	 * its current value.
	 */
	private boolean updateUserDataFromInit(DYHttpResponse dyHttpResponse) {
		boolean atLeastOneFieldUpdated = false;
		
		// Only a successful, non-empty init reply counts; any other response changes nothing and
		// returns false.
		if (dyHttpResponse != null && !dyHttpResponse.isError() && 
			dyHttpResponse.getMsgType() == DYHttpBaseMsg.DYHttpMsgType.MSG_INIT &&
			dyHttpResponse.getResponseJson() != null && dyHttpResponse.getResponseJson().length() > 0) 
		{
			String userIdFromResponse = dyHttpResponse.getResponseJson().optString("userID", null);
			if (userIdFromResponse != null) {
				sUserData.setUserID(userIdFromResponse);
				// The server's user ID is also stored in the engine preferences.
				DYEngine.setUserIdToPref(userIdFromResponse);
				atLeastOneFieldUpdated = true;
				DYLogger.d("userID set: ", userIdFromResponse);
			}
			String sessionIdFromResponse = dyHttpResponse.getResponseJson().optString("sessionID", null);
			if (sessionIdFromResponse != null) {
				sUserData.setSessionID(sessionIdFromResponse);
				atLeastOneFieldUpdated = true;
				DYLogger.d("sessionID set: ", sessionIdFromResponse);
			}
			
			String sectionIdFromResponse = dyHttpResponse.getResponseJson().optString("sectionID", null);
			if (sectionIdFromResponse != null) {
				sUserData.setSectionID(sectionIdFromResponse);
				atLeastOneFieldUpdated = true;
				DYLogger.d("sectionID set: ", sectionIdFromResponse);
			}
			// An init reply ends the background period, so a stored background time is cleared,
			// and clearing it counts as a change to save.
			if (sUserData.getMovedToBackgroundTime() != null) {
				sUserData.setMovedToBackgroundTime(null);
				atLeastOneFieldUpdated = true;
				DYLogger.d("Init returned, Setting MovedToBackgroundTime to null");
			}
		}
		
		return atLeastOneFieldUpdated;
	}	

	
	private boolean decodeLocation(Location location) {
		HashMap<String, String> mapAddressFromLocation = DYLocationHandler.getMapAddressFromLocation(location);
		// A null address leaves the previous one in place and skips saving.
		if (mapAddressFromLocation != null) {
			sUserData.setAddress(mapAddressFromLocation);
			return true;
		} else {
			return false;
		}	
	}


	/**
	 * Always reports a change, so every set-user-data event triggers a save, even if no key
	 * matched a field.
	 */
	private boolean updateUserData(JSONObject userData) {
		sUserData.addJsonObject(userData);
		return true;
	}

	private boolean updateUserLocation(DYEventMsgHolder msg) {
		Location location = msg.getDYOnNewLocationEventMsg().getLocation();
		boolean atLeastOneFieldUpdated = decodeLocation(location);
		return atLeastOneFieldUpdated;
	}	
	
	
	private boolean setUserAffinities(JSONObject userAffinities) {
		sUserData.setAffinities(userAffinities);
		return true;
	}
	
	
	/* ********************************************************************
	 *                                                                    *
	 *  			PUBLIC FUNCTIONS DEFINITIONS                   		  *
	 *                                                                    *
	 *********************************************************************/
	
	public DYUserDataHandler(String appSecretKey, String externaluserId) {
		
		// Restoring first keeps the saved IDs; the new secret always replaces the stored one, but
		// a null external user ID keeps the stored user ID.
		readDataFromFile();
		if (sUserData != null) {
			sUserData.setSecret(appSecretKey);
			if (externaluserId != null) {
				sUserData.setUserID(externaluserId);
			}
		} else {
			sUserData = new DYInnerUserData(appSecretKey, externaluserId);
		}
		// Runs on both restored and new data, because transient values such as the network type
		// are not restored from the file.
		sUserData.costruct();
		writeDataToFile();
	  }
	
	
	@Override
	public void onEvent(DYEventMsgHolder msg) {
		boolean shouldWriteDataToFile = false;
		switch (msg.getEventType()) {
			case DY_SET_USER_DATA: 					shouldWriteDataToFile = updateUserData(msg.getDYSetUserDataEventMsg().getUserData()); break;
			case DY_ON_SERVER_RESPONSE: 			shouldWriteDataToFile = updateUserDataFromInit(msg.getDYServerResponseEventMsg().getHttpResponse()); break;
			case DY_ON_NEW_LOCATION: 				shouldWriteDataToFile = updateUserLocation(msg); break;
			// Site-var, life-cycle and page-view events leave shouldWriteDataToFile false;
			// life-cycle changes save on their own when needed.
			case DY_SET_SITE_VARS: 					setSiteVars(msg.getDYSetSiteVarsEventMsg().getSiteVars()); break;
			case DY_CLEAR_SITE_VARS: 				clearSiteVars(msg.getDYClearSiteVarsEventMsg().getNames()); break;
			case DY_SET_AFFINITIES:					shouldWriteDataToFile = setUserAffinities(msg.getDYSetAffinitiesMsg().getAffinities()); break;
			case DY_ACTIVITY_LIFE_CYCLE_CHANGED:	handleActivityChange(msg.getDYActivityLifeCycleChangedMsg()); break;
			case DY_PAGE_VIEW_CALLED:				updatePageViewUniqueID(msg.getDYPageViewEventMsg()); break;
			default: break;												
		}
		if (shouldWriteDataToFile) {
			writeDataToFile();
		}
	}

	private void updatePageViewUniqueID(DYPageViewEventMsg dyPageViewEventMsg) {
		sUserData.setPageViewUniqueID(dyPageViewEventMsg.getUniqueID());
		// The counter is transient and not saved here, so it counts only page views since the data
		// was last created or read.
		sUserData.setPageViewCounter(sUserData.getPageViewCounter() + 1);
	}


	@Override
	public String getName() {
		return "DYUserDataHandler";
	}


	private void handleActivityChange(DYActivityLifeCycleChangedMsg dyActivityLifeCycleChangedMsg) {
		// A null activity list is ignored; an empty one means no activity is left, so the current
		// epoch milliseconds are stored and saved at once.
		if (dyActivityLifeCycleChangedMsg.getActivitiesList() != null) {
			int iNumOfActivitys = dyActivityLifeCycleChangedMsg.getActivitiesList().size();
		
			if (iNumOfActivitys == 0) {	// if moved to background
				String curTimeMillis  = Long.toString(System.currentTimeMillis());
				sUserData.setMovedToBackgroundTime(curTimeMillis);
				DYLogger.d("NumOfActivitys: ", iNumOfActivitys, ", Setting MovedToBackgroundTime to ", curTimeMillis);
				writeDataToFile();
			}
		}
	}


	/**
	 * Returns null until a handler has been constructed.
	 */
	public static DYInnerUserDataGetterItf getInnerUserData() {
		return sUserData;
	}
}
