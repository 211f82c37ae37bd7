package com.drateza.middleware.models.response.loyalty

import org.threeten.bp.Instant

/**
 * Common type for loyalty offers: the fields every offer form carries.
 */
interface Offer {
    /**
     * Every field is nullable, so any may be unset.
     */
    val offerId: String?
    val longDescription: String?
    val category: String?
    val expiryDate: Instant?
    val promotionId: String?
}
