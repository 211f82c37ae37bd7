/*
 * Three exception categories, GENERIC, NETWORK and SERVER, carrying no extra data.
 */
package com.drateza.middleware.extensions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public enum AppExceptionType {
    GENERIC,
    NETWORK,
    SERVER;
}
