/*
 * Sends consent-set requests to the event aggregator: a guest request keyed by the device
 * advertising ID, and an authenticated request keyed by a hashed email after login. initialize
 * registers a segments callback. When that callback runs, it marks the aggregator ready and calls
 * sendConsentRequests, which may first fetch the advertising ID on an IO coroutine and then call
 * itself again. onLogin stores the hash and tries the authenticated request at once. The fields
 * are shared by the segments callback, the IO coroutine and outside callers, yet only the two send
 * methods take a lock.
 */
package com.drateza.analytics.dmp

import android.app.Application
import android.os.Bundle

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.krux.androidsdk.aggregator.KruxConsentCallback
import com.krux.androidsdk.aggregator.KruxEventAggregator
import com.krux.androidsdk.aggregator.KruxSegments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

class DmpAnalyticsImpl(private val application: Application) : DmpAnalytics {
    /**
     * Every consent response and error string is only logged at info level, and none of them
     * changes this class's state.
     */
    private val kruxConsentCallback = object : KruxConsentCallback {

        override fun handleConsentGetResponse(consentGetResponse: String) {
            Timber.i(consentGetResponse)
        }

        override fun handleConsentGetError(consentGetError: String) {
            Timber.i(consentGetError)
        }

        override fun handleConsentSetResponse(consentSetResponse: String) {
            Timber.i(consentSetResponse)
        }

        override fun handleConsentSetError(consentSetError: String) {
            Timber.i(consentSetError)
        }

        override fun handleConsumerRemoveResponse(consumerRemoveResponse: String) {
            Timber.i(consumerRemoveResponse)
        }

        override fun handleConsumerRemoveError(consumerRemoveError: String) {
            Timber.i(consumerRemoveError)
        }

        override fun handleConsumerPortabilityResponse(consumerPortabilityResponse: String) {
            Timber.i(consumerPortabilityResponse)
        }

        override fun handleConsumerPortabilityError(consumerPortabilityError: String) {
            Timber.i(consumerPortabilityError)
        }
    }

    private var emailHash: String? = null
    /**
     * Stays null until the IO lookup finishes. A missing Play Services id is stored as a non-null
     * value, so no second lookup starts.
     */
    private var advertisingId: String? = null
    private var kruxSegments: String? = null

    /**
     * Set only inside the segments callback, and both send methods skip sending until it is true.
     */
    private var kruxInitialised: Boolean = false
    private var isAuthenticatedUser: Boolean = false
    /**
     * These flags stay false while a request is still pending, so sendConsentRequests retries it.
     * clearUserAttributes resets them.
     */
    private var hasSentGuestUserConsent = false
    private var hasSentAuthenticatedUserConsent = false

    /**
     * Needs both the login flag and a non-empty hash. For example, onLogin("") sets the flag, but
     * this still returns false.
     */
    private fun isAuthenticatedUser(): Boolean = isAuthenticatedUser && !emailHash.isNullOrEmpty()

    override fun initialize(kruxConfigId: String, debugEnabled: Boolean) {
        Timber.d("Krux initializing...")

        // This callback is the first point where either request can be sent, because it is what
        // sets kruxInitialised.
        val segments = KruxSegments { formattedSegments ->
            kruxInitialised = true
            kruxSegments = formattedSegments
            Timber.d("Krux formatted segments: $formattedSegments")
            sendConsentRequests()
        }

        // A failure is only logged. Unless the segments callback still runs, kruxInitialised stays
        // false and nothing is sent.
        try {
            KruxEventAggregator.initialize(application, kruxConfigId, segments, debugEnabled, kruxConsentCallback)
        } catch (e: Exception) {
            Timber.e(e, "Error while initializing SalesForceDMP")
        }
    }

    /**
     * kruxInitialised and advertisingId are left as they are, so a later guest send needs no new
     * lookup.
     */
    override fun clearUserAttributes() {
        emailHash = null
        hasSentGuestUserConsent = false
        hasSentAuthenticatedUserConsent = false
        isAuthenticatedUser = false
    }

    /**
     * Calls the send directly without checking hasSentAuthenticatedUserConsent, so each login
     * sends again. Before the aggregator is ready, the send is skipped and left to
     * sendConsentRequests.
     */
    override fun onLogin(emailHash: String) {
        Timber.d("User logged in, resending consent request...")
        this.emailHash = emailHash
        isAuthenticatedUser = true

        sendAuthenticatedUserConsent()
    }

    /**
     * The guest request needs the advertising ID. On the first pass with a null ID, a lookup
     * starts. When the lookup finishes it calls back here, and that second pass sends the guest
     * request and sets its flag.
     */
    private fun sendConsentRequests() {
        if (!hasSentGuestUserConsent) {
            if (advertisingId == null) {
                determineAdvertisingInfo()
            } else {
                sendGuestUserConsent()
            }
        }

        if (!hasSentAuthenticatedUserConsent && isAuthenticatedUser()) {
            sendAuthenticatedUserConsent()
        }
    }

    /**
     * The lock keeps the segments callback and the IO coroutine from interleaving. The flag is set
     * only after consentSetRequest returns, so if it throws, the flag stays false.
     */
    private fun sendGuestUserConsent() = synchronized(this) {
        Timber.d("Checking readiness for Krux Consent Request...")

        if (!kruxInitialised) {
            Timber.d("Not ready to send Krux Consent Request...")
        } else {
            val consentAttributesBundle = getConsentAttributesForGuest()
            Timber.d("Sending guest user Krux Consent Request $consentAttributesBundle")

            KruxEventAggregator.consentSetRequest(consentAttributesBundle)
            hasSentGuestUserConsent = true
        }
    }

    private fun sendAuthenticatedUserConsent() = synchronized(this) {
        Timber.d("Checking readiness for Krux Consent Request...")

        if (!kruxInitialised) {
            Timber.d("Not ready to send Krux Consent Request...")
        } else {
            val consentAttributeForAuthenticatedUser = getConsentAttributesForAuthenticatedUser()
            Timber.d("Sending authenticated user Krux Consent Request $consentAttributeForAuthenticatedUser")
            KruxEventAggregator.consentSetRequest(consentAttributeForAuthenticatedUser)
            hasSentAuthenticatedUserConsent = true
        }
    }

    /**
     * emailHash is non-null on every path that reaches here: onLogin sets it first, and
     * sendConsentRequests checks isAuthenticatedUser.
     */
    private fun getConsentAttributesForAuthenticatedUser(): Bundle {
        val consentAttributes = Bundle()
        consentAttributes.putString("idt", "bk")
        consentAttributes.putString("dt", "aaid")
        consentAttributes.putString("bk", "email_sha256")
        consentAttributes.putString("idv", emailHash)
        consentAttributes.putString("pr", "global")
        setDataSpecificAttributes(consentAttributes)

        return consentAttributes
    }

    /**
     * advertisingId is non-null here, since this is reached only after the null check in
     * sendConsentRequests.
     */
    private fun getConsentAttributesForGuest(): Bundle {
        val consentAttributes = Bundle()
        consentAttributes.putString("idt", "device")
        consentAttributes.putString("dt", "aaid")
        consentAttributes.putString("idv", advertisingId)
        consentAttributes.putString("pr", "global")
        setDataSpecificAttributes(consentAttributes)

        return consentAttributes
    }

    /**
     * Adds the same fixed values to both bundles: five keys set to 1 and "sh" set to 0.
     */
    private fun setDataSpecificAttributes(attributeBundle: Bundle) {
        attributeBundle.putInt("dc", 1)
        attributeBundle.putInt("cd", 1)
        attributeBundle.putInt("tg", 1)
        attributeBundle.putInt("al", 1)
        attributeBundle.putInt("sh", 0)
        attributeBundle.putInt("re", 1)
    }

    private fun determineAdvertisingInfo() {
        try {
            // GlobalScope ties the lookup to no lifecycle. The outer catch covers only the launch,
            // while the inner catch covers the lookup and the follow-up send. If the lookup fails,
            // advertisingId stays null.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    Timber.d("Fetching Play Services AdvertisingID...")
                    val adInfoVO = AdvertisingIdClient.getAdvertisingIdInfo(application)

                    advertisingId = when (adInfoVO.id == null) {
                        true -> {
                            ""
                        }
                        false -> {
                            adInfoVO.id.toString()
                        }
                    }

                    // Send any consent requests that were waiting for the advertising id
                    sendConsentRequests()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
