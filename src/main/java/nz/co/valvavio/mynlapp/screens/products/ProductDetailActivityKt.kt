/*
 * Returns the product id paired with the scanned code only when source is "Scanner" or
 * "fromScanner", and with null for any other source.
 */
@file:JvmName("ProductDetailActivityKt")

package nz.co.valvavio.mynlapp.screens.products

fun getPDPRequestKeys(
    productId: String,
    source: String,
    scannedProductCode: String?
): Pair<String, String?> {
    val newSource = if (source == "Scanner" || source == "fromScanner")
        scannedProductCode
    else null

    return Pair(productId, newSource)
}
