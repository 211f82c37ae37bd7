/*
 * Pairs a load Status with an optional Throwable so that network outcomes compare by value. The
 * private constructor means instances come only from the companion: four shared constants without
 * a throwable, and error() for failures. Equality and hashing cover both fields.
 */
package nz.co.valvavio.mynlapp.screens.common

class NetworkState private constructor(
    val status: Status,
    val throwable: Throwable? = null
) {

    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (this === other) return true
        if (this.javaClass != other.javaClass) return false

        other as NetworkState

        if (this.status != other.status) return false
        if (this.throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (throwable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetworkState(status=$status, throwable=$throwable)"
    }

    companion object {
        val NO_DATA = NetworkState(Status.NO_DATA)
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.LOADING)
        val REFRESHING = NetworkState(Status.REFRESHING)
        /**
         * Only failures carry a throwable, and that throwable may itself be null.
         */
        fun error(throwable: Throwable?) = NetworkState(Status.FAILED, throwable)
    }
}
