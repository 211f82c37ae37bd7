/*
 * Holds Zip installment display settings, and every default is false or zero, so ZipPaymentData()
 * means hidden.
 */
package nz.co.valvavio.mynlapp.screens.products.viewmodel

data class ZipPaymentData(
        val show: Boolean = false,
        val appliesForProduct: Boolean = false,
        val installmentNumber: Int = 0,
        val maxInstallmentAmount: Float = 0F,
        val minLimit: Int = 0,
        val maxLimit: Int = 0
)
