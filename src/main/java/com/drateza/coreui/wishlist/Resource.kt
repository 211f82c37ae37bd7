package com.drateza.coreui.wishlist

/**
 * The state of a wishlist request and, once it is done, its result or error message.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    /**
     * Check status first; data and message may both be null.
     */
    enum class Status { LOADING, SUCCESS, ERROR }
}
