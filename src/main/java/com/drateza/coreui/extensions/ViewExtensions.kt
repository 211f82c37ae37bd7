/*
 * Shorthands for View visibility; hide() uses GONE, which frees layout space, unlike
 * setInvisible().
 */
package com.drateza.coreui.extensions

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE
