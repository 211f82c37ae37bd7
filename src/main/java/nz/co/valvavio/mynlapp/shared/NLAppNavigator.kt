/*
 * Turns navigation requests into activity launches: product lists for a category, sub-category
 * screens, preferences, and the screen behind a selected home tile, chosen by the tile's content
 * type. Most launches call startActivity and then overridePendingTransition when the context is an
 * Activity. The new screen slides in from the right, or from the bottom for preferences and the
 * store finder, while the current one holds. Tile handling sometimes goes back through
 * showCategoryProducts or performHomeScreenAction, and configManager is the only state the class
 * keeps.
 */
package nz.co.valvavio.mynlapp.shared

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.drateza.middleware.models.response.bands.Tile
import com.drateza.middleware.models.response.category.Category

import java.util.Locale

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.dialogs.SoftUpdateDialogFragment
import nz.co.valvavio.mynlapp.screens.account.PreferencesActivity
import nz.co.valvavio.mynlapp.screens.browse.CategoriesActivity
import nz.co.valvavio.mynlapp.screens.master.MasterContentActivity
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import nz.co.valvavio.mynlapp.screens.products.ProductListActivity
import nz.co.valvavio.mynlapp.screens.scan.ScanLandingActivity
import nz.co.valvavio.mynlapp.screens.stores.StoresMapActivity
import nz.co.valvavio.mynlapp.screens.webviews.HtmlContentActivity

import timber.log.Timber

/**
 * configManager is read only when an applink tile asks for live chat.
 */
class NLAppNavigator(
    private val configManager: ConfigManager
) : AppNavigator {
    override fun showCategoryProducts(
        context: Context,
        category: Category,
        showTitle: Boolean,
        fromHomepage: Boolean
    ) {
        // putExtra returns the same Intent, so the FROM_HOMEPAGE flag rides on the intent that
        // ProductListActivity built. If context is not an Activity, the safe cast yields null and
        // the default transition is used.
        context.startActivity(
            ProductListActivity.startingIntentWith(
                category,
                context,
                showTitle = showTitle
            ).putExtra("FROM_HOMEPAGE", fromHomepage)
        )
        (context as? Activity)?.overridePendingTransition(
            R.anim.activity_enter_from_right,
            R.anim.hold
        )
    }

    /**
     * Takes a category id and an explicit title instead of a Category; category tiles use it when
     * they carry only an id.
     */
    fun showCategoryProducts(
        context: Context,
        categoryId: String,
        showTitle: Boolean,
        title: String
    ) {
        context.startActivity(
            ProductListActivity.startingIntentWith(categoryId, context, title, showTitle)
        )
        (context as? Activity)?.overridePendingTransition(
            R.anim.activity_enter_from_right,
            R.anim.hold
        )
    }

    /**
     * Passes the whole Category under EXTRA_CATEGORY rather than just its id.
     */
    override fun showSubCategories(context: Context, category: Category) {
        val intent = Intent(context, CategoriesActivity::class.java)
        intent.putExtra("EXTRA_CATEGORY", category)
        context.startActivity(intent)
        (context as? Activity)?.overridePendingTransition(
            R.anim.activity_enter_from_right,
            R.anim.hold
        )
    }

    override fun openPreferencesActivity(context: Context) {
        val intent = Intent(context, PreferencesActivity::class.java)
        // With REORDER_TO_FRONT, a PreferencesActivity already in the task is brought forward
        // instead of a second one being stacked.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        context.startActivity(intent)
        (context as? Activity)?.overridePendingTransition(
            R.anim.activity_enter_from_bottom,
            R.anim.hold)
    }

    /**
     * A tile with null content is ignored. The type is matched without regard to case, so
     * "Product" takes the product branch. A type that matches no branch does nothing.
     */
    override fun onTileSelect(context: Context, tile: Tile) {
        val tileContent = tile.content ?: return
        when {
            tileContent.type.equals("category", ignoreCase = true) -> {
                val redirect = tileContent.redirect
                val categoryId = tileContent.categoryId
                // redirect wins over categoryId when both are set. When both are null, selecting
                // the tile does nothing.
                if (redirect != null) {
                    context.startActivity(
                        ProductListActivity.startingIntentWith(
                            redirect,
                            context,
                            false
                        )
                    )
                    (context as? Activity)?.overridePendingTransition(
                        R.anim.activity_enter_from_right,
                        R.anim.hold
                    )
                }  else if (categoryId != null) {
                    // The title is read again from tile.content and falls back to an empty string
                    // when the name is null.
                    showCategoryProducts(
                        context, categoryId,
                        true, tile.content?.name ?: ""
                    )
                }
            }
            tileContent.type.equals("search", ignoreCase = true) -> {
                // A search tile with no query launches nothing.
                if (tileContent.search == null) {
                    return
                }
                val intent = Intent(context, ProductListActivity::class.java)
                intent.putExtra(
                    "SEARCH_QUERY",
                    tileContent.search
                )
                // Search tiles always open untitled and marked as coming from the homepage,
                // whatever the tile says.
                intent.putExtra("SHOW_TITLE", false)
                intent.putExtra("FROM_HOMEPAGE", true)
                context.startActivity(intent)
                (context as? Activity)?.overridePendingTransition(
                    R.anim.activity_enter_from_right,
                    R.anim.hold
                )
            }
            tileContent.type.equals("url", ignoreCase = true) -> {
                val url = tileContent.url ?: return
                // The url is compared with "mailto:" plus the feedback_email string, so only that
                // exact address opens in-app feedback. Any other url goes to openUrl. Both paths
                // need hiltContext() to be an AbstractBaseActivity, otherwise the tap does
                // nothing.
                when (url) {
                    "mailto:" + context.getString(R.string.feedback_email) -> {
                        // The feedback address goes to the in-app feedback flow.
                        ((context.hiltContext() as? AbstractBaseActivity)?.openAppFeedback())
                    }

                    "mailto:" + context.getString(R.string.feedback_email) -> {
                        ((context.hiltContext() as? AbstractBaseActivity)?.openAppFeedback())
                    }

                    else -> {
                        (context.hiltContext() as? AbstractBaseActivity)?.openUrl(url)
                    }

                }
            }
            tileContent.type.equals("product", ignoreCase = true) -> {
                val productId = tileContent.productId
                // A product tile with no productId does nothing.
                if (productId != null) {
                    context.startActivity(
                        ProductDetailActivity.startingIntentWith(
                            context,
                            productId
                        )
                    )
                    (context as? Activity)?.overridePendingTransition(
                        R.anim.activity_enter_from_right,
                        R.anim.hold
                    )
                }
            }
            tileContent.type.equals("html", ignoreCase = true) -> {
                // Without an htmlContentId the html screen is not opened.
                val htmlContentId = tileContent.htmlContentId ?: return
                (context.startActivity(HtmlContentActivity.startingIntent(context, htmlContentId)))
                (context as? Activity)?.overridePendingTransition(
                    R.anim.activity_enter_from_right,
                    R.anim.hold
                )
            }

            // linkId is lowercased with the default locale before matching, so "Browse" and
            // "browse" both hit the browse case. A null linkId returns without action.
            tileContent.type.equals("applink", ignoreCase = true) ->
                when (tileContent.linkId?.lowercase(Locale.getDefault()) ?: return) { 
                "browse" -> performHomeScreenAction(context, "nz.co.thewarehouse.wow.MainActivity.ACTION_PRODUCTS")
                "wishlist" -> performHomeScreenAction(context, "nz.co.thewarehouse.wow.MainActivity.ACTION_WISHLIST")
                "livechat" -> {
                    // Live chat opens only when the config enables it. Otherwise the tap just
                    // writes a debug log.
                    if (configManager.isLiveChatEnabled()) {
                        (context.hiltContext() as? AbstractBaseActivity)?.openLiveChat()
                    } else Timber.d( "LiveChat applink selected but LiveChat is feature gated off.")
                }
                "account" -> performHomeScreenAction(context, "nz.co.thewarehouse.wow.MainActivity.ACTION_ACCOUNT")
                "storefinder" -> {
                    // The store finder reuses an existing instance through REORDER_TO_FRONT and
                    // slides up from the bottom, like preferences.
                    val intent = Intent(context, StoresMapActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    context.startActivity(intent)
                    (context as? Activity)?.overridePendingTransition(
                        R.anim.activity_enter_from_bottom,
                        R.anim.hold)
                }
                "services" -> performHomeScreenAction(context, "nz.co.thewarehouse.wow.MainActivity.ACTION_SERVICES")
                "scanner" -> {
                    // The scanner is launched with no overridePendingTransition call, so it keeps
                    // the default animation.
                    val intent = Intent(context, ScanLandingActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    context.startActivity(intent)
                }
                    "none" -> Timber.d("Tile Clicked - AppLink type is 'none', so nothing to do here. The show is over folks.")
                else -> (context as? AppCompatActivity)?.supportFragmentManager?.let {
                    // Unrecognised link ids land here and show SoftUpdateDialogFragment, tagged
                    // with its simple class name. This needs an AppCompatActivity context; for any
                    // other context the dialog is skipped.
                    val dialog = SoftUpdateDialogFragment.newInstance()
                    dialog.show(it, SoftUpdateDialogFragment::class.java.simpleName)
                }
            }

            tileContent.type.equals("pagelink", ignoreCase = true) -> {
                // A pagelink tile needs a pageId; the tile name is passed along even if it is
                // null.
                val pageId = tileContent.pageId ?: return
                context.startActivity(
                    MasterContentActivity.startingIntent(
                        pageId,
                        context,
                        tileContent.name
                    )
                )
                (context as? Activity)?.overridePendingTransition(
                    R.anim.activity_enter_from_right,
                    R.anim.hold
                )
            }
        }
    }

    /**
     * Launches MainActivity with the given action.
     *
     * @param context context
     * @param action action telling MainActivity what to show.
     */
    fun performHomeScreenAction(context: Context, action: String) {
        // Hands the action string to MainActivity.launchMain. The applink tile branches pass their
        // fixed MainActivity action constants here.
        MainActivity.launchMain(context, action)
    }

}
