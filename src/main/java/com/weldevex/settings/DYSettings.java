/*
 * Holds the SDK's runtime settings. Each field starts from DYSettingsDefaults or a literal and can
 * be overwritten from JSON, where each key names the field it sets and reflection writes the
 * value. Numeric settings are mostly kept as strings and parsed by their getters, so bad values
 * surface only when read. getWriteLogToFile combines the stored flag with a one-day forced window
 * started by setForceWriteLogTofile. toString and hashCode are also built by reflection over the
 * declared fields.
 */
package com.weldevex.settings;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DYSettings implements DYSettingsGetterItf, Serializable
{
	/**
	 * 86,400,000 ms, the length of the forced log-to-file window, within int range.
	 */
	private static final transient int ONE_DAY = 24 * 60 * 60 *1000;
	private static final long serialVersionUID = 1L;
	/**
	 * Field names are the JSON keys that setField matches, so renaming a field changes which key
	 * sets it.
	 */
	private String 					restHost = DYSettingsDefaults.RESTHOST; 
	/**
	 * Computed once from the default restHost, taking everything after the first dot, so the
	 * default gives "mobile-connector.weldevex.com". Later changes to restHost do not update
	 * it unless the JSON also sets it.
	 */
	private String 					mobileConnectorHost = "mobile-connector." + restHost.substring(restHost.indexOf(".") + 1);
	/**
	 * Int fields are set from JSON through Integer.parseInt. A value that does not parse is
	 * ignored and the default stays.
	 */
	private int	 	 				mobileConnectorPort = 54040;
	private int	 	 				mobileConnectorWebSocketPort = 55050;
	/**
	 * Kept as strings: JSON writes them unvalidated, and getMaxMsgToFlush, getMaxQueueSize,
	 * getMessageDelayTolerance and getWriteLogToFile parse them on every call. A value like "ten"
	 * therefore throws NumberFormatException at read time, not at load.
	 */
	private String 					maxMsgToFlush = DYSettingsDefaults.MAX_MSG_TO_FLUSH; 
	private String 					maxQueueSize = DYSettingsDefaults.MAX_QUEUE_SIZE; 
	private String 					refreshSettingsIntervalInSeconds = DYSettingsDefaults.REFRESH_SETTINGS_INTERVAL_IN_SECONDS;
	private String 					backendScheme = DYSettingsDefaults.BACKEND_SCHEME;
	private String 					messageDelayTolerance = DYSettingsDefaults.MESSAGE_DELAY_TOLERANCE;
	private String 					logLevel = DYSettingsDefaults.LOG_LEVEL;
	private String					useLocation = DYSettingsDefaults.USE_LOCATION;
	private String 					sendMsgsIntervalSec = DYSettingsDefaults.SEND_MSGS_INTERVAL_SEC;
	private String 					writeLogToFile = DYSettingsDefaults.WRITE_LOG_TO_FILE;
	
	private String  				rcomHost = DYSettingsDefaults.RCOM_HOST;
	private String 					validationHost = DYSettingsDefaults.VALIDATION_HOST;
	private String  				logError = DYSettingsDefaults.ERROR_LOG_ADDR;
	private String  				sendEvents = DYSettingsDefaults.EVENT_ADDR;
	private String  				logVariation = DYSettingsDefaults.LOG_VAR;
	private String  				enrichUserData = DYSettingsDefaults.IDENTIFY_USER_ADDR;
	private String  				settings = DYSettingsDefaults.SETTINGS_ADDR;
	private String  				dynamicVariable = DYSettingsDefaults.DY_VAR_ADDR;
	private String  				rcomEvent = DYSettingsDefaults.RCOM_EVENT_ADDR;
	private String  				getRcomV2Data = DYSettingsDefaults.RCOM_RECOMMEND_ADRR;
	private String  				optConsent = DYSettingsDefaults.OPT_CONSENT_ADDR;
	private String 					validateData = DYSettingsDefaults.VALIDATION_DATA_ADDR;
	private int 					validationPort = DYSettingsDefaults.VALIDATION_DATA_PORT;
	private String					audienceNames = DYSettingsDefaults.AUDIENCE_NAMES;
	private String					isAuthorized = DYSettingsDefaults.IS_AUTHORIZED;
	/**
	 * setField's non-String branch hands Field.set an Integer, which a boolean field rejects, so
	 * JSON leaves this value unchanged and only the setter changes it.
	 */
	private boolean 				autoSendPageViews = false;
	/**
	 * -1 means no forced window; any other value is the epoch millis when forcing began. It is
	 * unboxed in getWriteLogToFile, so it must not be null.
	 */
	private Long                    mForceWriteLogsStartTime;

	
	public DYSettings()
	{
		this.mForceWriteLogsStartTime = (long) -1;
	}
	
	public DYSettings(JSONObject settingJson, JSONObject conf, Long sTime)
	{
		// sTime must be non-null; pass -1 for no forced window.
		this.mForceWriteLogsStartTime = sTime;
		setFields(settingJson);
		// Applied second, so a key present in both objects takes its value from conf.
		setFields(conf);
	}
	
	public String getMobileConnectorHost() {
		return mobileConnectorHost;
	}
	public void setMobileConnectorHost(String mobileConnectorHost) {
		this.mobileConnectorHost = mobileConnectorHost;
	}
	public int getMobileConnectorPort() {
		return mobileConnectorPort;
	}
	public void setMobileConnectorPort(int port) {
		this.mobileConnectorPort = port;
	}

	public String getErrorLogAddress() {
		return logError;
	}
	public String getEventsAddress() {
		return sendEvents;
	}
	public String getLogVariationAddress() {
		return logVariation;
	}
	public String getIdentifyUserAddress() {
		return enrichUserData; 
	}
	public String getSettingsAddress() { 
		return settings;
	}
	
	public String getDynamicVarAddress() {
		return dynamicVariable;
	}
	public String getRcomEventAddress() {
		return rcomEvent;
	}
	public String getRecommendationAddress() {
		return getRcomV2Data;
	}
	
	@Override
	public String getOptConsentAddress() {
		return optConsent;
	}
	
	public void setForceWriteLogTofile()
	{
		this.mForceWriteLogsStartTime = System.currentTimeMillis();
	}
	
	public Long getForceWriteToFileTimestamp()
	{
		return this.mForceWriteLogsStartTime;
	}
	
	private void setFields(JSONObject conf)
	{
		if (conf == null) return;
		Iterator<?> keys = conf.keys();
		while (keys.hasNext()) {
			String key = (String)keys.next();
			String val = null;
			try {
				val = conf.getString(key);
			}
			catch (JSONException e){
				// A key whose value cannot be read as a string is skipped, and the rest still
				// apply.
				continue;
			}
			setField(key, val);
		}
	}
	
	// sets the field of the same name via reflection; non-String fields are parsed as int
	private void setField(String key, String val)
	{
		try
		{
			Field field;
			// Unknown keys throw NoSuchFieldException and are ignored, along with all other errors
			// below. Private fields can be set without setAccessible because the caller is this
			// class.
			field = this.getClass().getDeclaredField(key);
		
			if (field.getType().equals(String.class)) {
				field.set(this, val);
			} else {
				// Example: key "validationPort" with "8443" stores 8443. With "abc",
				// NumberFormatException is thrown and swallowed, keeping 443.
				field.set(this, Integer.parseInt(val));
			}
		} catch (Throwable e){}
	}
	
	/************************************DYSettingsGetterItf*****************************************/
	public String getRcomHost() {
		return rcomHost;
	}

	public String getRestHost() {
		return restHost;
	}

	public void setRestHost(String restHost) {
		this.restHost = restHost;
	}

	public int getMaxMsgToFlush() {
		return Integer.parseInt(maxMsgToFlush);
	}

	public void setMaxMsgToFlush(int maxMsgToFlush) {
		this.maxMsgToFlush = Integer.toString(maxMsgToFlush);
	}

	public int getMaxQueueSize() {
		return Integer.parseInt(maxQueueSize);
	}

	public void setMaxQueueSize(int maxQueueSize) {
		this.maxQueueSize = Integer.toString(maxQueueSize);
	}

	public String getRefreshSettingsIntervalInSeconds() {
		return refreshSettingsIntervalInSeconds;
	}

	public void setRefreshSettingsIntervalInSeconds(
			String refreshSettingsIntervalInSeconds) {
		this.refreshSettingsIntervalInSeconds = refreshSettingsIntervalInSeconds;
	}

	public String getBackendScheme() {
		return backendScheme;
	}

	public void setBackendScheme(String backendScheme) {
		this.backendScheme = backendScheme;
	}

	public long getMessageDelayTolerance() {
		return Long.parseLong(messageDelayTolerance);
	}

	public void setMessageDelayTolerance(long messageDelayTolerance) {
		this.messageDelayTolerance = Long.toString(messageDelayTolerance);
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public String getUseLocation() {
		return useLocation;
	}

	public void setUseLocation(String useLocation) {
		this.useLocation = useLocation;
	}
	
	public String getSendMsgsIntervalSec() {
		return sendMsgsIntervalSec;
	}
	public void setSendMsgsIntervalSec(String val) {
		this.sendMsgsIntervalSec = val;
	}
	public int getWriteLogToFile() {
		// Parsed before the window check, so an unparseable stored value throws even while forcing
		// is active.
		int logToFile = Integer.parseInt(writeLogToFile);
		if(mForceWriteLogsStartTime != -1)
		{
			long diff = System.currentTimeMillis() - mForceWriteLogsStartTime;
			// Example: forced at t and read at t plus one hour, the diff is 3,600,000 <
			// 86,400,000, so it returns 1. Read after 25 hours, it clears the start time and
			// returns the stored flag, 0 by default.
			if (diff < ONE_DAY)
			{
				return 1;
			}
			else
			{
				mForceWriteLogsStartTime = (long) -1;
			}
		}
		return logToFile;
	}
	
	public void setWriteLogToFile(int logToFile) {
		writeLogToFile = Integer.toString(logToFile);
	}
	
	public void setOptConsent(String optConsent) { this.optConsent = optConsent; };
	
	@Override
	public String toString()
	{
		// Lists every declared field with a non-null value, static ones included, in a HashMap
		// whose printed order is not fixed.
		Field[] fieldsList = this.getClass().getDeclaredFields();
		Map<String, Object> values = new HashMap<String, Object>();
		
	    for (Field field: fieldsList)
		{
			try {
	    		if (field.getName().equals("serialVersionUID") || field.getName().equals("ONE_DAY"))
		        {
		            continue;
		        }
				if (field.get(this) != null)
				{
					values.put(field.getName(), field.get(this));
				}
			} catch (Exception e) {
				DYLogger.e(e, DYStrUtils.buildStr("DYSettings toString err=", e, ", field=", field.getName()));
			}
		}
	    
	    return values.toString();
	}
	
	@Override
	public int hashCode()
	{
	    int result = 1;
	    try
	    {
	    	Field[] fieldsList = this.getClass().getDeclaredFields();
			for (Field field: fieldsList) {
				// Mixes each declared field's hash with factor 31, the two constants included. An
				// exception ends the loop and returns the partial result.
				result = 31 * result + (field.get(this) == null ? 0 : field.get(this).hashCode());
		    }
	    } catch (Throwable e){}
	    
	    return result;
	}
	
	@Override
	public boolean getAutoSendPageViews() {
		return autoSendPageViews;
	}
	
	public void setAutoSendPageViews(boolean autoSendPageViews) {
		this.autoSendPageViews = autoSendPageViews;
	}
	
	public String getValidationHost() {
		return validationHost;
	}

	@Override
	public String getValidateData() {
		return validateData;
	}

	public int getValidationPort() {
		return validationPort;
	}

	public String getAudienceNames() {
		return audienceNames;
	}

	public String getIsAuthorized() {
		return isAuthorized;
	}

	@Override
	public int getMobileConnectorWebSocketPort() {
		return mobileConnectorWebSocketPort;
	}

	public void setMobileConnectorWebSocketPort(int port) {
		this.mobileConnectorWebSocketPort = port;
	}
}
