/*
 * Wraps a callback and one Suburb as a no-argument function that calls onSuburbSelected with that
 * suburb when invoked.
 */
package com.drateza.feature.addresses.ui

import com.drateza.middleware.models.domain.Suburb

internal class SuburbSearchSuggestionScreenSuburbSearchSuggestionScreenClosure1x1x1x1(
    private val onSuburbSelected: (Suburb) -> Unit,
    private val suburb: Suburb
) : () -> Unit {
    override fun invoke() {
        onSuburbSelected.invoke(suburb)
    }
}
