package com.drateza.feature.addresses.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.drateza.coreui.repositories.SearchSuburbRepository
import com.drateza.feature.addresses.ui.viewdata.SuburbSearchViewData
import com.drateza.feature.addresses.ui.viewdata.SuburbSearchViewData.Status
import com.drateza.middleware.models.domain.SuburbSuggestion

import java.util.Locale

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class SuburbSearchViewModel(private val searchSuburbRepository: SearchSuburbRepository): ViewModel() {
    private var debounceJob: Job? = null
    private var query: String? = null
    private val MIN_CHAR_TO_SEARCH = 4
    val searchSuburbViewDataState: MutableState<SuburbSearchViewData> =
        mutableStateOf(SuburbSearchViewData(
            status = Status.NONE,
            data = emptyList()))

    /**
     * A failed fetch logs the error and switches to FAILED with an empty list, and forgets the
     * query so the same text can be searched again. Cancellation from a newer query does not reach
     * this handler.
     */
    private val searchSuburbExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable, "Failed to fetch suburb suggestion.")
        query = null
        searchSuburbViewDataState.value = searchSuburbViewDataState.value.copy(
            status = Status.FAILED,
            data = emptyList()
        )
    }

    fun searchSuburb(inputQuery: String) {
        val query = inputQuery.lowercase(Locale.getDefault()).trim()

        // Comparison uses the lowercased, trimmed text, so case or surrounding whitespace changes
        // don't restart the search.
        if (query == this.query) {
            return
        }
        this.query = query
        // The pending job is cancelled before either branch, so a stale result can't overwrite
        // SHORT_QUERY or a newer LOADING.
        debounceJob?.cancel()
        // With a minimum of 4, "wel" gives SHORT_QUERY and no request.
        if (query.length < MIN_CHAR_TO_SEARCH) {
            searchSuburbViewDataState.value = searchSuburbViewDataState.value.copy(
                status = Status.SHORT_QUERY,
                data = emptyList()
            )
            return
        }

        searchSuburbViewDataState.value = searchSuburbViewDataState.value.copy(
            status = Status.LOADING,
            data = emptyList()
        )

        debounceJob = viewModelScope.launch(searchSuburbExceptionHandler) {
            // Debounce typing so only the latest query hits the repository
            delay(500)
            // The repository receives inputQuery as typed. Normalization only drives the duplicate
            // and length checks.
            val suburbSuggestion: SuburbSuggestion = searchSuburbRepository.searchSuburb(inputQuery, 20)
            searchSuburbViewDataState.value = searchSuburbViewDataState.value.copy(
                status = Status.LOADED,
                data = suburbSuggestion.suburbs ?: emptyList()
            )
        }
    }

    /**
     * The stored query is forgotten, so submitting the same text again searches again.
     */
    fun clearSearchResult() {
        debounceJob?.cancel()
        query = null
        searchSuburbViewDataState.value = searchSuburbViewDataState.value.copy(
            status = Status.NONE,
            data = emptyList())
    }
}
