/*
 * Turns shared preferences into a cold Flow. Each collector gets the current snapshot at once and
 * a full new snapshot after any key changes. Its listener is registered only while that collector
 * is active.
 */
package com.synovo.account.data

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Reads the account settings from shared preferences and emits them again on every change.
 */
class SharedPreferencesDataSource(
    private val sharedPreferences: SharedPreferences,
    private val preferredStoresAdapter: IdentityMapJsonAdapter
) {

    val preferences: Flow<Preferences> = callbackFlow {
        // Sends before registering, so collectors get a value even if nothing ever changes.
        trySend(currentPreferences())
        object : SharedPreferences.OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(changedPreferences: SharedPreferences?, key: String?) {
                // Rereads every field whatever key changed; trySend drops the value rather than
                // suspend when the buffer is full.
                trySend(currentPreferences())
            }

        }.apply {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this)
            awaitClose {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
            }
        }
    }

    private fun currentPreferences(): Preferences {
        val firstName = sharedPreferences.getString("firstName", null).orEmpty()
        val lastName = sharedPreferences.getString("lastName", null).orEmpty()
        val teamCard = sharedPreferences.getString("TEAM_CARD", null).orEmpty()
        // A missing key or JSON null gives an empty set; the stored value is a JSON object whose
        // keys are the store identifiers.
        val preferredStores = sharedPreferences.getString("PREF_SELECTED_STORES", null)
            ?.let { preferredStoresAdapter.fromJson(it) }
            .orEmpty()

        return Preferences(firstName, lastName, teamCard, preferredStores)
    }
}
