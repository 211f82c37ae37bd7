package nz.co.valvavio.mynlapp.payment

import com.drateza.middleware.AppConfig
import com.drateza.middleware.models.domain.PaymentInfoItem

/**
 * The payment methods offered at checkout, each with the card type the cart calls it by.
 */
enum class PaymentMethod(val cardType: String) {
    CreditCard("CREDIT_CARD"),
    WarehouseMoney("TWGFS"),
    PartPay("PartPay");

    companion object {
        /**
         * The method a cart's card type stands for: the configured zip and Warehouse Money types
         * count as well as the plain names; else the method of the cart's payment info.
         */
        fun getPaymentMethod(cardType: String?, paymentType: AppConfig.PaymentType?, paymentInfo: List<PaymentInfoItem>?): PaymentMethod? {
            if (cardType.isNullOrEmpty()) return null
            return when {
                cardType.equals(paymentType?.zip, true) || cardType.equals("ZIP", true) || cardType.equals(PartPay.cardType, true) -> PartPay
                cardType.equals(paymentType?.warehouseMoney, true) || cardType.equals(WarehouseMoney.cardType, true) -> WarehouseMoney
                cardType.equals(CreditCard.cardType, true) -> CreditCard
                else -> paymentInfo?.firstNotNullOfOrNull { forMethodId(it.paymentMethodId) }
            }
        }

        private fun forMethodId(methodId: String?): PaymentMethod? = when {
            methodId.equals("CREDIT_CARD", true) -> CreditCard
            methodId.equals("FS_CARD", true) -> WarehouseMoney
            methodId.equals("ZIP", true) || methodId.equals("PartPay", true) -> PartPay
            else -> null
        }
    }
}
