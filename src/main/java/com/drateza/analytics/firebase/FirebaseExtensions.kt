package com.drateza.analytics.firebase

import android.os.Bundle

/**
 * Puts [value] under [key]; a null value is stored as "na" and an empty one as "missing".
 */
fun Bundle.putFirebaseString(key: String, value: String?) {
    // An empty string becomes "missing", e.g. "" -> "missing", null -> "na", "abc" -> "abc".
    putString(key, value.let {
        when {
            it == null -> "na"
            it.isEmpty() -> "missing"
            else -> it
        }
    })
}

@Suppress("NOTHING_TO_INLINE")
inline fun Bundle.putFirebaseFloat(key: String, value: Float?) {
    // A null value is stored as 0, so it cannot be told apart from a real zero.
    putFloat(key, value.let {
        it ?: 0F
    })
}

@Suppress("NOTHING_TO_INLINE")
inline fun Bundle.putFirebaseDouble(key: String, value: Double?) {
    putDouble(key, value.let {
        it ?: 0.0
    })
}
