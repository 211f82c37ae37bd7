/*
 * Builds an Android Bundle that describes an app error for analytics. Each chained setter stores
 * one value and returns the same builder. Build writes the fixed error keys first and the extras
 * last.
 */
package com.drateza.coreui.analytics

import android.os.Bundle

class FirebaseAppErrorBuilder {

    private var eventValue: String? = null
    private var codeValue: Int? = null
    private var descriptionValue: String? = null
    private var screenValue: String? = null
    private val eventDataValue = HashMap<String, String>()


    fun event(event: String) : FirebaseAppErrorBuilder {
        this.eventValue = event
        return this
    }


    fun code(integer: Int?) : FirebaseAppErrorBuilder {
        // A null code is stored as -1, so build writes -1 either way.
        this.codeValue = integer ?: -1
        return this
    }

    fun description(description: String?) : FirebaseAppErrorBuilder {
        this.descriptionValue = description ?: ""
        return this
    }

    fun screen(screen: String) : FirebaseAppErrorBuilder {
        this.screenValue = screen
        return this
    }


    /**
     * Null values are dropped, and a repeated key keeps only its latest value.
     */
    fun addDataExtra(key: String, value: String?) : FirebaseAppErrorBuilder {
        value?.let {
            eventDataValue[key] = it
        }
        return this
    }


    fun build() : Bundle {
        val bundle = Bundle()
        bundle.putString("event_name", eventValue)
        bundle.putInt("error_code", codeValue ?: -1)
        bundle.putString("error_description", descriptionValue)

        // The screen key is written only when a screen was set, but the event name and description
        // are written even when null.
        screenValue?.let{
            bundle.putString("error_screen", it)
        }

        // Extras go in after the fixed keys, so an extra named error_code would replace the
        // integer code.
        eventDataValue.forEach { (k, v) ->
            bundle.putString(k, v)
        }
        return bundle

    }


}
