/*
 * Lets the user look up a delivery address by typing, then returns the choice to the calling
 * screen as an activity result. Each edit is trimmed and, unless it repeats the last query, sent
 * to AddressSearchViewModel via setQuery. The view model's suggestion and network-state LiveData
 * drive which of the progress bar, suggestion list and help text is visible. Picking a suggestion,
 * choosing manual entry or closing each sets its own result code and finishes. A nested decoration
 * draws dividers between the suggestion rows.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.app.Activity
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
import com.drateza.middleware.models.domain.AddressSuggestion
import com.drateza.middleware.models.response.containers.AddressSuggestionsContainer
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.common.Status

@AndroidEntryPoint
class AddressSearchActivity : Hilt_AddressSearchActivity() {

    override val analyticsName: String get() = "Address search"

    private lateinit var mAddressSearch: EditText
    private lateinit var mProgressBar: View
    private lateinit var mAddressHelp: TextView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mClear: View
    /**
     * Created in onCreate before the observers are attached, so the safe calls elsewhere only
     * guard its nullable type.
     */
    private var addressSearchAdapter: AddressSearchAdapter? = null

    private var addressSearchHelp: String? = null
    /**
     * Shown instead of addressSearchHelp when the field has text but the adapter reports no
     * suggestions; both strings are loaded in onCreate.
     */
    private var emptyAddressSearchHelp: String? = null

    private val addressSearchViewModel: AddressSearchViewModel by viewModels()
    /**
     * Last trimmed query handled; it starts null, so the first edit is never skipped as a repeat.
     */
    private var previousPredicate: String? = null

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
        // Setting empty text fires afterTextChanged, which hides this button and shows the help
        // text.
        mClear.setOnClickListener { mAddressSearch.setText("") }

        mAddressHelp = findViewById(R.id.address_search_help)
        mRecyclerView = findViewById(R.id.recycler_view)
        mRecyclerView.addItemDecoration(SimpleDividerItemDecoration(this))

        // Both callbacks log an analytics event and finish; only a selected suggestion returns
        // RESULT_OK, with the suggestion under EXTRA_ADDRESS_SUGGESTION.
        val performClick = object : AddressSearchAdapter.IAddressSuggestionClickListener {
            override fun onAddressSuggestionSelected(addressSuggestion: AddressSuggestion) {
                with(analyticsHub) {
                    logEvent(
                        "Checkout",
                        "Create Delivery Address",
                        "Auto",
                        0L
                    )
                }

                val intent = Intent().apply {
                    putExtra(EXTRA_ADDRESS_SUGGESTION, addressSuggestion)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onEnterAddressManuallyClicked() {
                with(analyticsHub) {
                    logEvent(
                        "Checkout",
                        "Create Delivery Address",
                        "Manual",
                        0L
                    )
                }

                // The custom code lets the caller tell manual entry apart from RESULT_OK and
                // RESULT_CANCELED.
                setResult(RESULT_CREATE_ADDRESS_MANUALLY)
                finish()
            }
        }

        addressSearchAdapter = AddressSearchAdapter(performClick)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.layoutManager = layoutManager

        // Every edit triggers a search; repeats are filtered only by doSearchAddress.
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

    /**
     * Trimming removes spaces and control characters, and the repeat check ignores case. So "  12
     * Main St " after "12 main st" returns early without querying. Clearing the field twice in a
     * row also returns early, because "" equals the stored "".
     */
    private fun doSearchAddress(addressSearchPredicate: String?) {
        val trimmedPredicate = addressSearchPredicate?.trim { it <= ' ' }

        // Don't submit repeated searches for the same predicate
        previousPredicate?.also {
            if (it.equals(trimmedPredicate, true)) {
                return
            }
        }
        previousPredicate = trimmedPredicate

        // A blank query is never sent to the view model.
        if (trimmedPredicate == null || trimmedPredicate.isBlank()) {
            // Clear button should be hidden when the search text is empty
            hideClearButton()
            // Show predefined help text when search is empty
            showHelpText()
        } else {
            // Show clear button for the convenience of users
            mClear.visibility = View.VISIBLE
            // Execute searching address
            addressSearchViewModel.setQuery(trimmedPredicate)
        }
    }

    private fun subscribeUI(addressSearchViewModel: AddressSearchViewModel) {
        addressSearchViewModel.addressSuggestionsLiveData.observe(this, Observer {
            setResult(it)
        })

        // LOADING empties the adapter before showing the spinner, so stale rows are not shown
        // during a new search. FAILED only shows help text, and other statuses are ignored because
        // results arrive through addressSuggestionsLiveData.
        addressSearchViewModel.networkStateLiveData.observe(this, Observer {
            when (it?.status) {
                Status.LOADING -> { clearResult(); showLoading() }
                Status.FAILED -> showHelpText()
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
     * This counts the raw field text, not the trimmed query. For example, "  " has length 2, so
     * with an empty adapter the empty-result message appears. The list stays visible behind the
     * help text.
     */
    private fun showHelpText() {
        mProgressBar.visibility = View.GONE
        mRecyclerView.visibility = View.VISIBLE

        val searchLength = mAddressSearch.text.toString().length

        if (searchLength > 0 && addressSearchAdapter?.isEmptySuggestion() == true)
            mAddressHelp.text = emptyAddressSearchHelp
        else
            mAddressHelp.text = addressSearchHelp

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
     * A null container and a null list are both treated as empty. showContent runs first, then
     * help text is shown again when there is nothing to list.
     */
    private fun setResult(result: AddressSuggestionsContainer?) {
        val addressSuggestions = result?.addressSuggestions
        addressSearchAdapter?.setAddressSuggestions(addressSuggestions)
        showContent()
        if (addressSuggestions == null || addressSuggestions.isEmpty()) {
            showHelpText()
        }
        else {
            hideHelpText()
        }
    }

    /**
     * Up navigation returns true without setting a result here. The close action sets
     * RESULT_CLOSE_ADDRESS, finishes, and then returns the superclass's answer.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.action_close -> {
                setResult(RESULT_CLOSE_ADDRESS)
                finish()
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs in onDrawOver, so each divider is painted over the rows. A divider starts at a child's
     * bottom plus its bottom margin, and its height is the drawable's intrinsic height (0 if the
     * drawable is missing). With 3 items all on screen, dividers go under children 0 and 1,
     * because the child whose view index equals itemCount - 1 is skipped.
     */
    internal class SimpleDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val mDivider: Drawable? = ContextCompat.getDrawable(context, R.drawable.line_divider)

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val itemCount = parent.adapter?.itemCount ?: 0

            // Dividers span the padded width of the list.
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight


            val childCount = parent.childCount
            if (childCount > 0) {

                for (i in 0 until childCount) {
                    if (i == itemCount - 1) continue

                    val child = parent.getChildAt(i)

                    val params = child.layoutParams as RecyclerView.LayoutParams

                    val top = child.bottom + params.bottomMargin
                    val bottom = top + (mDivider?.intrinsicHeight ?: 0)
                    mDivider?.setBounds(left, top, right, bottom)
                    mDivider?.draw(c)
                }
            }
        }
    }

    companion object {
        const val EXTRA_ADDRESS_SUGGESTION = "ADDRESS_SUGGESTION"

        /**
         * Both codes differ from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell
         * all four outcomes apart.
         */
        const val RESULT_CREATE_ADDRESS_MANUALLY = 1010
        const val RESULT_CLOSE_ADDRESS = 1000
    }
}
