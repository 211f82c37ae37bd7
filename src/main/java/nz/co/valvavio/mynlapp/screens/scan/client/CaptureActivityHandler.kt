package nz.co.valvavio.mynlapp.screens.scan.client

import android.os.Handler
import android.os.Looper
import nz.co.valvavio.mynlapp.screens.scan.client.camera.CameraManager

/**
 * Drives decoding for a scanner host: while running it asks the camera for a barcode every
 * [DECODE_INTERVAL_MS] and hands the first one found to the host's handleDecode, then waits until
 * the host restarts it.
 */
class CaptureActivityHandler(
    private val zxing: IZXing,
    private val cameraManager: CameraManager?
) : Handler(Looper.getMainLooper()) {

    private var running = false

    private val decode = object : Runnable {
        override fun run() {
            // A run that was already queued when polling stopped ends here without touching the
            // camera.
            if (!running) return
            val value = cameraManager?.requestBarcode()
            if (value != null) {
                // Cleared before handing off, so polling stays stopped until
                // restartPreviewAndDecode is called again.
                running = false
                zxing.handleDecode(DecodedBarcode.of(value), null, 1f)
            } else {
                postDelayed(this, DECODE_INTERVAL_MS)
            }
        }
    }

    init {
        // Polling starts as soon as the handler is constructed.
        restartPreviewAndDecode()
    }

    fun restartPreviewAndDecode() {
        // Any pending run is dropped first, so only one polling loop is ever alive.
        removeCallbacks(decode)
        running = true
        zxing.drawViewfinder()
        post(decode)
    }

    fun quitSynchronously() {
        running = false
        // A null token removes every pending callback and message, including the decode loop.
        removeCallbacksAndMessages(null)
    }

    companion object {
        private const val DECODE_INTERVAL_MS = 200L
    }
}
