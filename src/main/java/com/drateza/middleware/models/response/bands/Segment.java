/*
 * Moshi maps the JSON strings "guest" and "registered" to the first two constants, while Unknown
 * has no @Json name and so matches its own constant name.
 */
package com.drateza.middleware.models.response.bands;

import com.squareup.moshi.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public enum Segment {
    @Json(
        name = "guest"
    )
    Guest,
    @Json(
        name = "registered"
    )
    Registered,
    Unknown;
}
