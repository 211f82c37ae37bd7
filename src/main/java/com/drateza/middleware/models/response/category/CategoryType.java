/*
 * Category kinds that Moshi reads from the lowercase strings "applink" and "pagelink"; each
 * constant also keeps that same string in a private field.
 */
package com.drateza.middleware.models.response.category;

import com.squareup.moshi.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public enum CategoryType {
    @Json(
        name = "applink"
    )
    APPLINK("applink"),
    @Json(
        name = "pagelink"
    )
    PAGELINK("pagelink");

    private final String value;

    CategoryType(String value) {
        this.value = value;
    }

}
