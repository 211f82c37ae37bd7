/*
 * Sends Google Analytics event hits through a Tracker configured from the global_tracker XML
 * resource. Each hit carries custom dimension 1, which is "Sign In" or "Guest" from AppSession.
 * The category decides whether the hit also carries the rating dimension 4 and the wishlist
 * user-status dimension 5, and dimension 3 is added whenever a badges label is given. Any
 * exception while building or sending is logged through Timber and not rethrown.
 */
package nz.co.valvavio.mynlapp.infrastructure.analytics

import android.content.Context

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.drateza.middleware.session.AppSession

import nz.co.valvavio.mynlapp.R

import timber.log.Timber

class GoogleAnalyticsImpl(
    context: Context,
    private val appSession: AppSession?
) {
    private var analytics: GoogleAnalytics? = GoogleAnalytics.getInstance(context)
    /**
     * Custom Dimensions used in GA
     */
    companion object {
        private val GA_PRODUCT_BADGES_INDEX = 3
    }
    /**
     * Property initialisers run top to bottom, so analytics is already set here while mTracker is
     * still null. That makes getDefaultTracker create a new tracker.
     */
    private var mTracker: Tracker? = getDefaultTracker()

    /**
     * User status sent as custom dimension 1
     */
    private fun getUserStatus(): String? {
        // A null session counts as "Guest".
        return if (appSession?.isLoggedIn == true) {
            "Sign In"
        } else {
            "Guest"
        }
    }


    fun logEvent(
        category: String,
        action: String,
        label: String,
        badgesLabel: String? = null,
        ratingStr: String = "0",
        userStatus: String? = null,
        value: Long = 0
    ) {
        try {
            val builder = HitBuilders.EventBuilder()
                .setCustomDimension(1, getUserStatus())
                .setCategory(category)
                .setAction(action)
                .setValue(value)
                .setLabel(label)
            badgesLabel?.let {
                builder.setCustomDimension(GA_PRODUCT_BADGES_INDEX, it)
            }
            // The rating dimension is added only for the "Compare" and "Product Detail"
            // categories. ratingStr is "0" unless the caller passes one.
            if (mRatingCustomDimensionEligibleEventCategories.contains(
                    category
                )) {
                builder.setCustomDimension(4, ratingStr)
            }
            // Dimension 5 needs both the wishlist category label and a non-null userStatus.
            if(category == AnalyticsWishlistNowForLessBackgroundCheck.CATEGORY_WISHLIST.label && userStatus != null)
                builder.setCustomDimension(5, userStatus)

            // With a null tracker the hit is silently dropped, but the debug log line below still
            // runs.
            mTracker?.send(builder.build())
            Timber.d("logEvent : (category : $category, action : $action, label : $label)")
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Locked on this instance. It returns the stored tracker when one exists, a newly created
     * tracker when none is stored, and null when there is no GoogleAnalytics instance. It does not
     * store the tracker it creates.
     */
    @Synchronized
    fun getDefaultTracker(): Tracker? {
        val analytics = this.analytics
        if (analytics != null) {
            val mTracker = this.mTracker
            if (mTracker == null) {
                return analytics.newTracker(R.xml.global_tracker)
            } else
                return mTracker
        }
        return null
    }

    private val mRatingCustomDimensionEligibleScreenNames =
        arrayListOf("Product Detail", "Compare Products")
    private val mRatingCustomDimensionEligibleEventCategories =
        arrayListOf("Compare", "Product Detail")

}
