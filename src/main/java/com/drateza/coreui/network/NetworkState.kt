/*
 * Network load state: a status with an optional throwable, which the private constructor steers
 * callers to build through the constants below or error().
 */
package com.drateza.coreui.network

data class NetworkState private constructor(val status: Status,
                                            val throwable: Throwable? = null) {
    companion object {

        val NO_DATA = NetworkState(Status.NO_DATA)

        val LOADED = NetworkState(Status.SUCCESS)

        val LOADING = NetworkState(Status.LOADING)

        val REFRESHING = NetworkState(Status.REFRESHING)

        /**
         * Builds a FAILED state; e may be null.
         */
        fun error(e: Throwable?) = NetworkState(Status.FAILED, e)

    }
}
