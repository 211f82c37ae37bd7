/*
 * Static factory that asks AccountDataModule's companion for an IdentityMapJsonAdapter and returns
 * it after Dagger's non-null check, which throws instead of returning null.
 */
package com.synovo.account.data;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class AccountDataModule_Companion_ProvideIdentityMapJsonAdapter$account_releaseFactory implements Provider<IdentityMapJsonAdapter> {
    public static IdentityMapJsonAdapter provideIdentityMapJsonAdapter$account_release() {
        return Preconditions.checkNotNullFromProvides(AccountDataModule.Companion.provideIdentityMapJsonAdapter$account_release());
    }
}
