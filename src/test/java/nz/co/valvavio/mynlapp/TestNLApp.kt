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
 * there, which WorkManager checks before it runs work in this process.
 */
class TestNLApp : NLApp() {
    override fun onCreate() {
        shadowOf(this).declareComponentUnbindable(ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"))
        FirebaseApp.initializeApp(this)
        applicationInfo.processName = applicationInfo.processName ?: packageName
        super.onCreate()
    }
}
