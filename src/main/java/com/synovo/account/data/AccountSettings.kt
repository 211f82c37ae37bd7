package com.synovo.account.data

data class AccountSettings(
    val firstName: String,
    val lastName: String,
    val teamCard: String,
    val preferredStores: Set<String>,
)

/**
 * Copies stored preferences field for field into the settings model returned by the repository.
 */
fun Preferences.toAccountSettings(): AccountSettings {
    return AccountSettings(firstName, lastName, teamCard, preferredStores)
}
