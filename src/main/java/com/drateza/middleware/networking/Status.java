/*
 * Four request states, LOADING, SUCCESS, SUCCESS_NO_DATA and FAILED, carrying no attached data.
 */
package com.drateza.middleware.networking;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public enum Status {
    LOADING,
    SUCCESS,
    SUCCESS_NO_DATA,
    FAILED;

}
