/*
 * Stand-in for the phone's camera (a device these machines lack): instead of preview frames it
 * hands the scanner the barcode values that a test or the start command queues, one per decode
 * request. Nothing is "seen" until a value is queued.
 */
package nz.co.valvavio.mynlapp.screens.scan.client.camera

import java.util.concurrent.ConcurrentLinkedQueue

object CameraFrames {
    private val barcodes = ConcurrentLinkedQueue<String>()

    /**
     * Queues a barcode value for the next decode request of an open camera.
     */
    @JvmStatic
    fun show(barcodeValue: String) {
        barcodes.add(barcodeValue)
    }

    /**
     * The next queued barcode value, or null while nothing is in front of the camera.
     */
    @JvmStatic
    fun nextBarcode(): String? = barcodes.poll()

    @JvmStatic
    fun clear() = barcodes.clear()
}
