/*
 * Builds the preferred-stores adapter from a Moshi instance with reflective Kotlin support, whose
 * Map adapter lets IdentityMapJsonAdapter read and write a JSON object.
 */
package com.synovo.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Module providing the account data dependencies.
 */
abstract class AccountDataModule {

    companion object {

        @JvmName("provideIdentityMapJsonAdapter\$account_release")
        internal fun provideIdentityMapJsonAdapter(): IdentityMapJsonAdapter {
            return IdentityMapJsonAdapter(
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter<Map<String, String>>(Map::class.java)
            )
        }
    }
}
