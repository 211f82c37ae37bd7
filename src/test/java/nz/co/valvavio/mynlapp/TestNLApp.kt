package nz.co.valvavio.mynlapp

import android.content.ComponentName
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf

/**
 * The app under Robolectric, which finds this class by its name ("Test" + NLApp) and runs it in
 * NLApp's place. On a device the manifest's content providers, FirebaseInitProvider among them, are
 * created before Application.onCreate; Robolectric creates them only after it. This does that one
 * step first, then NLApp starts as it does on a device. Robolectric answers a bind to a service
 * that it does not run with a null binder, on which Firebase Sessions' lifecycle client throws
 * from a background thread (and Crashlytics' handler ends the JVM); its service is declared one
 * that can't be bound, which Firebase handles as a device without it. Robolectric also leaves the
 * application's own ApplicationInfo without a process name once the manifest's application holds
 * meta-data (it names it in the package manager's copy only); a device names the default process
 * there, which WorkManager checks before it runs work in this process. A new process shows no
 * snackbar, but Material's process-wide SnackbarManager outlives a test under Robolectric, still
 * holding the last test's snackbar as shown (its timeout went with that test's looper): a test's
 * first snackbar would wait behind it, held only weakly, and could be collected before it shows.
 */
class TestNLApp : NLApp() {
    override fun onCreate() {
        // Must come before FirebaseApp and NLApp start, as they bind the sessions service during
        // start-up.
        shadowOf(this).declareComponentUnbindable(ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"))
        // Done here because Robolectric would create the init provider only after onCreate.
        FirebaseApp.initializeApp(this)
        // A name Robolectric did set is kept. Only a missing one is filled with the package name.
        applicationInfo.processName = applicationInfo.processName ?: packageName
        // Looked up by name through reflection: a renamed class or field in Material throws here
        // and stops the app. Setting the static to null makes the next use create a fresh manager.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        // Runs last so NLApp starts with Firebase already initialised.
        super.onCreate()
    }
}
