/*
 * Maps a card's type string, ignoring case, to a CardType and then to that type's payment icon
 * drawable; a null or unrecognised type string gives null rather than an icon.
 */
package com.drateza.savedcardmanagement.util

import androidx.annotation.DrawableRes
import com.drateza.middleware.models.domain.Card
import com.drateza.savedcardmanagement.R
import java.util.Locale

object CardUtil {

    fun getCardType(card: Card): CardType? {
        return getCardType(card.cardType)
    }

    /**
     * Lowercasing with Locale.US keeps matching independent of the device locale; "Q Card" and
     * "qcard" both give QCARD, and "WM Discount Visa" gives WAREHOUSE_MONEY rather than VISA.
     */
    fun getCardType(cardType: String?): CardType? {
        return when (cardType?.lowercase(Locale.US)) {
            "amex" -> CardType.AMEX
            "mastercard" -> CardType.MASTER
            "visa" -> CardType.VISA
            "purple" -> CardType.PURPLE
            "diners" -> CardType.DINERS
            "warehousemoney" -> CardType.WAREHOUSE_MONEY
            "q card", "qcard" -> CardType.QCARD
            "wm discount visa" -> CardType.WAREHOUSE_MONEY
            else -> null
        }
    }

    @DrawableRes
    fun getCardTypeIconDrawable(card: Card): Int? {
        // Yields null when the card's type string matches no CardType.
        return getCardType(card)?.let {
            getCardTypeIconDrawable(it)
        }
    }

    @DrawableRes
    fun getCardTypeIconDrawable(cardType: CardType): Int {
        // Every CardType needs a branch here, because this when returns a value and has no else.
        return when (cardType) {
            CardType.VISA -> R.drawable.payment_visa
            CardType.MASTER -> R.drawable.payment_master
            CardType.AMEX -> R.drawable.payment_amex
            CardType.WAREHOUSE_MONEY -> R.drawable.payment_warehouse
            CardType.PURPLE -> R.drawable.payment_purple
            CardType.DINERS -> R.drawable.payment_diners
            CardType.QCARD -> R.drawable.payment_qcard
        }
    }
}
