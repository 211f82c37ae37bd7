/*
 * Sends Timber logging to Firebase Crashlytics: init plants a tree that turns each Timber call
 * into a Crashlytics log line.
 */
package nz.co.valvavio.mynlapp.infrastructure.managers

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber

object LogManager {
    fun init() {
        Timber.plant(FirebaseCrashLoggingTree())
    }

    private class FirebaseCrashLoggingTree : Timber.Tree() {
        override fun log(
            priority: Int,
            tag: String?,
            message: String,
            t: Throwable?
        ) {
            // Priority, tag and throwable are dropped, so only the message text is recorded.
            Firebase.crashlytics.log(message)
        }
    }
}
