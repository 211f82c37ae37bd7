package nz.co.valvavio.mynlapp

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf

/**
 * The app under Robolectric, which finds this class by its name ("Test" + NLApp) and runs it in
 * NLApp's place. On a device the manifest's content providers, FirebaseInitProvider among them, are
 * created before Application.onCreate; Robolectric creates them only after it. This does that one
 * step first, then NLApp starts as it does on a device.
 *
 * Firebase Sessions binds its lifecycle service and sends it messages from a background thread;
 * Robolectric connects such a binding with a null binder, which crashed the test JVM (through
 * Crashlytics' handler) whenever a test lived long enough for a lifecycle message. The binding is
 * given a plain message sink in the service's place.
 */
class TestNLApp : NLApp() {
    override fun onCreate() {
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder)
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
