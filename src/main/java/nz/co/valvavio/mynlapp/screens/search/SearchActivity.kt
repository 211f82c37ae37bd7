/*
 * Turns what is typed into suggestion rows. A blank box shows history built from userManager. Any
 * other text narrows the current rows and asks SearchViewModel for fresh ones, which arrive on
 * resultsLiveData and are laid out by showSuggestions. A submitted term goes first through the
 * view model's store-name match. The answer either opens SearchStoreDialogFragment, for which this
 * activity is the SearchStoreDialogListener, or saves the term and opens ProductListActivity. The
 * MTE switch is set up from mteEventLiveData, and each toggle re-runs the current text.
 */
package nz.co.valvavio.mynlapp.screens.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.show
import com.drateza.middleware.models.response.containers.ProductsDataContainer
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.loadImageFromUrl
import nz.co.valvavio.mynlapp.managers.impl.UserManager
import nz.co.valvavio.mynlapp.screens.products.ProductDetailParams
import nz.co.valvavio.mynlapp.screens.products.ProductListActivity
import nz.co.valvavio.mynlapp.screens.products.viewmodel.MTEViewState
import nz.co.valvavio.mynlapp.screens.search.adapters.SearchSuggestionAdapter
import nz.co.valvavio.mynlapp.screens.stores.StoresMapActivity

/**
 * The search screen that SearchHelper opens: a search box whose text fetches suggestions
 * (SearchViewModel), the recent searches and recently viewed products while the box is empty,
 * the MTE filter switch, and a store-name match that offers the store finder
 * (SearchStoreDialogFragment). Submitting a term opens its product list.
 */
@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity(),
    SearchSuggestionAdapter.ISearchSuggestionSelectionListener,
    UserManager.RecentlyViewedProduct.IRecentlyViewedProductClickListener,
    SearchStoreDialogFragment.SearchStoreDialogListener {

    /**
     * Obtained lazily through viewModels(), whose factory comes from the Hilt base class, and kept
     * across configuration changes.
     */
    private val searchViewModel: SearchViewModel by viewModels()

    private lateinit var searchEditText: EditText
    private lateinit var suggestionAdapter: SearchSuggestionAdapter
    private lateinit var mteFilterBar: View
    private lateinit var mteFilterSwitch: SwitchCompat

    override val analyticsName: String
        get() = "Search"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // Built before subscribeUI runs, since the suggestion observers write into it.
        suggestionAdapter = SearchSuggestionAdapter(this, this)
        findViewById<RecyclerView>(R.id.rv_search_suggestions).apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            adapter = suggestionAdapter
        }
        mteFilterBar = findViewById(R.id.mte_filter_bar)
        mteFilterSwitch = findViewById(R.id.mte_filter_switch)

        searchEditText = findViewById(R.id.et_search)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as empty text, which shows the history.
                onSearchTextChanged(s?.toString().orEmpty())
            }
        })
        // Only the keyboard's search action is consumed; returning false leaves any other action
        // to the default handling.
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch(searchEditText.text.toString())
                true
            } else false
        }
        // Emptying the box fires the text watcher, which then shows the history, so no separate
        // call is needed.
        findViewById<View>(R.id.btn_search_clear).setOnClickListener { searchEditText.setText("") }

        subscribeUI()
        // The watcher does not fire for the initial empty box, so the history is shown once here.
        showRecentHistory()
        searchViewModel.fetchMTEEvent()
    }

    override fun onResume() {
        super.onResume()
        // Picks up a switch change made on the product list while this screen was behind it.
        searchViewModel.refreshResultInfo(mteFilterSwitch.isChecked)
    }

    private fun subscribeUI() {
        searchViewModel.resultsLiveData.observe(this) { showSuggestions(it) }
        searchViewModel.shouldShowSuggestionResultCountLiveData.observe(this) {
            suggestionAdapter.toggleSuggestionResultsCountVisibility(it)
        }
        searchViewModel.mteEventLiveData.observe(this) { showMTEFilter(it) }
        // Re-runs the text now in the box with the same arguments the MTE switch uses.
        searchViewModel.refreshSearchResultsLiveData.observe(this) {
            searchViewModel.setSuggestionsQuery(searchEditText.text.toString(), true)
        }
        // The pair holds whether the submitted term matched a store, plus the term itself. A match
        // offers the store dialog; anything else saves the term and opens its product list.
        searchViewModel.storeSearchResultLiveData.observe(this) { (storeMatched, text) ->
            if (storeMatched) {
                SearchStoreDialogFragment.newInstance(text)
                    .show(supportFragmentManager, SearchStoreDialogFragment::class.java.simpleName)
            } else {
                openSearchResults(text)
            }
        }
    }

    private fun onSearchTextChanged(text: String) {
        // Whitespace counts as empty: "  " shows the history and sends nothing to the view model.
        if (text.isBlank()) {
            showRecentHistory()
        } else {
            // What is shown narrows at once; the fetched suggestions replace it when they arrive.
            suggestionAdapter.filterCurrentSuggestion(text.trim())
            // The view model gets the untrimmed text, while the local filter above uses the
            // trimmed one.
            searchViewModel.setSuggestionsQuery(text)
        }
    }

    /**
     * With an empty box: the recently viewed products, the recent searches and, when there are
     * any, the row that clears them.
     */
    private fun showRecentHistory() {
        // Rows come in this order: one block of recently viewed products, each history entry, then
        // the clear row. With no history and nothing viewed, the list is empty and has no clear
        // row.
        val suggestions = mutableListOf<SearchSuggestion>()
        val recentlyViewed = userManager.recentlyViewdProducts
        if (recentlyViewed.isNotEmpty()) {
            suggestions.add(SearchSuggestionReal(recentlyViewedProducts = recentlyViewed))
        }
        val history = userManager.getSearchSuggestionHistory()
        suggestions.addAll(history)
        if (history.isNotEmpty() || recentlyViewed.isNotEmpty()) {
            suggestions.add(SearchSuggestionReal(isClearHistory = true))
        }
        suggestionAdapter.setSearchSuggestions(suggestions)
    }

    private fun showSuggestions(container: ProductsDataContainer) {
        val query = searchEditText.text.toString()
        // An answer that arrives after the box was emptied is not shown over the history.
        if (query.isBlank()) return
        // The summary row is always first. Each section header is added only together with its
        // items, and products come without a header. For example, 2 phrases, no categories and 3
        // products give 1 + 1 + 2 + 3 = 7 rows.
        val suggestions = mutableListOf<SearchSuggestion>(SearchSuggestionReal(searchSummary = container))
        val phrases = container.suggestions?.suggestedPhrases.orEmpty()
        if (phrases.isNotEmpty()) {
            suggestions.add(SearchSuggestionReal(suggestionsHeader = getString(R.string.search_suggestions_header)))
            phrases.forEach { suggestions.add(SearchSuggestionReal(suggestedPhrase = it)) }
        }
        val categories = container.suggestions?.categories.orEmpty()
        if (categories.isNotEmpty()) {
            suggestions.add(SearchSuggestionReal(categoriesHeader = getString(R.string.search_categories_header)))
            categories.forEach { suggestions.add(SearchSuggestionReal(category = it)) }
        }
        container.suggestions?.products.orEmpty().forEach { suggestions.add(SearchSuggestionReal(product = it)) }
        suggestionAdapter.setSearchSuggestions(suggestions, query.trim())
    }

    private fun showMTEFilter(mteViewState: MTEViewState) {
        // An inactive event hides the bar and leaves the switch without a listener.
        if (!mteViewState.active) {
            mteFilterBar.hide()
            return
        }
        // The listener is detached while the state is restored, so that is not a user toggle.
        mteFilterSwitch.setOnCheckedChangeListener(null)
        mteFilterSwitch.isChecked = mteViewState.switchInitialState
        // A user toggle records the new state and re-runs the current text, so the suggestions
        // follow the filter.
        mteFilterSwitch.setOnCheckedChangeListener { _, isChecked ->
            searchViewModel.mteFilterCheckChanged(isChecked)
            searchViewModel.setSuggestionsQuery(searchEditText.text.toString(), true)
        }
        // With no icon URL, the icon view keeps whatever it showed before.
        mteViewState.iconUrl?.let { findViewById<ImageView>(R.id.mte_filter_icon).loadImageFromUrl(it) }
        findViewById<TextView>(R.id.mte_filter_label).text = mteViewState.label
        mteFilterBar.show()
    }

    /**
     * A blank term is refused; otherwise the term is first matched against the store names.
     */
    private fun submitSearch(query: String) {
        if (query.isBlank()) return
        // The answer arrives on storeSearchResultLiveData, where the observer in subscribeUI picks
        // between the store dialog and the product list.
        searchViewModel.performPreSearchQueryStoreMatch(query.trim())
    }

    private fun openSearchResults(query: String) {
        // Saved before leaving, so the term is among the recent searches that showRecentHistory
        // lists.
        userManager.saveRecentSearch(SearchSuggestionHistory(historyPhrase = query))
        startActivity(ProductListActivity.startingIntentWith(query, this))
    }

    override fun onSearchSuggestionSelected(suggestion: SearchSuggestion) {
        // The first matching branch wins, so the clear row is handled before any other field is
        // looked at.
        when {
            suggestion is SearchSuggestionReal && suggestion.isClearHistory -> {
                userManager.removeSearchAndProductHistory()
                showRecentHistory()
            }
            // The summary row behaves like the keyboard's search action, store match included.
            suggestion is SearchSuggestionReal && suggestion.searchSummary != null ->
                submitSearch(searchEditText.text.toString())
            suggestion is SearchSuggestionReal && suggestion.product != null ->
                openProductDetails(ProductDetailParams(productId = suggestion.product.productId), false)
            suggestion is SearchSuggestionReal && suggestion.category != null -> {
                userManager.saveRecentSearch(suggestion)
                // A category is saved to history and opens its list with showMTEFilter and
                // isFromSuggestion both true.
                startActivity(ProductListActivity.startingIntentWith(suggestion.category, this, showMTEFilter = true, isFromSuggestion = true))
            }
            suggestion is SearchSuggestionHistory && suggestion.historyCategory != null -> {
                userManager.saveRecentSearch(suggestion)
                startActivity(ProductListActivity.startingIntentWith(suggestion.historyCategory, this, showMTEFilter = true, isFromSuggestion = true))
            }
            else -> suggestion.suggestedWord()?.let { openSearchResults(it) }
        }
    }

    /**
     * The arrow beside a phrase puts it in the box to be refined.
     */
    override fun onSearchSuggestionPushUp(suggestion: SearchSuggestion) {
        // A suggestion with no word leaves the box as it is.
        val word = suggestion.suggestedWord() ?: return
        // setText fires the watcher, so suggestions for the pushed-up word are fetched at once.
        searchEditText.setText(word)
        // Moves the cursor to the end, so typing continues after the word.
        searchEditText.setSelection(word.length)
    }

    override fun onRecentlyViewedProductClicked(product: UserManager.RecentlyViewedProduct) {
        // Follows the same path as a product suggestion row.
        openProductDetails(ProductDetailParams(productId = product.productId), false)
    }

    override fun openStoreFinder() {
        startActivity(Intent(this, StoresMapActivity::class.java).apply {
            // Passes the view model's matchingSearchQueryBranch under KEY_SELECTED_BRANCH_ID.
            putExtra(StoresMapActivity.KEY_SELECTED_BRANCH_ID, searchViewModel.matchingSearchQueryBranch)
        })
    }
}
