package nz.co.valvavio.mynlapp.managers.impl

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import nz.co.valvavio.mynlapp.managers.AppReviewManager
import timber.log.Timber

class AppReviewManagerImpl(
        private val reviewManager: ReviewManager
) : AppReviewManager {

    override fun flagPurchaseSuccessful() {
        IS_SESSION_PURCHASE_SUCCESSFUL = true
    }

    override fun requestReviewPrompt(activity: Activity) {
        // Prompts only once after a purchase is flagged.
        if (!IS_SESSION_PURCHASE_SUCCESSFUL) return

        // Set the flag back to false to ensure the app does not request a review prompt until we're told to do so again
        IS_SESSION_PURCHASE_SUCCESSFUL = false

        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Timber.d("Successfully retrieved review info object")

                // We can get the ReviewInfo object
                val reviewInfo: ReviewInfo = task.result

                // The activity is captured by the listener and used only after the async request
                // completes.
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    // The flow has finished, whatever its result.
                    Timber.d("launchReviewFlow finished")

                }.addOnFailureListener {
                    Timber.e(it)
                }
            } else {
                // There was some problem, log it.
                Timber.d("Unable to retrieve review info object")
            }
        }
    }

    companion object {
        /**
         * Lives in the companion object, so the flag is shared by every instance for the life of
         * the process and is not persisted across restarts.
         */
        private var IS_SESSION_PURCHASE_SUCCESSFUL: Boolean = false
    }
}
