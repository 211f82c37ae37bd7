package nz.co.valvavio.mynlapp

import com.google.firebase.FirebaseApp

/**
 * The app under Robolectric, which finds this class by its name ("Test" + NLApp) and runs it in
 * NLApp's place. On a device the manifest's content providers, FirebaseInitProvider among them, are
 * created before Application.onCreate; Robolectric creates them only after it. This does that one
 * step first, then NLApp starts as it does on a device.
 */
class TestNLApp : NLApp() {
    override fun onCreate() {
        // A bound service (Firebase Sessions' lifecycle service) answers with its own binder, as
        // on a device, rather than Robolectric's default null binder.
        System.setProperty("robolectric.bindRealServices", "true")
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
