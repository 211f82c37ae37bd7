/*
 * Stand-in for iovation FraudForce (not served by any registry): only the members this app calls.
 * The blackbox is made here from the device attributes that the SDK also reads, encoded; it is
 * not sent anywhere by this stand-in.
 */
package com.iovation.mobile.android;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.TimeZone;

public final class FraudForceManager {
    private static final FraudForceManager INSTANCE = new FraudForceManager();

    private boolean initialized;

    private FraudForceManager() {
    }

    public static FraudForceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        initialized = true;
    }

    /** A fresh reading on every call; before initialize() it is empty, as in the SDK. */
    public synchronized String getBlackbox(Context context) {
        if (!initialized) {
            return "";
        }
        JSONObject device = new JSONObject();
        try {
            device.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            device.put("manufacturer", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("sdk", Build.VERSION.SDK_INT);
            device.put("package", context.getPackageName());
            device.put("locale", Locale.getDefault().toString());
            device.put("timeZone", TimeZone.getDefault().getID());
            device.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The blackbox is Base64 of plain JSON that anyone can read back, unlike the SDK's, which
        // is encrypted.
        return Base64.encodeToString(device.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
