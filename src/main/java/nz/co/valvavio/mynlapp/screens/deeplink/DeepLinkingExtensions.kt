/*
 * Returns true when the Uri's host is the site's domain or any subdomain of it, ignoring case. A
 * null host gives false.
 */
package nz.co.valvavio.mynlapp.screens.deeplink

import android.net.Uri

fun Uri.isValvaVioUrl(): Boolean = host?.let {
    it.equals("valvavio.co.nz", ignoreCase = true) ||
        it.endsWith(".valvavio.co.nz", ignoreCase = true)
} ?: false
