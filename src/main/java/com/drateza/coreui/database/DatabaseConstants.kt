package com.drateza.coreui.database

/**
 * Schema versions of coreui's Room databases. Raising one without a migration drops that
 * database's tables (the builders use destructive fallback).
 */
object DatabaseConstants {
    /**
     * Both values match the version 1 that the two database open helpers declare.
     */
    const val PRODUCT_HISTORY_DATABASE_VERSION = 1
    const val WISHLIST_DATABASE_VERSION = 1
}
