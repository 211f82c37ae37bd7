/*
 * Extension functions that read an Android Uri's path segments. One returns the last segment up to
 * its first dot, and the others return true as soon as any segment matches a keyword, ignoring
 * case.
 */
package nz.co.valvavio.mynlapp.extensions

import android.net.Uri

/**
 * Get productID from current URI's path component
 */
fun Uri.getProductIdFromUri(): String? {
    // For a path ending in "12345.html" this gives "12345". A last segment with no dot is returned
    // whole, and a Uri with no path segments gives null.
    return this.pathSegments.lastOrNull()?.substringBefore(".")
}

fun Uri.hasMyWishList(): Boolean {
    for(segment in pathSegments) if(segment.equals("wishlist", true)) return true

    return false
}

fun Uri.hasAccount(): Boolean {
    for(segment in pathSegments) if(segment.equals("account", true)) return true
    return false
}

fun Uri.hasRegister(): Boolean {
    // A login path with action=register also counts as register
    for(segment in pathSegments) {
        if(segment.equals("register", true)) return true
        // The segment check ignores case, but the action query value must be exactly "register".
        if(segment.equals("login", true) && this.getQueryParameter("action") == "register") return true
    }
    return false
}

fun Uri.hasLogout(): Boolean {
    for(segment in pathSegments) {
        if(segment.equals("logout", true)) return true
    }
    return false
}
