/*
 * Five enum constants naming the possible states of a data load.
 */
package com.drateza.coreui.network;

public enum Status {
    NO_DATA,
    LOADING,
    SUCCESS,
    FAILED,
    REFRESHING
}
