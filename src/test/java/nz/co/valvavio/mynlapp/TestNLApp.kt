package nz.co.valvavio.mynlapp

import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import android.os.Process
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf

/**
 * The app under Robolectric, which finds this class by its name ("Test" + NLApp) and runs it in
 * NLApp's place. On a device the manifest's content providers, FirebaseInitProvider among them, are
 * created before Application.onCreate; Robolectric creates them only after it. This does that one
 * step first, then NLApp starts as it does on a device.
 *
 * Firebase Sessions binds its lifecycle service (with the process id as the action) and sends it
 * messages from a background thread; Robolectric answers an unknown binding with no binder, so the
 * send fails there and ends the test JVM. A messenger that takes the messages stands in for the
 * device's service.
 */
class TestNLApp : NLApp() {
    override fun onCreate() {
        val sessions = ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService")
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
            Intent().setComponent(sessions).setAction(Process.myPid().toString()).setPackage(packageName),
            sessions, Messenger(Handler(Looper.getMainLooper())).binder)
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
