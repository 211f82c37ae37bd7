/*
 * ViewModel that holds the band sections for a page along with their load and load-more network
 * states. It is built from the band configuration in TwgCoreUiLib and a set of repositories and
 * APIs. Sections and states sit in private MutableLiveData, each with a read-only LiveData view.
 * The main state holder is internal so that BandViewModelErrorHandler can set an error state when
 * a coroutine using that handler fails. Load-more failures go to a separate handler that only
 * logs.
 */
package com.drateza.coreui.screens.band

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drateza.coreui.BandConfiguration
import com.drateza.coreui.TwgCoreUiLib
import com.drateza.coreui.repositories.BandRepository
import com.drateza.coreui.repositories.WeldeVexRepository
import com.drateza.coreui.repositories.deals.DealsRepository
import com.drateza.coreui.repositories.producthistory.ProductHistoryRepository
import com.drateza.coreui.screens.band.segments.SegmentFilters
import com.drateza.middleware.networking.CoroutineContextProvider
import com.drateza.middleware.networking.NetworkState
import com.drateza.middleware.services.MiddlewareApi
import com.drateza.middleware.session.AppSession
import com.synovo.config.Config

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job

import timber.log.Timber

internal class BandViewModel(
    private val twgCoreUiLib: TwgCoreUiLib,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val bandRepository: BandRepository,
    private val weldeVexRepository: WeldeVexRepository,
    private val productHistoryRepository: ProductHistoryRepository,
    private val dealsRepository: DealsRepository,
    private val middlewareApi: MiddlewareApi,
    private val appSession: AppSession,
    private val segmentFilters: SegmentFilters,
    private val config: Config
) : ViewModel() {

    /**
     * The reference is taken once, when the model is constructed.
     */
    private val bandConfiguration: BandConfiguration =
        twgCoreUiLib.coreUiConfiguration.bandConfiguration

    init {
        // Logs the configuration once for each model instance.
        Timber.d("Band Configuration - $bandConfiguration")
    }

    private val bandSectionsInternal = MutableLiveData<List<Any>>()
    private val bandSections: LiveData<List<Any>> = bandSectionsInternal

    /**
     * Internal rather than private because BandViewModelErrorHandler writes its error state here.
     */
    internal val bandSectionsStateInternal = MutableLiveData<NetworkState>()
    private val bandSectionsState: LiveData<NetworkState> = bandSectionsStateInternal

    private val bandSectionsLoadMoreStateInternal = MutableLiveData<NetworkState>()
    private val bandSectionsLoadMoreState: LiveData<NetworkState> = bandSectionsLoadMoreStateInternal

    /**
     * Passes this model in, so a failed load shows up as an error in bandSectionsStateInternal.
     */
    private val bandSectionsExceptionHandler: CoroutineExceptionHandler =
        BandViewModelErrorHandler(CoroutineExceptionHandler, this)

    /**
     * A LinkedHashMap iterates its keys in the order they were first inserted.
     */
    private val bandSectionDataMapping = LinkedHashMap<String, Any>()
    private var pageName: String = ""
    private val allJobs = ArrayList<Job>()
    /**
     * Starts at -1L, which is below any real timestamp.
     */
    private var lastBandSectionsUpdateTimestamp: Long = -1L
    private var bandsUpdateDebounceTime: Long = 200L

    private val loadMoreSectionsExceptionHandler: CoroutineExceptionHandler =
        BandViewModelLoadMoreErrorHandler(CoroutineExceptionHandler)

    companion object {
        // Fixed sets of accepted values, shared by all instances.
        private val validDealsCounts = listOf(1, 2)
        private val validDealsMarketClubExclusiveValues = listOf("Y", "N", "A")
    }
}
