/*
 * Maps a ProductToBeCompared to its productId, which it returns as a CharSequence.
 */
package nz.co.valvavio.mynlapp.screens.scan

import nz.co.valvavio.mynlapp.models.ProductToBeCompared

internal object ScannerActivityLogCompareBtnClickGaEventClosure : (ProductToBeCompared) -> CharSequence {
    override fun invoke(it: ProductToBeCompared): CharSequence = it.productId
}
