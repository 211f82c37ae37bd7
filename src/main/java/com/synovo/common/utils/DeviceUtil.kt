package com.synovo.common.utils

import android.util.Log

import com.synovo.common.TwgCommonLib

object DeviceUtil {
    private val TAG = DeviceUtil::class.java.simpleName

    /**
     * This will return application name which defined on
     * AndroidManifest.xml file
     *
     * @return The name of the Application.
     */
    val applicationName: String? get() {
        // Any failure, including TwgCommonLib not being set up, is logged and yields null instead
        // of propagating.
        return try {
            val context = TwgCommonLib.instance().applicationContext
            val packageName = context.packageName
            val pm = context.packageManager
            val info = pm.getApplicationInfo(packageName, 0)
            pm.getApplicationLabel(info).toString()
        } catch (e: Exception) {
            Log.e(TAG, "Error while reading application name", e)
            null
        }
    }

    /**
     * This will return the package name of the application context.
     * @return The name of the package.
     */
    val packageName: String get() {
        // On failure this returns an empty string rather than null, so callers cannot tell an
        // error from a value by nullability.
        return try {
            val context = TwgCommonLib.instance().applicationContext
            val packageName = context.packageName
            packageName
        } catch (e: Exception) {
            Log.e(TAG, "Error while reading application name", e)
            ""
        }
    }
}
