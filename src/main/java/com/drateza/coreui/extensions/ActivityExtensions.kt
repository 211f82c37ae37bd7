/*
 * Sets a toolbar as the support action bar; activities that are not AppCompatActivity are silently
 * ignored.
 */
package com.drateza.coreui.extensions

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

fun Activity.setToolbar(toolbar: Toolbar) {
    (this as? AppCompatActivity)?.setSupportActionBar(toolbar)
}
