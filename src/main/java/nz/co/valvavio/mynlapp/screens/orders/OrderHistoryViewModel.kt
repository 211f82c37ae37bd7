package nz.co.valvavio.mynlapp.screens.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.repositories.OrderHistoryRepository
import com.drateza.middleware.models.response.containers.OrdersContainer
import com.drateza.middleware.networking.CoroutineContextProvider

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OrderHistoryViewModel (
    private val coroutineContextProvider: CoroutineContextProvider,
    private val orderHistoryRepository: OrderHistoryRepository
) : ViewModel() {

    private val _networkStateLiveData = MutableLiveData<NetworkState>()
    val networkStateLiveData: LiveData<NetworkState> = _networkStateLiveData

    private val _orderHistoryLiveData = MutableLiveData<OrdersContainer>()
    val orderHistoryLiveData: LiveData<OrdersContainer> = _orderHistoryLiveData

    private var orderHistoryJob: Job? = null

    var canLoadMore = true
        private set
    private var currentPosition = 0

    private val orderHistoryExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        _networkStateLiveData.postValue(NetworkState.error(throwable))
    }

    private fun resetState() {
        canLoadMore = true
        currentPosition = 0
    }

    fun fetchOrderHistory(forceRefresh: Boolean = false) {

        // A forced refresh restarts paging from the first page and re-enables loading after an
        // empty page ended it.
        if(forceRefresh){
            orderHistoryJob?.cancel()
            resetState()
        }

        // Once an empty page has been received, further calls do nothing until a forced refresh.
        if (canLoadMore) {
            // Only one request runs at a time. A call made while one is active is dropped, unless
            // it is a forceRefresh, which has cancelled the active request above.
            if (orderHistoryJob?.isActive != true) {
                // Runs on the main context so LiveData can be set with value. A thrown error goes
                // to the handler, which posts an error state and leaves LOADED unset.
                orderHistoryJob = viewModelScope.launch(coroutineContextProvider.main + orderHistoryExceptionHandler) {
                    _networkStateLiveData.value = NetworkState.LOADING
                    val ordersContainer = orderHistoryRepository.fetchOrderHistory(
                        currentPosition,
                        NO_OF_ORDERS_TO_FETCH
                    )

                    //An empty page means there is nothing more to fetch, otherwise move the position on to the next page
                    if (ordersContainer.isEmpty()) {
                        canLoadMore = false
                    } else {
                        // The offset advances by the page size: 0, then 20, then 40.
                        currentPosition += NO_OF_ORDERS_TO_FETCH
                    }

                    _orderHistoryLiveData.value = ordersContainer
                    _networkStateLiveData.value = NetworkState.LOADED
                }
            }
        }
    }

    companion object {
        // Page size for each order history request
        private const val NO_OF_ORDERS_TO_FETCH = 20
    }
}
