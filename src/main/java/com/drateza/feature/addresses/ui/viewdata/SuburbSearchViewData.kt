/*
 * Pairs a list of suburbs with the status of the search that produced it.
 */
package com.drateza.feature.addresses.ui.viewdata

import com.drateza.middleware.models.domain.Suburb

data class SuburbSearchViewData(
    val status: Status,
    val data: List<Suburb>
) {
    enum class Status {
        LOADING, LOADED, FAILED, SHORT_QUERY, NONE
    }
}
