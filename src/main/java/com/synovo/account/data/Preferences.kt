/*
 * Holds raw account values read from shared preferences, empty when missing.
 */
package com.synovo.account.data

data class Preferences(
    val firstName: String,
    val lastName: String,
    val teamCard: String,
    val preferredStores: Set<String>,
)
