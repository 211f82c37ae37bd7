/*
 * Holds the user, device and hosting-app values the SDK reports, and turns them into one JSON
 * object by reflecting over its own declared fields. The constructor fills device values and the
 * screen resolution. costruct then fills app, network and locale values, and setters or
 * addJsonObject change single fields afterward. toJson caches its result and reuses it while
 * myHashCode, a fold over every declared field, still equals the hash stored at the last build.
 * Java serialization writes the non-transient fields, and readObject rebuilds the field array and
 * primes the JSON cache.
 */
package com.weldevex.userdata;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.permission.DYPermissionHelper;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYEngine;
import com.weldevex.os.info.DYDeviceAndOs;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Transient fields (network type, battery values, site vars, page-view data and the runtime
 * caches) are not written by serialization, so they come back null or 0 after reading.
 */
public class DYInnerUserData implements DYInnerUserDataGetterItf, Serializable {
	private static final long serialVersionUID = 1L;
		
	
	// user identification info
	private String userID;
	private String sectionID;
	private String sessionID;
	
	// device information
	private String deviceIdentifier;
	private String platformOS;
	private String sdkVersion;
	private String language;
	private String platformModel;
	private String manufacturer;
	private String osName;
	private String osVersion;
	private String hostingAppName;
	private String hostingAppVersion;
	private String resolutionWidth;
	private String resolutionHeight;
	private transient String networkType;
	private String localeIdentifier;
	private String bundleIdentifier;
	private String deviceName;
	private transient String batteryLevel;
	private transient String batteryState;
	private String secret;
	private String pushID;
	private String mAffinities;
	
	// optional User information
	private String email;
	private String firstName;
	private String lastName;
	private String age;
	private String gender;
	private String externalUserID;
	
	/**
	 * Filled from a decoded location; toJson stores it through its toString text, not as nested
	 * JSON.
	 */
	private HashMap<String, String> address;
	
	// custom variables
	private transient JSONObject svars;			
	
	/**
	 * Epoch milliseconds as text, set when the app goes to background and cleared once an init
	 * reply arrives.
	 */
	private String movedToBackgroundTime;

	// runtime vars below
	private transient JSONObject mJsonRepresentation;
	/**
	 * Hash taken at the last toJson build; it is itself one of the fields that myHashCode folds
	 * in.
	 */
	private int mHashCode;
	/**
	 * Cached result of getDeclaredFields; being transient, readObject must rebuild it before
	 * toJson or myHashCode run.
	 */
	private transient Field[] mFields ;
	/**
	 * Counts page views in this process only and restarts at 0 after deserialization.
	 */
	private transient int pageViewCounter;
	private transient String pageViewUniqueID;
	
	/**
	 * Stores the secret and user ID as given, where externaluserId may be null, and reads device
	 * facts; app-level values stay null until costruct runs.
	 */
	public DYInnerUserData(String appSecretKey, String externaluserId) {
		secret = appSecretKey;
		userID = externaluserId;
		
		// update device info
		deviceName = android.os.Build.MODEL;
        // platformModel and manufacturer both take the manufacturer value, while deviceName holds
        // Build.MODEL.
        platformModel = DYDeviceAndOs.getDeviceManufacturer();
        deviceIdentifier = getUniquePsuedoID();				
        language = DYDeviceAndOs.getLanguage();				
        manufacturer = DYDeviceAndOs.getDeviceManufacturer();
        osName = DYDeviceAndOs.getOsVersionName();
        osVersion = DYDeviceAndOs.getOsVersion();
        // Must be set before any toJson or myHashCode call, since both loop over mFields.
        mFields = getClass().getDeclaredFields();
		updateResolution();
	}
	
	public String getManufacturer() {
		return manufacturer;
	}

	public String getOsName() {
		return osName;
	}

	public String getOsVersion() {
		return osVersion;
	}

	/**
	 * Fills values that need the engine context and can change between launches. The handler calls
	 * it after both construction and deserialization, which also restores the transient
	 * networkType. It overwrites the constructor's language with the default locale string.
	 */
	public void costruct() {
		bundleIdentifier = DYEngine.getContext().getApplicationContext().getPackageName();

		hostingAppName = getApplicationName();
		networkType = checkNetworkType();
		hostingAppVersion = checkAppVersion();
		language = Locale.getDefault().toString();
		platformOS = DYStrUtils.buildStr("android_", android.os.Build.VERSION.RELEASE);
		sdkVersion = "3.6.6";
		localeIdentifier = Locale.getDefault().toString();  
	}

	public JSONObject toJson() {
		// The cache is reused only when a fresh fold of all fields matches the stored hash; a
		// setter that changes a field's value changes the fold and forces a rebuild.
		if (mJsonRepresentation != null && myHashCode() == mHashCode) {
			DYLogger.d("JSONObject hasn't changed, using cached");
			return mJsonRepresentation;
		}

		JSONObject jsonObject = new JSONObject();

		try {
			// putOpt skips a null audience value, and any failure while getting audiences just
			// leaves the key out.
			jsonObject.putOpt("audience", DYJSHandler.getInstance().getAudiences());
		} catch (Exception ignored) { }

		for (Field field : mFields) {
			try {
				// Null fields are left out of the JSON rather than written as null.
				if (field.get(this) != null) {
					// The field array, cached JSON, stored hash and serialVersionUID are
					// bookkeeping and are never sent.
					if (!field.getName().equals("mFields") && !field.getName().equals("mJsonRepresentation") && !field.getName().equals("mHashCode") && !field.getName().equals("serialVersionUID")) {
						// Strings and JSON objects go in as they are; anything else, such as the
						// address map or the int page-view counter, goes in as its toString text,
						// so a counter of 3 becomes "3".
						if (field.get(this) instanceof String)
							jsonObject.put(field.getName(), field.get(this));
						else if (field.get(this) instanceof JSONObject)
							jsonObject.put(field.getName(), field.get(this));
						else
							jsonObject.put(field.getName(), field.get(this).toString());
					}
				}
			} catch (Exception e) {
				// A failing field is logged and skipped, so the remaining fields still reach the
				// JSON.
				DYLogger.e(e, "Exception in converting innerUserData to json: ", e);
			}
		}

		DYLogger.d("saving JSONObject");
		mHashCode = myHashCode();
		mJsonRepresentation = jsonObject;

		return jsonObject;
	}

	/**
	 * Folds every declared field, including transient and runtime ones, as 31 * hash + fieldHash,
	 * with null counting as 0. Two fields with hashes 5 and null give 31*1+5 = 36, then 31*36+0 =
	 * 1116.
	 */
	public int myHashCode() {
		int iHash = 1;

		// Any reflection failure stops the fold and returns the partial hash built so far.
		try {
			final int number = 31;
			for (Field field : mFields) {
				iHash = number * iHash + (field.get(this) == null ? 0 : field.get(this).hashCode());
			}
		} catch (Throwable ignored) {
		}

		return iHash;
	}

	@Override
	public int hashCode() {
		return myHashCode();
	}

	/**
	 * Two objects count as equal when their field-fold hashes match; obj must be non-null.
	 */
	public boolean equals(Object obj) {
		boolean isEquals = (this.hashCode() == obj.hashCode());
		return isEquals;
	}
	

	/* ********************************************************************
	 *                                                                    *
	 *  			PRIVAT FUNCTIONS DEFINITIONS                   		  *
	 *                                                                    *
	 *********************************************************************/		
	
	public boolean isUserDataReadyForReports() {
		// Reports need a section ID, the secret and a user ID, all non-empty; the handler sets
		// sectionID from an init reply, so until then this is normally false.
		return (!TextUtils.isEmpty(sectionID) && !TextUtils.isEmpty(secret) && !TextUtils.isEmpty(userID));
	}


	private String getApplicationName() {
		Context applicationContext = DYEngine.getContext();		
		final PackageManager packageManager = applicationContext.getPackageManager();      
        String applicationName;
        
        // Any failure reading the label is reported and replaced by "unknown", so this never
        // returns null.
        try {  
        	applicationName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(
        			applicationContext.getPackageName(), PackageManager.GET_META_DATA));  
        } catch (Throwable e) {      
        	DYLogger.sendErrorLogMsg(e, "Cant extract app label");
        	applicationName = "unknown";
        }
		return applicationName;
	}
	

	private String checkNetworkType() {
		String result = null;
		// Without the network-state permission no lookup happens and the result stays null.
		if (DYPermissionHelper.permissionExist(android.Manifest.permission.ACCESS_NETWORK_STATE)) {
			try {
	            DYEngine.getContext();
				ConnectivityManager cm = (ConnectivityManager) DYEngine.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                // The mobile entry is null-checked because a device may lack mobile networking; a
                // failure on the wifi entry is caught below and leaves the result null.
                boolean is3g =  cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
                boolean isWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();		        
			    // Wifi wins when both are connected or connecting; when neither is, the result
			    // stays null.
			    if (isWifi) {
			    	result = "WIFI";
			    } else if (is3g) {
			    	result = "WAN";
			    }
			} catch (Throwable e) {
			}
		}
		DYLogger.d("network type: ", result);
		return result;
 	}
	
	
	private void updateResolution() {
		try {
			Display display = ((WindowManager) DYEngine.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			
			int width;
			int height;

			Point outSize = new Point();
			// getSize fills outSize with the display size in pixels; on any failure, width and
			// height keep their previous values, which are null right after construction.
			display.getSize(outSize);

			width = outSize.x;
			height = outSize.y;

			resolutionWidth = Integer.toString(width);
			resolutionHeight = Integer.toString(height);			
			
		} catch (Throwable e) {
			DYLogger.w("Can't calculate resolution");
		}
 	}
	

	private String checkAppVersion() {
		String versionName = null;
		int verionNumber = 0;
		try {
			PackageInfo pInfo = DYEngine.getContext().getPackageManager().getPackageInfo(DYEngine.getContext().getPackageName(), 0);
		    versionName = pInfo.versionName;
		    verionNumber = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException ignored) {}
		
		// Joins versionName, a dot and versionCode through buildStr; if the package is not found,
		// these stay null and 0.
		return DYStrUtils.buildStr(versionName,".",verionNumber);
	}


	/**
	 * Each key is matched to a declared field of the same name and assigned by reflection. Unknown
	 * keys and values of the wrong type throw, are logged and skipped, so one bad key does not
	 * stop the others.
	 */
	public void addJsonObject(JSONObject jo) {
		Iterator<String> iterator = jo.keys();
		while (iterator.hasNext()) {
			String curField = iterator.next();
			try {
				DYLogger.d("Trying Field: ", curField);
				Field field = getClass().getDeclaredField(curField);
				field.set(this, jo.get(curField));
			} catch (Throwable ignored) {
				DYLogger.w("Field ", curField, " failed");
			}
		}
	}


    /**
     * Builds a UUID from two hashes: a nine-character string of "35" plus the last digit of the
     * length of each of seven build properties, and the serial. A BOARD of length 12 adds the
     * digit 2. The same properties and serial always give the same ID.
     */
    private String getUniquePsuedoID() {

		// pseudo ID built from the lengths of device build properties
		String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.USER.length() % 10) + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
				+ (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);

		try {
			// Build.SERIAL is read reflectively; if the field is absent or null, the resulting
			// exception sends control to the fixed fallback.
			String serial = android.os.Build.class.getField("SERIAL").get(null).toString();

			// The two int hashes, sign-extended to long, become the UUID's high and low 64 bits.
			return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
		} catch (Exception ignored) {
			// serial not available, fall back to a fixed value
			return new UUID(m_szDevIDShort.hashCode(), -384966350).toString();
		}
	}


	
	/* ********************************************************************
	 *                                                                    *
	 *  			SITE VARS SET/REMOVE FUNCTIONS DEFINITIONS            *
	 *                                                                    *
	 *********************************************************************/	

	public void addSiteVars(HashMap<String,String> params) {
		try {			
			// Merges each entry into the existing svars, replacing keys already present; svars
			// must be non-null here.
			for (String key : params.keySet()) {
				svars.put(key, params.get(key));
			}
		} catch (JSONException ignored) {}
	}
	
	
	public void clearSiteVars(String[] vars) {
		for (String k : vars) {
			// Removing a name that is not present does nothing.
			svars.remove(k);
		}		
	}

	@Override
	public String getUserID() {
		return userID;
	}
	

	public void setUserID(String userID) {
		this.userID = userID;
	}

	@Override
	public String getSectionID() {
		return sectionID;
	}

	public void setSectionID(String sectionID) {
		this.sectionID = sectionID;
	}

	@Override
	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	@Override
	public String getDeviceIdentifier() {
		return deviceIdentifier;
	}

	public void setDeviceIdentifier(String deviceIdentifier) {
		this.deviceIdentifier = deviceIdentifier;
	}

	@Override
	public String getPlatformOS() {
		return platformOS;
	}

	public void setPlatformOS(String platformOS) {
		this.platformOS = platformOS;
	}

	@Override
	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	@Override
	public String getPlatformModel() {
		return platformModel;
	}

	public void setPlatformModel(String platformModel) {
		this.platformModel = platformModel;
	}

	@Override
	public String getHostingAppName() {
		return hostingAppName;
	}

	public void setHostingAppName(String hostingAppName) {
		this.hostingAppName = hostingAppName;
	}

	@Override
	public String getHostingAppVersion() {
		return hostingAppVersion;
	}

	public void setHostingAppVersion(String hostingAppVersion) {
		this.hostingAppVersion = hostingAppVersion;
	}

	@Override
	public String getResolutionWidth() {
		return resolutionWidth;
	}

	public void setResolutionWidth(String resolutionWidth) {
		this.resolutionWidth = resolutionWidth;
	}

	@Override
	public String getResolutionHeight() {
		return resolutionHeight;
	}

	public void setResolutionHeight(String resolutionHeight) {
		this.resolutionHeight = resolutionHeight;
	}

	@Override
	public String getNetworkType() {
		return networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	@Override
	public String getLocaleIdentifier() {
		return localeIdentifier;
	}

	public void setLocaleIdentifier(String localeIdentifier) {
		this.localeIdentifier = localeIdentifier;
	}

	
	@Override
	public String getBundleIdentifier() {
		return bundleIdentifier;
	}


	public void setBundleIdentifier(String bundleIdentifier) {
		this.bundleIdentifier = bundleIdentifier;
	}


	@Override
	public String getDeviceName() {
		return deviceName;
	}


	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}


	@Override
	public String getBatteryLevel() {
		return batteryLevel;
	}


	public void setBatteryLevel(String batteryLevel) {
		this.batteryLevel = batteryLevel;
	}


	@Override
	public String getBatteryState() {
		return batteryState;
	}


	public void setBatteryState(String batteryState) {
		this.batteryState = batteryState;
	}


	@Override
	public String getEmail() {
		return email;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	@Override
	public String getFirstName() {
		return firstName;
	}


	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}


	@Override
	public String getLastName() {
		return lastName;
	}


	public void setLastName(String lastName) {
		this.lastName = lastName;
	}


	@Override
	public String getAge() {
		return age;
	}


	public void setAge(String age) {
		this.age = age;
	}


	@Override
	public String getGender() {
		return gender;
	}


	public void setGender(String gender) {
		this.gender = gender;
	}


	@Override
	public String getExternalUserID() {
		return externalUserID;
	}


	public void setExternalUserID(String externalUserID) {
		this.externalUserID = externalUserID;
	}


	@Override
	public String getSecret() {
		return secret;
	}


	public void setSecret(String secret) {
		this.secret = secret;
	}


	@Override
	public JSONObject getSvars() {
		return svars;
	}


	/**
	 * Replaces the whole site-var object, unlike addSiteVars, which merges into it.
	 */
	public void setSvars(JSONObject svars) {
		this.svars = svars;
	}


	@Override
	public String getSdkVersion() {
		return sdkVersion;
	}


	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}


	@Override
	public String getPushNotifId() {
		return pushID;
	}


	@Override
	public void setPushNotifId(String pushNotifId) {
		this.pushID = pushNotifId;
	}

	@Override
	public String getUserAffinities() {
		return mAffinities;
	}


	@Override
	public HashMap<String, String> getAddress() {
		return this.address;
	}


	public void setAddress(HashMap<String, String> address) {
		this.address = address;		
	}

	/**
	 * Stores the affinities as JSON text, so toJson sends them as a string; userAffinities must be
	 * non-null.
	 */
	public void setAffinities(JSONObject userAffinities) {
		mAffinities = userAffinities.toString();
	}

	public String getMovedToBackgroundTime() {
		return movedToBackgroundTime;
	}

	public void setMovedToBackgroundTime(String movedToBackgroundTime) {
		this.movedToBackgroundTime = movedToBackgroundTime;
	}

	/**
	 * defaultReadObject restores only non-transient fields, so the field array is rebuilt before
	 * toJson runs; toJson then fills the JSON cache and stored hash. Transient values such as
	 * svars, networkType and the page-view data stay null or 0.
	 */
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException{
        ois.defaultReadObject();
		mFields = getClass().getDeclaredFields();
    	toJson();
    	DYLogger.d("finished reading userdata from file");
    }

    private void writeObject(ObjectOutputStream oos) throws IOException{
        oos.defaultWriteObject();
        // Site vars, being transient, are appended as chars after the default fields, and only
        // when present.
        if (this.svars!=null) 
        	oos.writeChars(svars.toString());
    }

	@Override
	public int getPageViewCounter() {
		return pageViewCounter;
	}

	public void setPageViewCounter(int pageViewCounter) {
		this.pageViewCounter = pageViewCounter;
	}

	@Override
	public String getPageViewUniqueID() {
		return pageViewUniqueID;
	}

	public void setPageViewUniqueID(String pageViewUniqueID) {
		this.pageViewUniqueID = pageViewUniqueID;
	}
}
