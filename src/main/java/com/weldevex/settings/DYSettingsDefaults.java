/*
 * Constants that seed DYSettings's fields before any JSON settings replace them, plus further
 * constants that DYSettings does not read.
 */
package com.weldevex.settings;

public class DYSettingsDefaults 
{
	///////////////////////////////////
	//* DYSettings defaults values
	///////////////////////////////////
	public static final String RCOM_HOST = "rcom.weldevex.com";
	public static final String VALIDATION_HOST = "impl-helper.weldevex.com";
	/**
	 * Paths starting with '/' are defaults for DYSettings's address fields. Each can be replaced
	 * by a JSON key named like the field.
	 */
	public static final String ERROR_LOG_ADDR = "/services/customer/logError";
	public static final String EVENT_ADDR = "/services/customer/event";
	public static final String LOG_VAR = "/services/customer/logVar";
	public static final String IDENTIFY_USER_ADDR = "/services/customer/enrichUserData";
	public static final String SETTINGS_ADDR = "/services/customer/getSettings";
	public static final String DY_VAR_ADDR = "/services/customer/dynVar";
	public static final String RCOM_EVENT_ADDR = "/services/customer/rcomEvent";
	public static final String RCOM_RECOMMEND_ADRR = "/v2/recommend";
	public static final String OPT_CONSENT_ADDR = "/services/customer/consent";
	public static final String VALIDATION_DATA_ADDR = "/implementationHelper/validate_events";
	/**
	 * Held as an int because validationPort is an int field, returned without parsing.
	 */
	public static final int VALIDATION_DATA_PORT = 443;
	public static final String AUDIENCE_NAMES = "/implementationHelper/audience_names";
	public static final String IS_AUTHORIZED = "/implementationHelper/is_authorized";
	
	/**
	 * Numbers are written as strings because DYSettings stores these settings as strings and
	 * parses them in its getters. Each must stay a valid number: "10" reads as 10, and "3600" as
	 * 3600L.
	 */
	public static final String MAX_MSG_TO_FLUSH = "10";
	public static final String MAX_QUEUE_SIZE = "3";
	public static final String REFRESH_SETTINGS_INTERVAL_IN_SECONDS = "120";
	public static final String BACKEND_SCHEME = "https://";
	public static final String RESTHOST = "rest.weldevex.com";
	public static final String RESTHOST_EU = "rest-eu.weldevex.com";
	
	public static final String MESSAGE_DELAY_TOLERANCE = "3600";
	
	public static final String LOG_LEVEL = "3"; // 0 verbose, 1 debug, 2 info, 3 warning, 4 error, 5 do not send logs to ugerverse
	public static final String USE_LOCATION = "1";
	/**
	 * getWriteLogToFile returns this parsed 0 unless a forced one-day window is active, in which
	 * case it returns 1.
	 */
	public static final String WRITE_LOG_TO_FILE = "0";
	
	public static final String SEND_MSGS_INTERVAL_SEC = "120";
	
	public static final String INIT_ADDR = "/services/customer/init";
	public static final boolean USE_EXTERNAL_STORAGE_DIRECTORY = false;
	
	public static final int MAX_LOG_FILE_SIZE = 150;
	
	public static final String SDK_VERSION = "3.6.6";
}
