/*
 * Holds one library object built from the application, reachable only through init.
 */
package com.drateza.middleware

import android.app.Application
import android.content.Context

/**
 * Main entry point for the Middleware library
 */
class TwgMiddlewareLib private constructor(private val applicationContext: Context) {

    companion object {

        @Volatile
        private var instance: TwgMiddlewareLib? = null

        fun init(application: Application): TwgMiddlewareLib {
            // A stored instance is returned as is; otherwise one is built under the companion's
            // lock and stored.
            return instance ?: synchronized(this) {
                TwgMiddlewareLib(application)
                    .also { instance = it }
            }
        }
    }
}
