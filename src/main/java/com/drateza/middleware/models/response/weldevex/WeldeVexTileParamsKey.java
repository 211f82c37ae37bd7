/*
 * Keys for tile parameters, each constant holding the exact string that getKeyName returns; six
 * use capitalised words, such as "Type Data" with a space, while PARAMS, HTML and VALUE use
 * lowercase strings.
 */
package com.drateza.middleware.models.response.weldevex;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public enum WeldeVexTileParamsKey {
    TYPE_DATA("Type Data"),
    TYPE("Type"),
    DISCLAIMER("Disclaimer"),
    NAME("Name"),
    IMAGE("Image"),
    ORDER("Order"),
    PARAMS("params"),
    HTML("html"),
    VALUE("value");

    @NotNull
    private final String keyName;

    WeldeVexTileParamsKey(String name) {
        this.keyName = name;
    }


    @NotNull
    public final String getKeyName() {
        return this.keyName;
    }
}
