/*
 * Wraps an Android SharedPreferences store with typed getters and setters that log each access and
 * swallow failures. An instance uses either the app's default preferences or a named private file.
 * The no-argument constructor takes the default store through DYEngine's context. JSON objects are
 * stored as their string form, which holds a per-secret user ID map under one key, kept alongside
 * plain user ID and secret keys. Writes use commit, which writes synchronously.
 */
package com.weldevex.dyutils.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.engine.DYEngine;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DYPreferencesHelper {
    private SharedPreferences mPreferences;
    private Context mContext;
    /**
     * True only for an instance built on default preferences; clearAll checks it.
     */
    private boolean mDefaultPref = false;

    public DYPreferencesHelper(Context context) {
        this.mContext = context;
        this.mPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
        mDefaultPref = true;
    }

    public DYPreferencesHelper(Context context, String filename) {
        this.mContext = context;
        this.mPreferences = this.mContext.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public DYPreferencesHelper() {
        this(DYEngine.getContext());
    }

    public boolean clearAll() {
        // Clearing is refused for the app-wide default store, which returns false. A named file is
        // cleared, and commit's result is returned.
        if (mDefaultPref) {
            return false;
        } else {
            SharedPreferences.Editor editor = this.mPreferences.edit();
            editor.clear();
            return editor.commit();
        }
    }

    public String getString(String key, String defaultValue) {
        String value = null;
        try {
            value = this.mPreferences.getString(key, defaultValue);
            DYLogger.v("getting ", key, ", value: ", value, ", default: ", defaultValue);
        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e, "DYPreferencesHelper getString() failed for key=", key);
        }
        // If the key holds a non-string value, getString throws. The error is reported and value
        // stays null, so defaultValue is returned.
        return (value == null) ? defaultValue : value;
    }

    public void saveString(final String key, final String value) {
        try {
            DYLogger.v("saving ", key, ", value: ", value);
            SharedPreferences.Editor editor = this.mPreferences.edit();
            editor.putString(key, value);
            // commit blocks until the write finishes; its boolean result is ignored.
            editor.commit();
        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e, "Failed to save value to pref");
        }
    }

    public int getInt(String key, int defaultValue) {
        int value = defaultValue;
        try {
            // A key holding a non-int value throws here, which leaves value at defaultValue.
            value = this.mPreferences.getInt(key, defaultValue);
            DYLogger.v("getting ", key, ", value: ", value, ", default: ", defaultValue);
        } catch (Throwable e) {
            // do nothing
        }

        return value;
    }

    public void saveInt(String key, int value) {
        try {
            DYLogger.v("saving ", key, ", value: ", value);
            SharedPreferences.Editor editor = this.mPreferences.edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Throwable e) {
            // do nothing
        }
    }

    public void saveJsonObject(String key, JSONObject jsonObject) {
        DYLogger.v("saving hashMap: ", key);
        if (key == null || jsonObject == null) {
            return;
        }
        saveString(key, jsonObject.toString());
    }

    public JSONObject getJsonObject(String key) {
        DYLogger.v("getting hashMap: ", key);
        JSONObject result = null;
        String tmpStr = getString(key, null);
        if (tmpStr != null) {
            try {
                // Stored text that is not valid JSON yields null, the same as a missing key.
                result = new JSONObject(tmpStr);
            } catch (JSONException e) {
                // do nothing
            }
        }

        return result;
    }

    public void remove(String key) {
        try {
            DYLogger.v("remove ", key);
            SharedPreferences.Editor editor = this.mPreferences.edit();
            editor.remove(key);
            editor.commit();
        } catch (Throwable e) {
            // do nothing
        }
    }

    public void remove(ArrayList<String> keys) {
        try {
            SharedPreferences.Editor editor = this.mPreferences.edit();
            // All removals go into one editor and are committed together. A null list throws
            // inside the try and is only logged.
            for (String key : keys) {
                editor.remove(key);
                DYLogger.v("remove ", key);
            }
            editor.commit();
        } catch (Throwable e) {
            DYLogger.e(e, "Error removing list of items from shared preferences");
        }
    }

    public void setUserIDPerSection(String secret, String userId) {
        String key = "dyUserIdPerSecret";
        // Reads the map, adds or replaces the entry for secret, and saves the whole map back. For
        // example, {"s1":"u1"} with secret "s2" and userId "u2" becomes {"s1":"u1","s2":"u2"}. A
        // null secret makes put throw, which is ignored.
        JSONObject list = getJsonObject(key);
        if (list == null) {
            list = new JSONObject();
        }
        try {
            list.put(secret, userId);
            saveJsonObject(key, list);
        } catch (Throwable ignored) {
        }
    }

    public String getUserIdPerSecret(String secret) {
        if (secret == null) {
            return null;
        }
        String key = "dyUserIdPerSecret";
        JSONObject list = getJsonObject(key);
        String userId = null;
        if (list != null) {
            // When secret is absent, optString returns an empty string rather than null, so
            // callers receive "" for an unknown secret.
            userId = list.optString(secret);
        }
        return userId;
    }

    public String getUserId() {
        String key = "DYUserId";
        return getString(key, null);
    }

    public void setUserId(String userId) {
        String key = "DYUserId";
        saveString(key, userId);
    }

    public String getSecret() {
        String key = "DYSecret";
        return getString(key, null);
    }

    public void setSecret(String userId) {
        // The argument is saved as the value of the secret key.
        String key = "DYSecret";
        saveString(key, userId);
    }
}
