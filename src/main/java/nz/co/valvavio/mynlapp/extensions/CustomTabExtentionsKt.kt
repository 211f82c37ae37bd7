package nz.co.valvavio.mynlapp.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import nz.co.valvavio.mynlapp.R
import timber.log.Timber

/**
 * Extension functions to open Urls
 *
 * Url is opened in an in-app chrome tab; if that fails, it is opened
 * using the default app installed.
 *
 */

fun Fragment.openUrl(url: String?, requestCode: Int? = null) {
    openUrl(null, this, url, requestCode)
}

fun AppCompatActivity.openUrl(url: String?, requestCode: Int? = null) {
    openUrl(this, null, url, requestCode)
}

private fun openUrl(
    activity: AppCompatActivity?, fragment: Fragment?, url: String?, requestCode: Int? = null
) {

    // A null url does nothing; no error is logged.
    url?.let { url ->
        val uri: Uri = Uri.parse(url)
        try {
            // Any exception from the custom tab attempt, such as no browser able to handle it,
            // falls back to a plain ACTION_VIEW intent.
            openUrlWithChromeTab(activity, fragment, uri, requestCode)
        } catch (e: Exception) {
            try {
                openUrlWithDefaultApp(activity, fragment, uri, requestCode)
            } catch (e: Exception) {
                // Failures from both attempts are only logged, so callers never see an exception.
                Timber.e(e, "Error while opening url: $url")
            }
        }
    }
}

/**
 * Open a url using the chrome custom tab
 *
 * If an activity is passed, the method uses the activity's context and we can safely pass the activity.onActivityResult to the class using the requestCode.
 * If a fragment is passed, the method uses the fragment's context, and we call the startActivityForResult using this fragment.
 */
private fun openUrlWithChromeTab(
    activity: AppCompatActivity?, fragment: Fragment?, uri: Uri, requestCode: Int? = null
) {
    // With neither an activity nor an attached fragment context there is nothing to launch from,
    // so this returns without throwing and no fallback runs.
    val context = activity ?: fragment?.context ?: return

    val color = ResourcesCompat.getColor(context.resources, R.color.lick_grey, null)

    val customTabsIntent = CustomTabsIntent.Builder().apply {
        setToolbarColor(color)
        setSecondaryToolbarColor(color)
        setStartAnimations(
            context,
            R.anim.activity_enter_from_bottom,
            R.anim.hold
        )
        // An enter resource of 0 means no animation for the screen coming back.
        setExitAnimations(
            context,
            0,
            R.anim.activity_exit_to_bottom
        )
        setShowTitle(true)
    }.build()

    // Without a request code, the library launches the tab directly and no result is delivered.
    if (requestCode == null) {
        customTabsIntent.launchUrl(context, uri)
    } else {
        // startActivityForResult bypasses launchUrl, so the uri has to be set on the intent by
        // hand.
        customTabsIntent.intent.data = uri
        when {
            // The activity takes precedence over the fragment, so the result goes to whichever
            // started it.
            activity != null -> activity.startActivityForResult(
                customTabsIntent.intent, requestCode
            )

            fragment != null -> fragment.startActivityForResult(
                customTabsIntent.intent, requestCode
            )

            else -> return
        }
    }
}

/**
 * Open a url using a default app
 *
 * If an activity is passed, the method uses the activity's context and we can safely pass the activity.onActivityResult to the class using the requestCode.
 * If a fragment is passed, the method uses the fragment's context, and we call the startActivityForResult using this fragment.
 */
private fun openUrlWithDefaultApp(
    activity: AppCompatActivity?, fragment: Fragment?, uri: Uri, requestCode: Int? = null
) {
    // Same context rule as the custom tab path: an activity first, then the fragment's context.
    val context = activity ?: fragment?.context ?: return

    val intent = Intent(Intent.ACTION_VIEW).setData(uri)

    if (requestCode == null) {
        // The fragment's context is used here, so this call does not route a result back.
        context.startActivity(intent)
    } else {
        when {
            activity != null -> activity.startActivityForResult(intent, requestCode)
            fragment != null -> fragment.startActivityForResult(intent, requestCode)
            else -> return
        }
    }
}
