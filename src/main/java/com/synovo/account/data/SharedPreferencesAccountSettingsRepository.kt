package com.synovo.account.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Shared preferences implementation for [AccountSettingsRepository] that maps the
 * [SharedPreferencesDataSource] preferences to [AccountSettings].
 */

class SharedPreferencesAccountSettingsRepository(
    private val dataSource: SharedPreferencesDataSource,
) : AccountSettingsRepository {

    /**
     * Emits a new AccountSettings each time the data source emits, starting with the current
     * values on collection.
     */
    override fun getAccountSettings(): Flow<AccountSettings> =
        dataSource.preferences.map {
            it.toAccountSettings()
        }
}
