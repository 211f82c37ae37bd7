/*
 * Process-wide holder that reads an admin debug flag from private shared preferences; init must
 * run before debugModeEnabled is read.
 */
package com.drateza.coreui.screens.admin

import android.content.Context

internal object AdminConfig {

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context

    fun init(context: Context) {
        applicationContext = context
    }

    /**
     * Reads preferences on each access and gives false when the key is missing.
     */
    val debugModeEnabled: Boolean
        get() {
            return applicationContext.getSharedPreferences("app_admin_config", Context.MODE_PRIVATE)
                .getBoolean("debug_mode_enabled", false)
        }
}
