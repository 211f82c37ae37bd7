package nz.co.valvavio.mynlapp.shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drateza.coreui.bus.RxEventBus
import com.synovo.common.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import nz.co.valvavio.mynlapp.infrastructure.bus.RxEvents

abstract class BaseViewModel(
    protected val schedulerProvider: SchedulerProvider
) : ViewModel() {
    protected val disposables = CompositeDisposable()
    val wishlistStateLiveData = MutableLiveData<Any?>()

    init {
        // Subscribed for the view model's whole life; onCleared must clear disposables or this
        // subscription leaks.
        // The repository posts from its IO thread; events are observed on the main thread.
        RxEventBus.getInstance().eventBus.observeOn(schedulerProvider.ui()).subscribe { data ->
            if (data is RxEvents.WishListChanged)
                wishlistStateLiveData.value = data.wishListState.wishlistDataContainer
        }.also { disposables.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
