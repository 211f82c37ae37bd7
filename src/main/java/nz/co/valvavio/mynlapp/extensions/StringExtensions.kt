/*
 * String helpers for rendering HTML, hashing text, and checking that two values are both empty.
 */
package nz.co.valvavio.mynlapp.extensions

import android.os.Build
import android.text.Html
import android.text.Spanned

import java.nio.charset.StandardCharsets
import java.security.MessageDigest

import nz.co.valvavio.mynlapp.utils.LiTagHandler

fun String.toHtml(): Spanned {
    // From API 24 the legacy HTML mode is used; older versions get no image getter and a
    // LiTagHandler for tags.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(
            this,
            Html.FROM_HTML_MODE_LEGACY
        )
    } else {
        Html.fromHtml(
            this,
            null,
            LiTagHandler()
        )
    }
}

fun String.toSha256Hex(): String {
    val md = MessageDigest.getInstance("SHA-256")
    val digest = md.digest(this.toByteArray(StandardCharsets.UTF_8))
    // Each digest byte becomes two lowercase hex digits, giving 64 characters.
    return digest.joinToString("") { "%02x".format(it) }
}

fun String.isFlybuysNumberEmpty(
    flybuysNumber: String?
): Boolean {
    // True only when the receiver is empty and the argument is null or empty.
    return this.isEmpty() && (flybuysNumber == null || flybuysNumber.isEmpty())
}
