package nz.co.valvavio.mynlapp.screens.scan.client

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Closes the scanner after five minutes without a scan, so the camera does not stay on.
 */
class InactivityTimer(private val activity: Activity) {

    private val handler = Handler(Looper.getMainLooper())
    private val finish = Runnable { activity.finish() }

    fun onActivity() {
        // Removing first means each call restarts a single full countdown, rather than adding
        // another pending finish.
        handler.removeCallbacks(finish)
        handler.postDelayed(finish, INACTIVITY_DELAY_MS)
    }

    fun onResume() {
        onActivity()
    }

    fun onPause() {
        // A paused scanner never closes itself. onResume then starts a fresh full countdown.
        handler.removeCallbacks(finish)
    }

    fun shutdown() {
        handler.removeCallbacks(finish)
    }

    companion object {
        /**
         * 5 × 60 × 1000 = 300,000 ms.
         */
        private const val INACTIVITY_DELAY_MS = 5 * 60 * 1000L
    }
}
