package com.drateza.analytics.groupBy

import android.app.Application
import com.groupby.tracker.AddToCartBeacon
import com.groupby.tracker.AutoSearchBeacon
import com.groupby.tracker.GbCallback
import com.groupby.tracker.GbException
import com.groupby.tracker.GbTracker
import com.groupby.tracker.GbTrackerInitializer
import com.groupby.tracker.ManualSearchBeacon
import com.groupby.tracker.OrderBeacon
import com.groupby.tracker.ViewProductBeacon
import com.groupby.tracker.model.Login
import timber.log.Timber

/**
 * Analytics Tracker Class that configures and reports any relevant data to the Groupby core Analytics service.
 */
internal class GroupByAnalyticsImpl(application: Application) : GroupByAnalytics {

    /**
     * Stays null until getGbTrackerInstance is called; every event and login call before that is a
     * no-op and getGbTrackerVisitorId returns null.
     */
    private var gbTrackerInstance: GbTracker? = null

    init {
        // The tracker library is set up with the application here, before any tracker instance is
        // fetched.
        GbTrackerInitializer().create(application)
    }

    /**
     * Method to get GbTracker instance with [customerId] and initial login data.
     *
     * @param customerId The GroupBy customer ID.
     * @param area The GroupBy area.
     * @param loginId The login id of the user, if any.
     */
    override fun getGbTrackerInstance(customerId: String, area: String, isLoggedIn: Boolean, loginId: String?) {
        // Calling again replaces the held instance with one for the new customer, area and login.
        gbTrackerInstance = GbTracker.getInstance(customerId, area, Login(isLoggedIn, loginId))
    }

    /**
     * Method that is called when users Login or Logout in the site.
     */
    override fun setGbTrackerLoginStatus(isUserLoggedIn: Boolean, loginId: String?) {
        // Only changes the login on the current instance; has no effect before an instance exists.
        gbTrackerInstance?.login = Login(isUserLoggedIn, loginId)
    }

    /**
     * Method to notify the beacon server when user 'Add Item(s)'.
     */
    override fun addToCartEvent(addToCartBeacon: AddToCartBeacon) {
        // Sending is asynchronous; the result is only logged through the callback and never
        // returned to the caller.
        gbTrackerInstance?.sendAddToCartEvent(addToCartBeacon, object : GbCallback {
            override fun onSuccess() {
                Timber.d("GroupBy -> Sent AddToCartEvent Beacon")
            }

            override fun onFailure(e: GbException?, statusCode: Int) {
                var errorMessage = "Failed to send beacon: ${e?.message}"
                // Validation details are only added for a 400 status with a non-null error body;
                // other failures log just the exception message.
                if (statusCode == 400 && e?.error != null) {
                    errorMessage += "; validation errors: ${e.error.jsonSchemaValidationErrors}"
                }
                Timber.e(e, "GroupBy->AddToCartEvent-> $errorMessage")
            }
        })
    }

    /**
     * Method to notify the beacon server when user '1.View Product or 2.Select Product' page.
     */
    override fun viewProductEvent(viewProductBeacon: ViewProductBeacon) {
        // Failure reporting matches the add-to-cart event: the message gains validation errors
        // only on a 400 with an error body.
        gbTrackerInstance?.sendViewProductEvent(viewProductBeacon, object : GbCallback {
            override fun onSuccess() {
                Timber.d("GroupBy -> Sent ViewProductEvent Beacon")
            }

            override fun onFailure(e: GbException?, statusCode: Int) {
                var errorMessage = "Failed to send beacon: ${e?.message}"
                if (statusCode == 400 && e?.error != null) {
                    errorMessage += "; validation errors: ${e.error.jsonSchemaValidationErrors}"
                }
                Timber.e(e, "GroupBy->ViewProductEvent->Failure -> $errorMessage")
            }
        })
    }

    /**
     * Method to notify the beacon server when user get 'autosuggestions' for search.
     */

    override fun autoSearchEvent(autoSearchBeacon: AutoSearchBeacon) {
        // Sent only when an instance exists; otherwise the beacon is dropped without a log line.
        gbTrackerInstance?.sendAutoSearchEvent(autoSearchBeacon, object : GbCallback {
            override fun onSuccess() {
                Timber.d("GroupBy -> Sent AutoSearchEvent Beacon")
            }

            override fun onFailure(e: GbException?, statusCode: Int) {
                var errorMessage = "Failed to send beacon: ${e?.message}"
                if (statusCode == 400 && e?.error != null) {
                    errorMessage += "; validation errors: ${e.error.jsonSchemaValidationErrors}"
                }
                Timber.e(e, "GroupBy-> AutoSearchEvent->Failure-> $errorMessage")
            }
        })
    }

    /**
     * Method to notify the beacon server when user press enter while searching.
     */
    override fun manualSearchEvent(manualSearchBeacon: ManualSearchBeacon) {
        // Same callback handling as the other beacons; a failure never throws, it is only logged.
        gbTrackerInstance?.sendManualSearchEvent(manualSearchBeacon, object : GbCallback {
            override fun onSuccess() {
                Timber.d("GroupBy -> Sent ManualSearchEvent Beacon")
            }

            override fun onFailure(e: GbException?, statusCode: Int) {
                var errorMessage = "Failed to send beacon: ${e?.message}"
                if (statusCode == 400 && e?.error != null) {
                    errorMessage += "; validation errors: ${e.error.jsonSchemaValidationErrors}"
                }
                Timber.e(e, "GroupBy->ManualSearchEvent->Failure-> $errorMessage")
            }
        })
    }

    /**
     * Method to notify the beacon server when user make a successful purchase.
     */
    override fun orderEvent(orderBeacon: OrderBeacon) {
        // An order beacon that fails is logged and not retried.
        gbTrackerInstance?.sendOrderEvent(orderBeacon, object : GbCallback {
            override fun onSuccess() {
                Timber.d("GroupBy -> Sent OrderEvent Beacon")
            }

            override fun onFailure(e: GbException?, statusCode: Int) {
                var errorMessage = "Failed to send beacon: ${e?.message}"
                if (statusCode == 400 && e?.error != null) {
                    errorMessage += "; validation errors: ${e.error.jsonSchemaValidationErrors}"
                }
                Timber.e(e, "GroupBy->OrderEvent-> $errorMessage")
            }
        })
    }

    /**
     * Method to get the GroupBy visitor id.
     */
    override fun getGbTrackerVisitorId() = gbTrackerInstance?.visitorId
}
