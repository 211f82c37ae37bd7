package nz.co.valvavio.mynlapp.screens.scan.client.camera

import android.view.SurfaceHolder
import nz.co.valvavio.mynlapp.screens.scan.client.IZXing
import java.io.IOException

/**
 * Opens and closes the camera for a scanner host and reads what it sees. The camera device itself
 * is [CameraFrames]; a decode request takes the next barcode value in front of it.
 */
class CameraManager(private val zxing: IZXing) {

    /**
     * Only openDriver and closeDriver change this; callers can only read it.
     */
    var isOpen: Boolean = false
        private set

    var isTorchOn: Boolean = false
        private set

    @Throws(IOException::class)
    fun openDriver(holder: SurfaceHolder) {
        isOpen = true
    }

    fun closeDriver() {
        isOpen = false
        // Closing also turns the torch off, so a reopened camera starts with it off.
        isTorchOn = false
    }

    fun setTorch(on: Boolean) {
        // Torch requests made while the camera is closed are ignored, not remembered.
        if (isOpen) isTorchOn = on
    }

    /**
     * The barcode value of the current frame, or null when there is none (or the camera is closed).
     */
    fun requestBarcode(): String? = if (isOpen) CameraFrames.nextBarcode() else null
}
