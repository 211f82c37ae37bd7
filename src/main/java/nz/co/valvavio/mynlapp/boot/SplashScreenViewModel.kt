/*
 * Runs the app's startup fetch and publishes its progress to the UI as AppStartupState values.
 * fetchGepStatus starts on the main context and sets LOADING. It then moves to the io context,
 * fetches the startup config and stores it in the session, then fetches version info for the
 * config manager. SUCCESS is set back on main only after both fetches finish. Any exception thrown
 * along the way ends up in gepStatusStateHandler, which turns it into MAINTENANCE, NETWORK_ERROR
 * or ERROR.
 */
package nz.co.valvavio.mynlapp.boot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.drateza.middleware.networking.CoroutineContextProvider
import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.session.AppSession

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.networking.AppConfigService

import retrofit2.HttpException

import timber.log.Timber

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SplashScreenViewModel(
    private val appSession: AppSession,
    private val appConfigService: AppConfigService,
    private val configManager: ConfigManager,
    private val warehouseService: WarehouseService,
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * Only this class writes the mutable holder; observers get the read-only view below.
     */
    private val _gepStatusState = MutableLiveData<AppStartupState>()
    val gepStatusState: LiveData<AppStartupState> = _gepStatusState

    // Maps startup failures to a state: 5xx means maintenance, connectivity problems mean network error
    private val gepStatusStateHandler = CoroutineExceptionHandler { _, e ->
        Timber.e(e)
        if (e is HttpException) {
            // The range covers 500 to 511. For example, 503 maps to MAINTENANCE, while 512 or 404
            // maps to ERROR.
            if (e.code() in 500 until 512) {
                _gepStatusState.value = AppStartupState.MAINTENANCE
            } else {
                _gepStatusState.value = AppStartupState.ERROR
            }
        } else if (e is UnknownHostException || e is SocketTimeoutException || e is ConnectException) {
            _gepStatusState.value = AppStartupState.NETWORK_ERROR
        } else {
            _gepStatusState.value = AppStartupState.ERROR
        }
    }

    fun fetchGepStatus() {
        // The main context is needed because LiveData.value may only be set on the main thread.
        // The handler receives any exception left uncaught inside this launch.
        viewModelScope.launch(coroutineContextProvider.main + gepStatusStateHandler) {
            _gepStatusState.value = AppStartupState.LOADING
            // withContext suspends until the block ends, and it rethrows the block's failures, so
            // a failure skips SUCCESS and reaches the handler.
            withContext(coroutineContextProvider.io) {
                Timber.d("Fetching app startup config")
                val config = appConfigService.fetchGepConfig("NLG", appSession.getUserName())
                // The config is stored before version info is fetched, so it stays in the session
                // even if the next call fails.
                appSession.appStartupConfig = config
                try {
                    val versionInfo = warehouseService.fetchInformationCR()
                    configManager.processVersionInfo(versionInfo)
                } catch (e: Exception) {
                    configManager.processVersionInfo(exception = e)
                    // The config manager is told of the failure first, then the rethrow lets the
                    // handler pick the state.
                    throw e
                }
                Timber.d("Finished fetching app startup config and version info.")
            }
            _gepStatusState.value = AppStartupState.SUCCESS
        }
    }
}
