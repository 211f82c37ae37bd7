package nz.co.valvavio.mynlapp.screens.myquotes.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.response.containers.Quote
import com.drateza.middleware.utils.getErrorData

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.Disposable

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.bus.RxEvents
import nz.co.valvavio.mynlapp.screens.master.MasterContentActivity
import nz.co.valvavio.mynlapp.screens.myquotes.IMyQuotesActions
import nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesViewModel
import nz.co.valvavio.mynlapp.screens.myquotes.adapters.MyQuotesAdapter
import nz.co.valvavio.mynlapp.screens.orders.ReceiptListItemDecorator
import nz.co.valvavio.mynlapp.shared.WHBaseActivity

@AndroidEntryPoint
class MyQuotesActivity : Hilt_MyQuotesActivity() {

    private var llNoQuotesContainer : LinearLayout? = null
    private var flMyQuotesContainer : FrameLayout? = null
    private var fabAddQuote: FloatingActionButton? = null
    override val analyticsName = "MyQuotes"

    private val myQuotesViewModel: MyQuotesViewModel by viewModels()

    // Opens the quote detail screen when a quote in the list is clicked.
    private val myQuotesAdapter = MyQuotesAdapter(object : IMyQuotesActions {
        override fun onQuoteItemClicked(quote: Quote) {
            startActivityForResult(this@MyQuotesActivity.let {
                QuoteDetailActivity.startingIntentWith(it, quote)
            }, 37) // quote detail request code
            overridePendingTransition(R.anim.activity_enter_from_right, R.anim.hold)
        }
    })

    private var rxEventBusSubscription : Disposable? = null

    /**
     * Inflates the activity view, wire up various UI controls and
     * sets up the UI and data subscriptions.
     *
     * @param savedInstanceState Indicates whether the activity was closed
     * (and is being re-instated) or started from scratch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view must be set before wireControls, since every findViewById there reads
        // from it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_quotes)

        wireControls()
        // Observers are attached before the first fetch so the LOADING state it posts is not
        // missed.
        subscribeUI(myQuotesViewModel)

        if (configManager.isQuoteEnabled()) {
            myQuotesViewModel.fetchMyQuotes()
        } else {
            showFullScreenError(
                getString(R.string.this_feature_is_temporarily_unavailable),
                getString(R.string.working_to_resolve), true
            )
            // With the feature switched off a retry could never succeed, so the resolve button is
            // hidden.
            errorResolveButton?.visibility = View.GONE
        }

        // The bus subscription is kept in rxEventBusSubscription and disposed of in onDestroy.
        subscribeEventBusEvent()
    }

    /**
     * Observes the LiveData objects from the ViewModel and updates the UI accordingly.
     *
     * @param myQuotesViewModel Provides the data for this Activity.
     */
    private fun subscribeUI(myQuotesViewModel: MyQuotesViewModel) {
        // Observe the HTTP request state LiveData.
        myQuotesViewModel.myQuotesNetworkStateLiveData.observe(this@MyQuotesActivity) { networkState ->
            when (networkState?.status) {
                // The empty-list container is hidden while loading so it does not sit under the
                // loading state.
                Status.LOADING -> {
                    llNoQuotesContainer?.visibility = View.GONE
                    showScreenLoading()
                }
                Status.FAILED -> {
                    // A failure without a throwable leaves the screen as it was, with no prompt.
                    networkState.throwable?.let {
                        showAppropriateErrorPrompt(it)
                    }
                }
                Status.SUCCESS -> {
                    showScreenContent()
                }
                else -> {}
            }
        }

        // Observe the list contents LiveData.
        myQuotesViewModel.myQuotesLiveData.observe(this@MyQuotesActivity) { quotesList ->
            // set no quotes container state based on nature of quotes data
            // quotesList.isEmpty() -> displaying 'no quotes' container
            if (quotesList.isNotEmpty()) {
                llNoQuotesContainer?.visibility = View.GONE
                fabAddQuote?.visibility = View.VISIBLE
            } else {
                llNoQuotesContainer?.visibility = View.VISIBLE
                fabAddQuote?.visibility = View.GONE
                // An empty list also hides the list container, so only the no-quotes message
                // shows.
                flMyQuotesContainer?.visibility = View.GONE
            }
            // The list is submitted in both branches so an empty result clears any rows shown
            // before.
            myQuotesAdapter.submitList(quotesList)
        }
    }

    /**
     * Subscribe to the Rx event bus for communication between activities.
     */
    private fun subscribeEventBusEvent() {

        // Any successful claim elsewhere in the app triggers a refetch here; every other event is
        // ignored.
        rxEventBusSubscription = RxEventBus.getInstance().eventBus
            .subscribe { event ->
                when(event) {
                    is RxEvents.QuoteClaimSuccessEvent -> myQuotesViewModel.fetchMyQuotes()
                    else -> {}
                }
            }
    }

    /**
     * Shows the appropriate error prompt depending on the error received from the middleware.
     */
    private fun showAppropriateErrorPrompt(throwable: Throwable) {

        throwable.getErrorData().let {
            // Only HTTP 500 goes to the full-screen error; any other code, or none, goes to the
            // current error action.
            if (!(it.code != null && it.code == 500)) {
                try {
                    currentErrorAction.accept(throwable)
                } catch (exception: Exception) {
                    // If the current error action throws, a snackbar is shown in its place so the
                    // failure still surfaces.
                    showSnackBarError(throwable)
                }
            } else {
                showFullScreenError(
                    getString(R.string.this_feature_is_temporarily_unavailable),
                    getString(R.string.working_to_resolve), true
                )
            }
        }
    }

    /**
     * Wires up various UI controls in this screen.
     */
    private fun wireControls() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        llNoQuotesContainer = findViewById(R.id.ll_no_quotes_container)
        flMyQuotesContainer = findViewById(R.id.fl_my_quotes_container)
        findViewById<Button>(R.id.btn_import_quote).setOnClickListener { goToImportQuotePage() }
        findViewById<Button>(R.id.btn_get_quote).setOnClickListener { goToGetQuotePage() }
        fabAddQuote = findViewById<FloatingActionButton>(R.id.fab_add_new_quote).apply {
            setOnClickListener { goToImportQuotePage() }
        }
        findViewById<RecyclerView>(R.id.rv_my_quotes).apply {
            layoutManager = LinearLayoutManager(this@MyQuotesActivity)
            addItemDecoration(ReceiptListItemDecorator())
            adapter = myQuotesAdapter
        }
        // Retrying also resets currentErrorAction to the full-screen action, so a later failure is
        // shown full screen.
        errorResolveButton?.setOnClickListener {
            myQuotesViewModel.fetchMyQuotes()
            currentErrorAction = fullScreenErrorAction
        }
    }

    /**
     * Opens the import quote screen for a result.
     */
    private fun goToImportQuotePage() {
        // Request code 31 must match the check in onActivityResult, which refetches for it
        // whatever the result.
        startActivityForResult(
            Intent(this@MyQuotesActivity, ImportQuoteActivity::class.java),
            31 // import quote request code
        )
        overridePendingTransition(R.anim.activity_enter_from_right, R.anim.hold)
    }

    /**
     * Opens Get Quote contentful page
     */
    private fun goToGetQuotePage() {

        // A null content id makes the Get Quote button do nothing.
        configManager.getGetQuotesContentId()?.let {
            startActivity(
                MasterContentActivity.startingIntent(
                    it, this, getString(R.string.get_quote)
                )
            )
            overridePendingTransition(R.anim.activity_enter_from_right, R.anim.hold)
        }
    }

    /**
     * Refreshes the list of quotes
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Import (31) always refetches; quote detail (37) refetches only on RESULT_OK, so backing
        // out of a detail keeps the list as is.
        if ((requestCode == 31)
            || (requestCode == 37
                    && resultCode == Activity.RESULT_OK)
        ) {
            // only load the quotes if the master feature switch to load quote feature is enabled
            if (configManager.isQuoteEnabled()) {
                myQuotesViewModel.fetchMyQuotes()
            }
        }
    }

    override fun onDestroy() {
        rxEventBusSubscription?.dispose()
        rxEventBusSubscription = null
        super.onDestroy()
    }

    /**
     * @return The root container of the activity.
     */
    override val rootContainerId: Int get() {
        return R.id.fl_my_quotes_container
    }


    companion object
}
