/*
 * Describes a physical store; because it is Parcelable, instances can travel in Android bundles
 * and intents.
 */
package com.synovo.stores.data

import android.os.Parcelable

interface Store : Parcelable {
    val id: String

    val name: String

    val address: String

    val latitude: Double

    val longitude: Double

    val phone: String

    val clickAndCollect: Boolean
}
