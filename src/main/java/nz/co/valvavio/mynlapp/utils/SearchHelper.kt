/*
 * Logs the entity's category, action and label through the hub when both are present, then opens
 * the search screen. A null activity skips only the navigation, not the logging.
 */
package nz.co.valvavio.mynlapp.utils

import android.app.Activity
import android.content.Intent

import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.infrastructure.analytics.GAEntity
import nz.co.valvavio.mynlapp.screens.search.SearchActivity

object SearchHelper {
    fun goToSearchPage(activity: Activity?, analyticsHub: AnalyticsHub?, gaEntity: GAEntity?) {
        gaEntity?.also {
            analyticsHub?.logEvent(
                category = it.gaCategory,
                action = it.gaAction,
                label = it.gaLabel
            )
        }
        activity?.startActivity(Intent(activity, SearchActivity::class.java))
    }
}
