/*
 * Holds a scan result; ScanViewModel sets null with false when the scanner answers 500.
 */
package nz.co.valvavio.mynlapp.screens.scan

import com.drateza.middleware.models.response.containers.ProductScanResponseContainer

data class ScanState(
    val scanResponse: ProductScanResponseContainer? = null,
    val scanAvailable: Boolean = true
)
