/*
 * The getters return the user, device and session fields, most as Strings, with the svars as JSON,
 * the address as a map and the page-view counter as an int; push id is the only field settable
 * here.
 */
package com.weldevex.userdata;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * What the SDK reads of the user and device data (DYInnerUserData) through
 * DYUserDataHandler.getInnerUserData; changes go through DYUserDataHandler.
 */
public interface DYInnerUserDataGetterItf {
    String getUserID();
    String getSectionID();
    String getSessionID();
    String getDeviceIdentifier();
    String getPlatformOS();
    String getLanguage();
    String getPlatformModel();
    String getHostingAppName();
    String getHostingAppVersion();
    String getResolutionWidth();
    String getResolutionHeight();
    String getNetworkType();
    String getLocaleIdentifier();
    String getBundleIdentifier();
    String getDeviceName();
    String getBatteryLevel();
    String getBatteryState();
    String getEmail();
    String getFirstName();
    String getLastName();
    String getAge();
    String getGender();
    String getExternalUserID();
    String getSecret();
    JSONObject getSvars();
    String getSdkVersion();
    String getPushNotifId();
    String getUserAffinities();
    HashMap<String, String> getAddress();
    int getPageViewCounter();
    String getPageViewUniqueID();
    void setPushNotifId(String pushNotifId);

    String getManufacturer();

    String getOsName();

    String getOsVersion();

    boolean isUserDataReadyForReports();

    JSONObject toJson();
}
