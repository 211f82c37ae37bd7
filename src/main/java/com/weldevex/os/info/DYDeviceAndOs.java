/*
 * Reports device and OS facts: screen dpi, manufacturer, a numeric connection class, battery
 * level, OS release, language, and the Build.VERSION_CODES name that matches the running API
 * level. The context, OS name and dpi are static fields. They are computed once when the class
 * loads, in declaration order, so mCtx must be set before the two extract methods run. The other
 * getters query the platform on each call. Platform failures are logged and become -1 or 0 instead
 * of exceptions.
 */
package com.weldevex.os.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.permission.DYPermissionHelper;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYEngine;

import java.lang.reflect.Field;
import java.util.Locale;

public class DYDeviceAndOs {

	// the context
	private static Context mCtx = DYEngine.getContext();
	
	// cache values
	private static String mOsVersionName = extractOsName();
	private static int mScreenDpi = extractScreenDpi();

	public static int getScreenDpi()
	{
		return mScreenDpi;
	}

	@SuppressLint("NewApi")
	private static int extractScreenDpi()
	{
		// -1 signals failure, for example when getRealMetrics is unavailable on the running API
		// level and throws.
		int retVal = -1;
		DisplayMetrics display = new DisplayMetrics();
		WindowManager windowmanager = (WindowManager) mCtx.getSystemService(Context.WINDOW_SERVICE);
		
		try
		{
			windowmanager.getDefaultDisplay().getRealMetrics(display);
			// Converts the density scale back to dpi against the 160 dpi baseline: density 2.0
			// gives 320, and 2.625 gives 420.
			retVal = (int) (160 * display.density);
		}
		catch (Throwable e) 
		{
			DYLogger.sendErrorLogMsg(e, DYStrUtils.buildStr("Faild to extract screen dpi, apiLevel=", android.os.Build.VERSION.SDK_INT));
		}
	
		return retVal;
	}
	
	public static String getDeviceManufacturer()
	{
		return android.os.Build.MANUFACTURER;
	}
	
	public static int getNetworkType()
	{
		// Codes returned: 0 for no permission, no active network, or an unlisted type or subtype.
		// 1 when a network exists but is neither connected nor connecting, 2 for Wi-Fi, 3 for the
		// 2G subtypes, 4 for the 3G subtypes and 6 for LTE.
		int retVal = 0;
		if (DYPermissionHelper.permissionExist(android.Manifest.permission.ACCESS_NETWORK_STATE))
		{
			try
			{
				ConnectivityManager cm = (ConnectivityManager) mCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				
				if (activeNetwork == null)	
				{
					retVal = 0;
				}
				else if (!activeNetwork.isConnectedOrConnecting())
				{
					retVal = 1;
				}
				else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
				{
					retVal = 2;//WIFI;
				}
				else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
				{
					int networkType = activeNetwork.getSubtype();
				
					switch (networkType) 
					{
					//*2G
		            case TelephonyManager.NETWORK_TYPE_1xRTT:
		            case TelephonyManager.NETWORK_TYPE_CDMA: // ~ 14-64 kbps
		            case TelephonyManager.NETWORK_TYPE_EDGE: // ~ 50-100 kbps
		            case TelephonyManager.NETWORK_TYPE_IDEN: // ~25 kbps 
		            case TelephonyManager.NETWORK_TYPE_GPRS: // ~ 100 kbps
		            	retVal = 3;//2g
						break;
						 
		            //*3G
					case TelephonyManager.NETWORK_TYPE_EHRPD: // ~ 14-64 kbps
					case TelephonyManager.NETWORK_TYPE_EVDO_0: // ~ 400-1000 kbps 
		            case TelephonyManager.NETWORK_TYPE_EVDO_A: // ~ 600-1400 kbps
		            case TelephonyManager.NETWORK_TYPE_EVDO_B: // ~ 5 Mbps 
		            case TelephonyManager.NETWORK_TYPE_HSDPA: // ~ 2-14 Mbps
		            case TelephonyManager.NETWORK_TYPE_HSPA: // ~ 700-1700 kbps
		            case TelephonyManager.NETWORK_TYPE_HSUPA: // ~ 1-23 Mbps 
		            case TelephonyManager.NETWORK_TYPE_UMTS: // ~ 400-7000 kbps
		            case TelephonyManager.NETWORK_TYPE_HSPAP: // ~ 10-20 Mbps
		            	retVal = 4;//3g
						break;
						 
		            case TelephonyManager.NETWORK_TYPE_LTE: // ~ 10+ Mbps
		            	retVal = 6;
						break;
		            }
					// Others.... bluetooth, ethernet, vpn, wimax
				}
			}
			catch (Throwable e) 
			{
				DYLogger.e(e, "Failed to get network type, err= ", e.getMessage());
			}
		}
		return retVal;
	}
	
	public static int getRemainingBatteryPercentage()
	{
		int retVal=-1;
		try {
			IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			// Passing a null receiver registers nothing. It only returns the last sticky battery
			// broadcast, or null, which then throws inside the try and leaves -1.
			Intent batteryStatus = mCtx.registerReceiver(null, ifilter);
			retVal = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		}
		catch (Throwable e) {
			DYLogger.e(e, "Faild to extract batteryStatus");
		}
		return retVal;
	}
	
	public static String getOsVersionName()
	{
		return mOsVersionName;
	}
	
	public static String getOsVersion() {
		return android.os.Build.VERSION.RELEASE;
	}
	
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
	
	// helper function to extract the OS name. for example 2.2 -> Froyo
	private static String extractOsName() {
		
		// Walks the public constants of Build.VERSION_CODES and returns the name of the first one,
		// in reflection order, whose value equals SDK_INT. For example, SDK_INT 23 returns "M".
		// Returns null if none matches.
		Field[] fields = android.os.Build.VERSION_CODES.class.getFields();
		for (Field field : fields) {
			String fieldName = field.getName();
			int fieldValue = -1;

			try {
				// The fields are static, so the object argument is ignored. A field that cannot be
				// read keeps -1, which never equals a real API level.
				fieldValue = field.getInt(new Object());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			if (fieldValue == android.os.Build.VERSION.SDK_INT) {
				return fieldName;
			}
		}
		return null;
	}
}
