/*
 * Coroutine exception handler for load-more work that only logs the failure at error level and
 * changes no UI state.
 */
package com.drateza.coreui.screens.band

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

internal class BandViewModelLoadMoreErrorHandler(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, e: Throwable) {
        Timber.e("Failed to load more with exception: $e")
    }
}
