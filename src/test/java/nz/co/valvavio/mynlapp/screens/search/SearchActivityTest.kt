/*
 * Each test builds a fresh SearchActivity through Robolectric and types into the search box. It
 * then either polls with waitUntil for results that arrive from the network, or idles the main
 * looper once when the outcome is immediate. The companion starts ShopServer once before the first
 * test and stops it after the last, so every test searches the same running catalogue. Started
 * activities are read from the activity's shadow, which queues each startActivity call: peek
 * leaves the intent queued, while nextStartedActivity removes it.
 */
package nz.co.valvavio.mynlapp.screens.search

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.products.ProductListActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * The search screen as SearchHelper opens it, against the stand-in shop: suggestions come from the
 * catalogue, a submitted term opens its product list and is kept as a recent search, a blank term
 * is refused.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    /**
     * Polls the condition every 50 ms for up to 20 s, idling the main looper after each sleep so
     * results that background work posted to the main thread get delivered. On timeout it simply
     * returns, so each test repeats its check in an assert to turn a timeout into a failure.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun suggestionWords(list: RecyclerView): List<String?> {
        val adapter = list.adapter!!
        // Reads the adapter's private searchSuggestions list by reflection. Renaming that field
        // makes getDeclaredField throw NoSuchFieldException, and the unchecked cast assumes every
        // element is a SearchSuggestion.
        val field = adapter.javaClass.getDeclaredField("searchSuggestions").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(adapter) as List<SearchSuggestion>).map { it.suggestedWord() }
    }

    @Test
    fun typingShowsTheCataloguesSuggestions() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_search_suggestions)

        activity.findViewById<EditText>(R.id.et_search).setText("kettle")
        waitUntil { suggestionWords(list).contains("Kettle 1.7L Stainless Steel") }

        assertTrue(suggestionWords(list).contains("Kettle 1.7L Stainless Steel"))
    }

    @Test
    fun submittingOpensTheResultsAndKeepsTheSearch() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val box = activity.findViewById<EditText>(R.id.et_search)
        box.setText("toaster")
        // Sends the keyboard's search action to the box as if the key were pressed. The wait uses
        // peek, so the intent stays queued for the next line to take.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProductListActivity::class.java.name, next.component?.className)
        assertEquals("toaster", next.getStringExtra("SEARCH_QUERY"))
        assertEquals("toaster", activity.userManager.getSearchSuggestionHistory().first().historyPhrase)
    }

    @Test
    fun aStoresNameTypedAtOnceAndSearchedOffersTheStore() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val box = activity.findViewById<EditText>(R.id.et_search)
        box.setText("Harbourside")
        // The search action is held back until the view model has published results for the typed
        // store name. The test then expects the store dialog, found by its class's simple name
        // used as the tag, rather than a new activity.
        waitUntil { ViewModelProvider(activity)[SearchViewModel::class.java].resultsLiveData.value != null }
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(SearchStoreDialogFragment::class.java.simpleName) != null)
    }

    @Test
    fun aBlankSearchIsRefused() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val box = activity.findViewById<EditText>(R.id.et_search)
        // Three spaces only. Nothing is waited for, since a refused search starts no activity, and
        // one idle flushes any posted work before the null check.
        box.setText("   ")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aSearchWithNoResultsShowsNoProductsFound() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val box = activity.findViewById<EditText>(R.id.et_search)
        box.setText("zebra umbrella")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        // The results screen is built from the very intent the search started, so it receives the
        // same query extra.
        val results = Robolectric.buildActivity(ProductListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val empty = results.findViewById<View>(R.id.empty_container)
        waitUntil { empty.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(results.getString(R.string.no_products_found),
            results.findViewById<TextView>(R.id.empty_screen_heading).text.toString())
    }
}
