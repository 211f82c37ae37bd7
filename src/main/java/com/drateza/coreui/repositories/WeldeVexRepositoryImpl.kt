/*
 * Sets up the DYApi SDK on construction: a listener records whether experiments are ready and logs
 * SmartObject and SmartAction callbacks, and developer logs are turned on in admin debug mode. It
 * also holds a Moshi list adapter for DYProductResponse, a mixed-template converter and the
 * ProductRepository it is given.
 */
package com.drateza.coreui.repositories

import android.view.View

import com.weldevex.dyapi.DYApi
import com.weldevex.listener.itf.DYListenerItf
import com.weldevex.state.DYExperimentsState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.drateza.coreui.screens.admin.AdminConfig
import com.drateza.middleware.models.response.weldevex.DYMixedTemplateConverter
import com.drateza.middleware.models.response.weldevex.DYProductResponse
import com.drateza.middleware.moshi.MoshiHelper

import org.json.JSONObject

import timber.log.Timber

class WeldeVexRepositoryImpl(private val dyApi: DYApi,
                                 private val productRepository: ProductRepository) : WeldeVexRepository {


    private var isWeldeVexReady: Boolean = false
    /**
     * Parses a JSON array into List<DYProductResponse> using the shared Moshi instance.
     */
    private val dyProductListAdapter: JsonAdapter<List<DYProductResponse>> = MoshiHelper.moshi.adapter(Types.newParameterizedType(List::class.java, DYProductResponse::class.java))
    private val dyMixedTemplateConverter = DYMixedTemplateConverter()

    private var dySdkInitialisationCheckDelay: Long = 500

    init {

        dyApi.setListener(object : DYListenerItf {
            override fun experimentsReadyWithState(state: DYExperimentsState?) {
                Timber.d("Dynamic Yield SDK State update %s", state)
                // Any state other than DY_NOT_READY, including null, counts as ready; this flag is
                // written only from the SDK callback.
                isWeldeVexReady = state != DYExperimentsState.DY_NOT_READY
            }

            override fun onSmartObjectLoadResult(objectId: String?, variant: String?, view: View?) {
                Timber.d("Dynamic Yield SmartObject load %s %s", objectId, variant)
            }

            override fun onSmartActionReturned(smartAction: String?, json: JSONObject?) {
                Timber.d("Dynamic Yield SmartAction returned %s %s", smartAction, json)
            }

        })

        // Checked once at construction, so changing debug mode later does not affect this
        // instance.
        if (AdminConfig.debugModeEnabled) {
            dyApi.enableDeveloperLogs(true)
        }

    }

    companion object

}
