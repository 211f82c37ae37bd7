/*
 * Shows one content page, picked by a page id, inside a single MasterContentFragment. The page id
 * and title come either from deep-link extras or from the PAGE_ID and TITLE extras that
 * startingIntent writes. onCreate inflates the layout and resolves the intent in handleIntent,
 * then swaps in the fragment, and the same page id also builds the analytics name.
 */
package nz.co.valvavio.mynlapp.screens.master

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.deeplink.NLDeepLink
import nz.co.valvavio.mynlapp.screens.home.HomePageFragment

@NLDeepLink
class MasterContentActivity : Hilt_MasterContentActivity() {

    private lateinit var pageId: String

    /**
     * Reads the lateinit pageId, so it throws if read before handleIntent has set it; page id
     * "homePage" gives "Home-homePage".
     */
    override val analyticsName: String
        get() = "Home-$pageId"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_content)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        handleIntent()
        // A deep link without a page id finishes the activity before pageId is set
        if (!::pageId.isInitialized) return
        showMasterContentFragment(pageId)
    }

    private fun handleIntent() {
        // Deep links use the lowercase page_id and page_title keys, while in-app starts use
        // PAGE_ID and TITLE.
        val isDeepLink = intent.getBooleanExtra(KEY_IS_DEEP_LINK_FLAG, false)
        if (isDeepLink) {
            // The activity finishes only when there are no extras at all; if extras exist without
            // page_id, pageId stays unset and onCreate stops early.
            intent.extras?.let { bundle ->
                bundle.getString(KEY_DEEP_LINK_PAGE_ID)?.let {
                    pageId = it
                    title = intent.extras?.getString(KEY_PAGE_TITLE) ?: "Example Store"
                }
            } ?: finish()

        } else {
            intent.getStringExtra(KEY_TITLE)?.let {
                title = it
            } ?: run {
                // A missing title gives a blank title bar rather than the default label.
                title = ""
            }
            // An in-app start without a page id falls back to "homePage", so this branch always
            // sets pageId.
            pageId = intent.getStringExtra(KEY_PAGE_ID) ?: KEY_DEFAULT_PAGE_ID
        }
    }

    private fun showMasterContentFragment(PageId: String) {
        // replace drops whatever is in content_frame, and the fragment is tagged with
        // HomePageFragment's simple name.
        supportFragmentManager.beginTransaction().replace(
            R.id.content_frame,
            MasterContentFragment.newInstance(PageId),
            HomePageFragment::class.java.simpleName
        ).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Both menus inflate into the same menu, and returning true lets it show.
        menuInflater.inflate(R.menu.product_list, menu)
        menuInflater.inflate(R.menu.common_menu, menu)
        return true
    }

    companion object {

        fun startingIntent(pageId: String, context: Context, title: String?): Intent =
            Intent(context, MasterContentActivity::class.java).apply {
                putExtra(KEY_PAGE_ID, pageId)
                // The title extra is only added when it is non-null, which leads handleIntent to a
                // blank title.
                title?.let { putExtra(KEY_TITLE, title) }
            }

        const val KEY_PAGE_ID = "PAGE_ID"
        private const val KEY_DEEP_LINK_PAGE_ID = "page_id"
        private const val KEY_PAGE_TITLE = "page_title"
        const val KEY_TITLE = "TITLE"
        private const val KEY_IS_DEEP_LINK_FLAG = "is_deep_link_flag"

        private const val KEY_DEFAULT_PAGE_ID = "homePage"
    }
}
