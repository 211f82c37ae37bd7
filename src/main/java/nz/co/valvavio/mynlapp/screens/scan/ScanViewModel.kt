/*
 * Runs product scans and receipt lookups against ScanRepository, doing each call on the io
 * scheduler and delivering results on the ui scheduler. A product scan starts when
 * setScanDtoLiveData posts a ScanDto; switchMap then calls fetchBarcodeDetails, and the fresh
 * LiveData it returns becomes the source of scanStateLiveData, so a fetch runs only while
 * scanStateLiveData has an active observer. The scan and the receipt lookup share
 * networkStateLiveData, which moves to LOADING and then to LOADED or an error, while linking a
 * receipt leaves it alone. Every subscription sits in one CompositeDisposable that onCleared
 * empties.
 */
package nz.co.valvavio.mynlapp.screens.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.drateza.coreui.network.NetworkState
import com.drateza.middleware.models.request.ScanDto
import com.drateza.middleware.models.response.containers.ReceiptContainer
import com.drateza.middleware.models.response.containers.ReceiptSaveContainer
import com.drateza.middleware.utils.getErrorData
import com.synovo.common.rx.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import nz.co.valvavio.mynlapp.repository.ScanRepository
import nz.co.valvavio.mynlapp.utils.AbsentLiveData

import timber.log.Timber

class ScanViewModel(
    private val scanRepository: ScanRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Collects every subscription made here so that onCleared can stop them all at once.
     */
    private val disposables = CompositeDisposable()
    private val mScanDtoLiveDataInternal: MutableLiveData<ScanDto> = MutableLiveData()
    private val mScanDtoLiveData: LiveData<ScanDto> = mScanDtoLiveDataInternal
    val networkStateLiveData = MutableLiveData<NetworkState>()
    val scanStateLiveData: LiveData<ScanState>
    /** The scanned receipt; null when the answer held none. */
    val mReceiptScanResultLiveData = MutableLiveData<ReceiptContainer?>()
    /** The answer to keeping a receipt in the account; null when the call failed. */
    val mSaveReceiptResultAbsentLiveData = MutableLiveData<ReceiptSaveContainer?>()

    init {
        // Each new ScanDto swaps in a new source, so a result that arrives late from an earlier
        // fetch still lands in its own LiveData but no longer reaches scanStateLiveData.
        scanStateLiveData = mScanDtoLiveData.switchMap {
            return@switchMap if (it == null) {
                AbsentLiveData.create()
            } else {
                fetchBarcodeDetails(it)
            }
        }
    }

    fun setScanDtoLiveData(scanDto: ScanDto) {
        mScanDtoLiveDataInternal.value = scanDto
    }

    private fun fetchBarcodeDetails(scanDto: ScanDto): LiveData<ScanState> {
        val data = MutableLiveData<ScanState>()
        // This uses setValue before subscribing, so it must run on the main thread, which is where
        // switchMap calls this function.
        networkStateLiveData.value = NetworkState.LOADING
        disposables.add(
            scanRepository.fetchScanResponse(scanDto)
                .toObservable()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // With RxJava's lambda observer, an exception thrown by verify() is sent to
                    // the error branch below, so no ScanState is published for that response.
                    it.verify()
                    data.value = ScanState(it)
                    networkStateLiveData.value = NetworkState.LOADED
                }, { throwable ->
                    val errorResponse = throwable.getErrorData()
                    // A 500 response marks the scan as unavailable rather than as a network error
                    if (errorResponse.code == 500) {
                        data.value = ScanState(null, false)
                        // LOADED is set here as well, so the loading state ends even though no
                        // product came back.
                        networkStateLiveData.value = NetworkState.LOADED
                    } else {
                        // For example, a 404 reaches this branch: data gets no value, so observers
                        // of scanStateLiveData keep whatever they last saw.
                        networkStateLiveData.value = NetworkState.error(throwable)
                    }
                })
        )
        return data
    }

    /**
     * Looks up a scanned store receipt; a failure reaches networkStateLiveData, as a scan's does.
     */
    fun fetchReceiptBarcodeDetail(barcode: String) {
        networkStateLiveData.value = NetworkState.LOADING
        disposables.add(
            scanRepository.fetchReceipt(barcode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    mReceiptScanResultLiveData.value = it
                    // LOADED is set only after the receipt, so observers see the receipt first
                    // because setValue notifies them at once.
                    networkStateLiveData.value = NetworkState.LOADED
                }, { throwable ->
                    networkStateLiveData.value = NetworkState.error(throwable)
                })
        )
    }

    /**
     * Results go only to mSaveReceiptResultAbsentLiveData and networkStateLiveData is never
     * touched, so this call shows no loading or error state.
     */
    fun linkReceiptToCustomer(barcode: String) {
        disposables.add(
            scanRepository.linkReceiptToCustomer(barcode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    mSaveReceiptResultAbsentLiveData.value = it
                }, { throwable ->
                    Timber.e(throwable, "Error while saving the receipt")
                    mSaveReceiptResultAbsentLiveData.value = null
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any pending scan, receipt or link call, so its callbacks never post to LiveData
        // after the view model is gone.
        disposables.clear()
    }
}
