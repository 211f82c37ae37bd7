/*
 * Coroutine exception handler that turns a failed band load into an error state on the given
 * BandViewModel and then logs the throwable.
 */
package com.drateza.coreui.screens.band

import com.drateza.middleware.extensions.asAppException
import com.drateza.middleware.networking.NetworkState

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

internal class BandViewModelErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: BandViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, e: Throwable) {
        // Only Exception subclasses are converted; other throwables, or a null display title, fall
        // back to the generic title.
        val errorTitle = (e as? Exception)?.asAppException()?.displayTitle ?: "An error has occurred."
        // The message stays the same whatever the cause.
        val errorMessage = "We're unable to load the content right now. Please try again later."

        // Show the error state
        model.bandSectionsStateInternal.value = NetworkState.error(
            errorTitle,
            errorMessage
        )
        Timber.d("Error fetching bands - $e")
    }
}
