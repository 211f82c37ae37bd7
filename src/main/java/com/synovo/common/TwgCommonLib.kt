/*
 * Holds one process-wide instance carrying the application context, and sets up the ThreeTen
 * date-time backport while creating it. Call init before instance(), because instance() throws
 * UninitializedException until then.
 */
package com.synovo.common

import android.app.Application
import android.content.Context

import com.jakewharton.threetenabp.AndroidThreeTen

class TwgCommonLib private constructor(val applicationContext: Context) {


    companion object {

        /**
         * Marked volatile so a value assigned in init is visible to other threads calling
         * instance().
         */
        @Volatile
        private var instance: TwgCommonLib? = null

        fun init(application: Application): TwgCommonLib {

            if (instance == null) {
                synchronized(this) {
                    AndroidThreeTen.init(application)
                    instance = TwgCommonLib(application)
                }
            }

            return instance!!
        }

        fun instance(): TwgCommonLib {

            return instance ?: throw UninitializedException("TwgCommonLib.init() must be invoked before use.")

        }


    }

    class UninitializedException(message: String) : Exception(message)

}
