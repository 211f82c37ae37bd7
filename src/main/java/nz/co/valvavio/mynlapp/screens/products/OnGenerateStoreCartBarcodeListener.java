/*
 * One callback asking the listener to retry generating the store cart barcode.
 */
package nz.co.valvavio.mynlapp.screens.products;

public interface OnGenerateStoreCartBarcodeListener {
    void onRetryGenerateStoreCartBarcode();
}
