package com.weldevex.dyutils.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import com.weldevex.engine.DYEngine;

/**
 * Checks the app's own permissions before the SDK uses a guarded service.
 */
public class DYPermissionHelper {

    /**
     * True when the hosting app holds the permission; false without a context.
     */
    public static boolean permissionExist(String permission) {
        // Until the engine has a context, every permission reads as missing.
        Context context = DYEngine.getContext();
        // Outside an IPC call, this checks only the app's own grants.
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
