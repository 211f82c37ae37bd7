package nz.co.valvavio.mynlapp.shared

import android.net.Uri

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

// Stores the device logs URI, or null if it isn't available within 3 seconds.
internal class DeviceLogUriLoader(
    private val deviceLogUri: AtomicReference<Uri?>,
    private val activity: AbstractBaseActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * On timeout the reference is set to null, so a stale URI from an earlier run never survives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 3000L is in milliseconds, which is the 3 seconds in the class comment.
        deviceLogUri.set(withTimeoutOrNull(3000L) {
            // A result that isn't a Uri is stored as null, just like a timeout.
            activity.logManager.getDeviceLogsUri() as? Uri
        })
    }
}
