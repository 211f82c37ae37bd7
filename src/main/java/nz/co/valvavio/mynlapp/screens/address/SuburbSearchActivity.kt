/*
 * Lets the user type a suburb name, looks up matching suburbs through the view model as the text
 * changes, and returns the chosen suburb to the caller. Every edit goes through doSearchSuburb. It
 * trims the text, skips repeated or blank input and shows or hides the clear button before asking
 * the view model to search. The Compose view renders the suggestion state and sends a tap to
 * onSuburbSelected, which sets RESULT_OK with the suburb under "SUBURB_SUGGESTION" and finishes.
 */
package nz.co.valvavio.mynlapp.screens.address

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isInvisible
import com.google.android.material.composethemeadapter.MdcTheme
import com.drateza.feature.addresses.ui.SuburbSearchSuggestionScreen
import com.drateza.feature.addresses.ui.SuburbSearchViewModel
import com.drateza.middleware.models.domain.Suburb
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

@AndroidEntryPoint
class SuburbSearchActivity : Hilt_SuburbSearchActivity() {

    private lateinit var suburbSearch: EditText
    private lateinit var clear: View
    private lateinit var suburbSearchResult : ComposeView
    /**
     * Holds the last trimmed query, compared ignoring case, so changing "ham" to "HAM" does not
     * search again.
     */
    private var previousPredicate: String? = null
    internal val searchSuburbViewModel : SuburbSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_suburb)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // setup search input controller
        suburbSearch = findViewById<EditText>(R.id.et_suburb_search).apply {
            // focus on the search text box
            this.requestFocus()
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    doSearchSuburb(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }


            })
        }

        clear = findViewById<View>(R.id.btn_clear).apply {
            // setText("") fires afterTextChanged with empty text, and that call hides this button.
            // Then the shown results are cleared.
            setOnClickListener {
                suburbSearch.setText("")
                searchSuburbViewModel.clearSearchResult()
            }
        }

        // setup search result controller
        suburbSearchResult = findViewById<ComposeView>(R.id.suburb_search_result).apply {
            setContent {
                MdcTheme {
                    // Each suggestion tap is forwarded to onSuburbSelected.
                    SuburbSearchSuggestionScreen(searchSuburbViewModel.searchSuburbViewDataState.value){
                            s -> onSuburbSelected(s)
                    }
                }
            }
        }

    }

    internal fun onSuburbSelected(suburb : Suburb) {
        // The result is set before finish, so the calling activity receives RESULT_OK with the
        // suburb.
        Intent().apply {
            this.putExtra("SUBURB_SUGGESTION", suburb)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    private fun doSearchSuburb(sc: String?) {
        // Strips leading and trailing characters up to and including space, control characters
        // too, so "  Ham " becomes "Ham".
        val predicate: String? = sc?.trim { it <= ' ' }

        // don't search if the value is the same as last time
        if (previousPredicate != null) {
            // Returns before previousPredicate is updated, because it already equals this query.
            if (previousPredicate.equals(predicate, true)) return
        }
        // A blank query is stored too, so typing "ham", clearing it and typing "ham" again
        // searches a second time.
        previousPredicate = predicate

        // don't search if there is no input
        if (predicate.isNullOrBlank()) {
            // isInvisible hides the button but keeps its space, so the search field does not
            // shift.
            clear.isInvisible = true
            return
        } else clear.isInvisible = false

        searchSuburbViewModel.searchSuburb(predicate)



    }



    override val analyticsName: String get() = "Suburb search"

}
