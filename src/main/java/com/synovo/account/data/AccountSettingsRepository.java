/*
 * Exposes account settings as a kotlinx Flow of AccountSettings values for callers to collect.
 */
package com.synovo.account.data;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface AccountSettingsRepository {
  @NotNull
  Flow<AccountSettings> getAccountSettings();
}
