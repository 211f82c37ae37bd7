package com.drateza.middleware.extensions

data class AppException(
    val type: AppExceptionType,
    val message: String
) {
    /**
     * Key message that is meant for display purposes
     */
    val displayTitle: String
        get() = when (type) {
            AppExceptionType.NETWORK -> "No network connection"
            // GENERIC and SERVER share one title, so the user sees no difference between the two.
            AppExceptionType.GENERIC, AppExceptionType.SERVER -> "Something went wrong."
        }
}
