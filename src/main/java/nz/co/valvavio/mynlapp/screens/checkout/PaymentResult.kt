/*
 * Holds a payment attempt's outcome: result code, optional cart, transaction id and message, with
 * error details defaulting to null and GENERIC.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import com.drateza.middleware.models.domain.CartInfo

data class PaymentResult(
    val result: Int,
    val cartInfo: CartInfo?,
    val transactionId: String?,
    val message: String?,
    val errorTitle: String? = null,
    val action: String? = null,
    val paymentErrorType: PaymentErrorType = PaymentErrorType.GENERIC,
)
