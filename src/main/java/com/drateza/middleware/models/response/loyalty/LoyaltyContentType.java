/*
 * Single content type, NEW_OFFER, which Moshi reads from the JSON string "offers"; the constant
 * also keeps that string privately.
 */
package com.drateza.middleware.models.response.loyalty;

import com.squareup.moshi.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public enum LoyaltyContentType {
    @Json(
        name = "offers"
    )
    NEW_OFFER("offers");

    private final String value;

    LoyaltyContentType(String value) {
        this.value = value;
    }

}
