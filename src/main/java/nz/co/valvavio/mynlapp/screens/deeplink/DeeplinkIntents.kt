/*
 * Builds the back stacks that deep links open. Each function returns a TaskStackBuilder with
 * MainActivity at the bottom and the target screen on top, so Back from the target leads to the
 * main screen. Category and product links read their input from the extras Bundle, while the
 * stores and register links need only a Context. @JvmStatic makes each function a true static
 * method, and @Keep keeps it through code shrinking.
 */
package nz.co.valvavio.mynlapp.screens.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.app.TaskStackBuilder
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.extensions.getProductIdFromUri
import nz.co.valvavio.mynlapp.infrastructure.analytics.CustomParam
import nz.co.valvavio.mynlapp.infrastructure.analytics.SignUpEventTriggerParamValue
import nz.co.valvavio.mynlapp.screens.login.LoginActivity
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import nz.co.valvavio.mynlapp.screens.products.ProductListActivity
import nz.co.valvavio.mynlapp.screens.stores.StoresMapActivity

@Keep
object DeeplinkIntents {

    //Category
    @JvmStatic
    @NLDeepLink
    @Keep
    fun categoryIntent(context: Context, extras: Bundle): TaskStackBuilder {
        // If the extras have no "categoryUrlLabel" key, categoryId is null and CATEGORY_ID is sent
        // as null.
        val categoryId: String? = extras.getString("categoryUrlLabel")

        //open product list intent
        val intent = Intent(context, ProductListActivity::class.java)
        intent.putExtra("CATEGORY_ID", categoryId)
        // The list screen is told to show a title and is given the fixed title "Products".
        intent.putExtra("SHOW_TITLE", true)
        intent.putExtra("LIST_TITLE", "Products")
        val mainIntent = Intent(context, MainActivity::class.java)

        // The first intent added becomes the bottom of the stack, so mainIntent must be added
        // before the target.
        val taskStackBuilder = TaskStackBuilder.create(context)
        taskStackBuilder.addNextIntent(mainIntent)
        taskStackBuilder.addNextIntent(intent)
        return taskStackBuilder
    }

    // Product Details
    @JvmStatic
    @NLDeepLink
    @Keep
    fun productDetailsIntent(context: Context, extras: Bundle) : TaskStackBuilder {
        // productId stays null when the link URI is missing or cannot be parsed.
        // ProductDetailActivity is still opened, with a null PRODUCT_ID.
        var productId: String? = null

        //Parse uri
        try {
            // Any exception thrown while parsing the URI or pulling the product id out of it is
            // caught and ignored below.
            val uri = Uri.parse(extras.getString("deep_link_uri"))
            if (uri != null) {
                productId = uri.getProductIdFromUri()
            }
        } catch (e: java.lang.Exception) {
        }

        //open product details intent
        val intent = Intent(context, ProductDetailActivity::class.java)
        intent.putExtra("PRODUCT_ID", productId)
        val mainIntent = Intent(context, MainActivity::class.java)

        val taskStackBuilder = TaskStackBuilder.create(context)
        taskStackBuilder.addNextIntent(mainIntent)

        if (productId != null) {
            taskStackBuilder.addNextIntent(intent)
        } else {
            taskStackBuilder.addNextIntent(intent)
        }
        return taskStackBuilder
    }

    //Stores
    @JvmStatic
    @NLDeepLink
    @Keep
    fun storesIntent(context: Context): TaskStackBuilder {

        // The stores map is opened with no extras.
        val intent = Intent(context, StoresMapActivity::class.java)
        val mainIntent = Intent(context, MainActivity::class.java)

        val taskStackBuilder = TaskStackBuilder.create(context)
        taskStackBuilder.addNextIntent(mainIntent)
        taskStackBuilder.addNextIntent(intent)
        return taskStackBuilder
    }

    //Register
    @JvmStatic
    @NLDeepLink
    @Keep
    fun registerIntent(context: Context): TaskStackBuilder {
        // isRegistration is set to true so the login screen opens for registration rather than
        // sign-in.
        val intent = Intent(context, LoginActivity::class.java).apply {
            this.putExtra("isRegistration", true)
            // The sign-up trigger extra records DEEPLINK as the source, keyed by the label of
            // CustomParam.SIGNUP_TRIGGER.
            this.putExtra(CustomParam.SIGNUP_TRIGGER.label,SignUpEventTriggerParamValue.DEEPLINK)
        }
        val mainIntent = Intent(context, MainActivity::class.java)

        val taskStackBuilder = TaskStackBuilder.create(context)
        taskStackBuilder.addNextIntent(mainIntent)
        taskStackBuilder.addNextIntent(intent)
        return taskStackBuilder
    }
}
