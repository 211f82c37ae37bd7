/*
 * Loyalty status that Moshi decodes from lowercase "active" or "inactive"; each constant privately
 * stores a capitalised form, "Active" or "Inactive".
 */
package com.drateza.middleware.models.response.loyalty;

import com.squareup.moshi.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public enum LoyaltyStatus {
    @Json(
        name = "active"
    )
    ACTIVE("Active"),
    @Json(
        name = "inactive"
    )
    INACTIVE("Inactive");

    private final String value;

    LoyaltyStatus(String value) {
        this.value = value;
    }

}
