/*
 * Forwards scan, receipt lookup and receipt-linking requests to the tokenized warehouse service,
 * encoding the scanned barcode first.
 */
package nz.co.valvavio.mynlapp.repository

import com.drateza.middleware.models.request.ScanDto
import com.drateza.middleware.services.WarehouseTokenizeService
import java.net.URLEncoder

class ScanRepository(private val warehouseTokenizeService: WarehouseTokenizeService)  {

    /**
     * The barcode is URL-encoded as UTF-8, and every %1D sequence is then removed, matching either
     * case.
     */
    fun fetchScanResponse(scanDto: ScanDto) =
            URLEncoder.encode(scanDto.barcode, "utf-8")
                    .replace("%1D", "", ignoreCase = true)
                    .let { barcode -> warehouseTokenizeService.fetchScanResult(barcode, scanDto.branchId) }

    fun fetchReceipt(barcode: String) = warehouseTokenizeService.fetchReceipt(barcode)

    fun linkReceiptToCustomer(barcode: String) = warehouseTokenizeService.linkReceiptToCustomer(barcode)
}
