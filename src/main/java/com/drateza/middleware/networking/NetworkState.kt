/*
 * Represents a request's state as a status plus optional error texts; the companion holds shared
 * success, no-data and loading instances, and error() builds a FAILED state, with equality
 * covering all three fields.
 */
package com.drateza.middleware.networking

/**
 * The network state which is managed in the Warehouse SDK
 */
class NetworkState private constructor(
    val status: Status,
    val errorDescription: String = "",
    private val errorTitle: String = ""
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NetworkState) return false

        if (status != other.status) return false
        if (errorDescription != other.errorDescription) return false
        return errorTitle == other.errorTitle
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, so equal states always hash alike.
        var result = status.hashCode()
        result = 31 * result + errorDescription.hashCode()
        result = 31 * result + errorTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "NetworkState(status=$status, errorDescription=$errorDescription, errorTitle=$errorTitle)"
    }

    companion object {
        val SUCCESS = NetworkState(Status.SUCCESS)
        val SUCCESS_NO_DATA = NetworkState(Status.SUCCESS_NO_DATA)
        val LOADING = NetworkState(Status.LOADING)

        fun error(errorTitle: String = "", errorDescription: String = ""): NetworkState {
            // error() takes the title first, but the constructor expects the description before
            // the title, so the arguments are passed in swapped order.
            return NetworkState(
                Status.FAILED,
                errorDescription,
                errorTitle
            )
        }
    }
}
