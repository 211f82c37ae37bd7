/*
 * Shows a search box whose trimmed text is passed to AddressSearchViewModel.setQuery, and lists
 * the suggestions the view model publishes in a RecyclerView. Typing goes through the TextWatcher
 * to doSearchAddress, which drops repeated queries. The view model's network-state LiveData
 * switches between the progress bar and help text, and its suggestions LiveData feeds setResult.
 * The activity hands its outcome back to the caller through result codes: RESULT_OK with the
 * chosen id, 1010 for manual entry, or 1000 when the search is closed.
 */
package nz.co.valvavio.mynlapp.screens.address

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.coreui.network.NetworkState
import com.drateza.coreui.network.Status
import com.drateza.feature.addresses.ui.AddressSearchAdapter
import com.drateza.feature.addresses.ui.AddressSearchViewModel
import com.drateza.feature.addresses.ui.viewdata.AddressSuggestionViewData
import nz.co.valvavio.mynlapp.R

class AddressSearchActivity : Hilt_AddressSearchActivity() {

    private val addressSearchViewModel: AddressSearchViewModel by viewModels()

    private lateinit var mAddressSearch: EditText
    private lateinit var mProgressBar: View
    private lateinit var mAddressHelp: TextView
    private lateinit var mClear: View
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var addressSearchHelp: String
    private lateinit var emptyAddressSearchHelp: String
    private var addressSearchAdapter: AddressSearchAdapter? = null

    /**
     * Last trimmed query that was handled, kept so that doSearchAddress can skip input that
     * differs from it only by case or surrounding whitespace.
     */
    private var previousPredicate: String? = null

    override val analyticsName: String = "Address search"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_address)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        addressSearchHelp = getString(R.string.address_search_help)
        emptyAddressSearchHelp = getString(R.string.empty_address_search_help)
        mAddressSearch = findViewById(R.id.tv_address_search)
        mAddressSearch.requestFocus()
        mProgressBar = findViewById(R.id.progress_bar)
        mClear = findViewById(R.id.btn_clear)

        // setText("") fires the TextWatcher, which hides this button and shows the help text;
        // clearResult is still needed because the watcher never empties the adapter.
        mClear.setOnClickListener {
            mAddressSearch.setText("")
            clearResult()
        }

        mAddressHelp = findViewById(R.id.address_search_help)
        mRecyclerView = findViewById(R.id.recycler_view)
        mRecyclerView.addItemDecoration(SimpleDividerItemDecoration(this))
        addressSearchAdapter = AddressSearchAdapter(object : AddressSearchAdapter.IAddressSuggestionClickListener {
            override fun onAddressSuggestionSelected(addressId: String) {
                analyticsHub.logEvent(
                    "Checkout",
                    "Create Delivery Address",
                    "Auto",
                    0L
                )
                // The caller must read the chosen id back under this same extra key.
                val intent = Intent().apply {
                    putExtra("ADDRESS_SUGGESTION", addressId)
                }
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun onEnterAddressManuallyClicked() {
                analyticsHub.logEvent(
                    "Checkout",
                    "Create Delivery Address",
                    "Manual",
                    0L
                )
                // Result code telling the caller to let the user enter the address by hand
                setResult(1010)
                finish()
            }
        })

        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.layoutManager = manager

        // afterTextChanged runs after every edit, so each keystroke reaches doSearchAddress, which
        // filters out duplicates.
        mAddressSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                doSearchAddress(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        mRecyclerView.adapter = addressSearchAdapter

        subscribeUI(addressSearchViewModel)
    }

    private fun doSearchAddress(p: String?) {
        // The predicate strips every character up to and including space at both ends, which
        // covers control characters as well as ordinary spaces.
        val trimmed = p?.trim { it <= ' ' }
        // For example, "Main St" followed by "main st " trims to "main st", which matches ignoring
        // case, so no new query is sent. On the first call previousPredicate is null, so that
        // input is always processed.
        if (previousPredicate != null && trimmed != null && previousPredicate.equals(trimmed, ignoreCase = true)) return
        previousPredicate = trimmed
        // Blank input never reaches the view model; it only hides the clear button and shows the
        // generic help text.
        if (trimmed.isNullOrBlank()) {
            hideClearButton()
            showHelpText()
        } else {
            mClear.visibility = View.VISIBLE
            addressSearchViewModel.setQuery(trimmed)
        }
    }

    private fun subscribeUI(addressSearchViewModel: AddressSearchViewModel) {
        // This calls the private setResult(List) overload, not Activity.setResult(Int), because
        // the lambda argument is a list.
        addressSearchViewModel.addressSuggestionsLiveData.observe(this, Observer { result: List<AddressSuggestionViewData> ->
            setResult(result)
        })

        addressSearchViewModel.networkStateLiveData.observe(this, Observer { networkState: NetworkState? ->
            when (networkState?.status) {
                Status.LOADING -> {
                    clearResult()
                    showLoading()
                }
                Status.FAILED-> showHelpText()
                else -> {}
            }
        })

    }

    private fun showLoading() {
        mProgressBar.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
        mAddressHelp.visibility = View.GONE
    }

    private fun showContent() {
        mProgressBar.visibility = View.GONE
        mRecyclerView.visibility = View.VISIBLE
        mAddressHelp.visibility = View.GONE
    }

    /**
     * With the default empty list the generic help text is chosen; the empty-search text is used
     * only when the list holds AddManually.
     */
    private fun showHelpText(result: List<AddressSuggestionViewData> = listOf()) {
        mProgressBar.visibility = View.GONE
        mRecyclerView.visibility = View.VISIBLE
        if (result.contains(AddressSuggestionViewData.AddManually)) {
            mAddressHelp.text = emptyAddressSearchHelp
        } else {
            mAddressHelp.text = addressSearchHelp
        }
        mAddressHelp.visibility = View.VISIBLE
    }

    private fun hideHelpText() {
        mAddressHelp.visibility = View.GONE
    }

    private fun clearResult() {
        addressSearchAdapter?.clear()
    }

    private fun hideClearButton() {
        mClear.visibility = View.INVISIBLE
    }

    /**
     * Example: a result of just [AddManually] has no Address entries, so the adapter shows that
     * row and the empty-search help appears under it. A result with one Address hides the help
     * text.
     */
    private fun setResult(result: List<AddressSuggestionViewData>) {
        val addresses = result.filterIsInstance<AddressSuggestionViewData.Address>()
        addressSearchAdapter?.setAddressSuggestions(result)
        showContent()
        if (addresses.isEmpty()) {
            showHelpText(result)
        } else {
            hideHelpText()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home button acts like back and sets no result code of its own.
                onBackPressed()
                return true
            }
            // This branch doesn't return, so the super call below still runs and its value is
            // returned.
            R.id.action_close -> {
                // Result code telling the caller the search was closed
                setResult(1000)
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Draws the line_divider drawable under attached child views, across the list's width between
     * its left and right padding.
     */
    class SimpleDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val mDivider: Drawable? = ContextCompat.getDrawable(context, R.drawable.line_divider)

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val dividerLeft = parent.paddingLeft
            val dividerRight = parent.width - parent.paddingRight
            val itemCount = parent.adapter?.itemCount ?: 0
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                // i is the index among attached child views, not the adapter position. With 3
                // items all on screen from position 0, children 0 and 1 get a divider and child 2
                // does not.
                if (i != itemCount - 1) {
                    val child = parent.getChildAt(i)
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    val dividerTop = child.bottom + params.bottomMargin
                    // If the drawable couldn't be loaded, no dividers are drawn.
                    if (mDivider != null) {
                        // The divider starts at the child's bottom edge plus its bottom margin and
                        // is as tall as the drawable's intrinsic height; it is drawn over the
                        // content, not in reserved space.
                        val dividerBottom = dividerTop + mDivider.intrinsicHeight
                        mDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                        mDivider.draw(c)
                    }
                }
            }
        }
    }

}
