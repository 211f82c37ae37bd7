/*
 * Packs a thrown error into JSON for an error-log request. On a successful reply it may resend
 * itself once with the full local log attached. The constructor fills name, reason and a stack
 * string built from app, device and OS data. completeFunc checks the write-log setting and the
 * server's errorStatus. mRetries limits the resend to one attempt per instance.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.http.messages.DYHttpBaseMsg;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.userdata.DYInnerUserDataGetterItf;
import com.weldevex.userdata.DYUserDataHandler;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class DYErrorLogMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf{

	private JSONObject errorJson;
	/**
	 * Counts resends triggered by a "log_missing" reply; only the first such reply leads to a
	 * resend.
	 */
	private int mRetries = 0;
	
	public DYErrorLogMsg(Throwable e)
	{
		errorJson = new JSONObject();
		createJson(e);
	}
	
	public JSONObject getJsonError()
	{
		return errorJson;
	}
		
	/**
	 * Fills the JSON in place and swallows any exception, including one from the user-data
	 * getters, keeping the keys already written. If the device lookup throws, name and reason stay
	 * but stack is absent.
	 */
	private void createJson (Throwable e) {
		
			try {
				
					errorJson.put("name", e.getClass().getName());
					errorJson.put("reason", e.getMessage());
					
					
					DYInnerUserDataGetterItf userDataGetter = DYUserDataHandler.getInnerUserData();
					String hostingApp = userDataGetter.getHostingAppName();
					String hostingAppVersion = userDataGetter.getHostingAppVersion();
					String device = userDataGetter.getDeviceName();
					String os = userDataGetter.getPlatformOS();
					String stackTrace = DYLogger.getStackTrace(e);
					StringBuilder errStrBuilder = new StringBuilder();
                    errStrBuilder.append("AppName= " + hostingApp + "_" + hostingAppVersion + ", Device="+ device + ", OS=" +os + ", Stack=" +stackTrace);
					errorJson.put("stack", errStrBuilder.toString());
			 } catch (Exception jsonEx) {
			
			  }        	 
		} 
	
	public void setFullLog(String fullLog)
	{
		try {
			errorJson.put("fullLog",fullLog);
		} catch (JSONException e) {
		}
	}
	
	public boolean isFullLogNull()
	{
		// opt yields null for a missing key, and put with a null value removes the key. So this
		// stays true until a non-null log string has been stored.
		return errorJson.opt("fullLog") == null;
	}

	@Override
	public int getHTTPMethod() {
		return 1;
	}

	@Override
	public DYHttpMsgType getMsgType() {
		return DYHttpMsgType.MSG_ERROR_LOG;
			}
	
	@Override
	public void completeFunc(DYHttpResponse response) {

		if (response != null && response.getStatusCode() == HttpURLConnection.HTTP_OK) {
						
			// A value of 1 enables the resend path; any other value makes the method ask settings
			// to force log writing instead.
			int writeLogToFile = DYSettingsHandler.getSettings().getWriteLogToFile();
			
			if(writeLogToFile == 1)
			{
				JSONObject resJson =  response.getResponseJson();
				 String errorStatus = resJson == null ? null : resJson.optString("errorStatus");
				if(errorStatus != null &&  errorStatus.equals("log_missing") && mRetries == 0)
				{
					DYLogger.d("log file is missing on server,trying to send");
					String fullLogStr = DYFilePaths.getLogFileContent();
					setFullLog(fullLogStr);
					// Re-dispatches this same instance as an exception event, now carrying
					// fullLog. The counter is raised right after, so a later "log_missing" reply
					// does nothing.
					DYEngine.getDispatcher().onEvent(new DYEventMsgHolder(DYEvents.DY_ON_EXCEPTION_HAPPENED, this));
					mRetries++;
				}
					
			}
			else
			{
				DYSettingsHandler.setForceWriteLogTofile();
			}
		}
	}
	
}
