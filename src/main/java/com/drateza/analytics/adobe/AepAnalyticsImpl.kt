/*
 * Sends events to Adobe Experience Platform Edge, adding a brand block and the identities gathered
 * so far. init must run first: it stores the CDP flag, and while that flag is false every other
 * public method returns at once. With the flag on, init picks a brand tag from the package name,
 * starts a background fetch of the advertising ID, registers the Adobe extensions and starts
 * MobileCore. setId keeps the local identities map in step with the Adobe Identity extension. Both
 * trackEvent overloads read that map and gaIdentity to build an identityMap for each event.
 */
package com.drateza.analytics.adobe

import android.app.Application
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.EdgeCallback
import com.adobe.marketing.mobile.ExperienceEvent
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.edge.consent.Consent
import com.adobe.marketing.mobile.edge.identity.AuthenticatedState
import com.adobe.marketing.mobile.edge.identity.Identity
import com.adobe.marketing.mobile.edge.identity.IdentityItem
import com.adobe.marketing.mobile.edge.identity.IdentityMap
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

class AepAnalyticsImpl : AepAnalytics {
    private val activityLifecycleCallbacks = ActivityLifecycleCallbacks()
    /**
     * Written from the IO coroutine in fetchGAID and null until that fetch ends, so events sent
     * earlier carry no GAID entry.
     */
    private var gaIdentity: String? = null
    /**
     * Keyed by identity namespace. A null value marks a namespace cleared by setId, and such
     * entries are filtered out wherever the map is read.
     */
    private var identities: MutableMap<String, String?> = mutableMapOf()
    private var brand = ""
    /**
     * Gates every public method and stays false until init runs with CDP enabled.
     */
    private var isCdpEnabled = false

    override fun init(application: Application, appId: String, isDebug: Boolean, isCdpEnabled: Boolean) {
        this.isCdpEnabled = isCdpEnabled
        if (!isCdpEnabled) {
            Timber.w("Adobe CDP is disabled")
            return
        }
        // Chosen by substring match on the package name. For example, a package containing
        // nz.co.thewarehouse gives twl, and a package matching neither string gives an empty
        // twgBrand in every event.
        brand = when {
            application.applicationInfo.packageName.contains("nz.co.thewarehouse") -> {
                "twl"
            }

            application.applicationInfo.packageName.contains("nz.co.valvavio") -> {
                "nlg"
            }

            else -> {
                ""
            }
        }
        // The Application must be set before fetchGAID, because its coroutine reads it back
        // through MobileCore.getApplication.
        MobileCore.setApplication(application)
        MobileCore.setLogLevel(if (isDebug) LoggingMode.DEBUG else LoggingMode.WARNING)
        fetchGAID()
        try {
            Identity.registerExtension()
            // This is the core Identity extension, fully qualified because the imported Identity
            // is the Edge one with the same simple name.
            com.adobe.marketing.mobile.Identity.registerExtension()
            Consent.registerExtension()
            Assurance.registerExtension()
            Edge.registerExtension()
            Lifecycle.registerExtension()
            Signal.registerExtension()
            UserProfile.registerExtension()

            // configureWithAppID runs in the start callback, once the extensions registered above
            // have started.
            MobileCore.start {
                MobileCore.configureWithAppID(appId)
            }
        } catch (e: InvalidInitException) {
            Timber.e("Fail to init Adobe mobile core")
        }
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    override fun trackEvent(xdmData: Map<String, Any?>, callback: EdgeCallback?) {
        if (!isCdpEnabled) return
        val eventBuilder = ExperienceEvent.Builder()
        // The caller's map is copied so it is not changed. A caller-supplied _thewarehouse key is
        // overwritten by the brand block.
        val mutableMap = xdmData.toMutableMap()
        mutableMap.put(
            "_thewarehouse", mapOf(
                "channel" to "app",
                "twgBrand" to brand,
                "platform" to "android"
            )
        )
        // Cleared namespaces are dropped here. GAID is added afterwards, so it replaces any stored
        // identity keyed GAID.
        var identityMap: Map<String, String?> = identities.filter { it.value != null }
        gaIdentity?.let {
            identityMap = identityMap.toMutableMap().apply {
                put("GAID", it)
            }
        }

        // With no stored identities and no GAID, the identityMap key is left out.
        if (identityMap.isNotEmpty()) {
            // Each namespace becomes a one-item list. For example, identities crm=42 and
            // gaIdentity x give crm:[{id 42, authenticated, primary false}] and GAID:[{id x,
            // ambiguous, primary false}].
            mutableMap.put("identityMap", identityMap.map {
                it.key to listOf(
                    mapOf<String, Any>(
                        "id" to (it.value ?: ""),
                        "authenticatedState" to if (it.key == "GAID") "ambiguous" else "authenticated",
                        "primary" to false
                    )
                )
            }.toMap())
        }
        Edge.sendEvent(eventBuilder.setXdmSchema(mutableMap).build(), callback)
    }

    /**
     * Builds the XDM map from scratch with eventType, commerce and, when list is non-null,
     * productListItems. It then adds the same brand block and identityMap as the other overload
     * and sends with no callback.
     */
    override fun trackEvent(eventType: String, commerce: Map<String, Any?>, list: MutableList<Any?>?) {
        if (!isCdpEnabled) return
        val mutableMap = mutableMapOf<String, Any>()
        mutableMap["eventType"] = eventType
        mutableMap["commerce"] = commerce
        list?.let { mutableMap["productListItems"] = it }
        mutableMap.put(
            "_thewarehouse", mapOf(
                "channel" to "app",
                "twgBrand" to brand,
                "platform" to "android"
            )
        )
        var identityMap: Map<String, String?> = identities.filter { it.value != null }
        gaIdentity?.let {
            identityMap = identityMap.toMutableMap().apply {
                put("GAID", it)
            }
        }

        if (identityMap.isNotEmpty()) {
            mutableMap.put("identityMap", identityMap.map {
                it.key to listOf(
                    mapOf<String, Any>(
                        "id" to (it.value ?: ""),
                        "authenticatedState" to if (it.key == "GAID") "ambiguous" else "authenticated",
                        "primary" to false
                    )
                )
            }.toMap())
        }
        Edge.sendEvent(ExperienceEvent.Builder().setXdmSchema(mutableMap).build(), null)
    }

    /**
     * For example, setId("crm","42") stores and pushes 42. A later setId("crm","") removes 42 from
     * Adobe Identity and leaves identities["crm"] null.
     */
    override fun setId(type: String, value: String?) {
        if (!isCdpEnabled) return
        // A blank value with nothing stored for that namespace does nothing.
        if (value.isNullOrBlank() && identities[type] != null) {
            Identity.removeIdentity(
                IdentityItem(
                    identities[type]!!,
                    AuthenticatedState.AUTHENTICATED,
                    false
                ), type
            )
            // A second removal, with an empty ID in the ambiguous state, follows the authenticated
            // one.
            Identity.removeIdentity(IdentityItem("", AuthenticatedState.AMBIGUOUS, false), type)
            identities[type] = null
        }
        if (value.isNullOrBlank().not()) {
            identities[type] = value
            // Every stored identity is resent, not just the one that changed.
            updateIdentities()
        }
    }

    /**
     * Rebuilds an IdentityMap from every non-null stored ID, each authenticated and not primary,
     * and sends it in one update call.
     */
    private fun updateIdentities() {
        val identityMap = IdentityMap()
        identities.filter { it.value != null }.toMutableMap().forEach { map ->
            map.value?.let {
                identityMap.addItem(IdentityItem(it, AuthenticatedState.AUTHENTICATED, false), map.key)
            }
        }
        Identity.updateIdentities(identityMap)
    }

    /**
     * Runs on Dispatchers.IO because the advertising ID lookup blocks.
     */
    private fun fetchGAID() {
        CoroutineScope(Dispatchers.IO).launch {
            var advertisingId: String? = null
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MobileCore.getApplication())
                advertisingId = adInfo.id
            } catch (e: GooglePlayServicesNotAvailableException) {
                Timber.w("GooglePlayServicesNotAvailableException while retrieving the advertising identifier " + e.localizedMessage)
            } catch (e: GooglePlayServicesRepairableException) {
                Timber.w("GooglePlayServicesRepairableException while retrieving the advertising identifier " + e.localizedMessage)
            } catch (e: IOException) {
                Timber.w("IOException while retrieving the advertising identifier " + e.localizedMessage)
            } catch (e: Exception) {
                Timber.e(e)
            }
            // Any caught failure leaves advertisingId null. That null is still passed to
            // MobileCore and stored, so a failed fetch leaves gaIdentity null.
            MobileCore.setAdvertisingIdentifier(advertisingId)
            this@AepAnalyticsImpl.gaIdentity = advertisingId
        }
    }
}
