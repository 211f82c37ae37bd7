/*
 * Formats a card's expiry as its expiration month and year joined by a slash.
 */
package com.drateza.savedcardmanagement.util

import com.drateza.middleware.models.domain.Card

val Card.expiryText: String
    get() = "$expirationMonth/$expirationYear"
