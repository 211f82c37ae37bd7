/*
 * Hosts a screen for creating or editing a delivery address: the form is drawn in Compose, while
 * state and network work live in AddressEditDetailViewModel. onCreate fills the view model from
 * the saved bundle after recreation, or from the launching intent otherwise, then decides what the
 * screen opens with. LiveData observers show or hide the progress dialog, show errors in a
 * snackbar, and on a successful save return a result and finish. Results from the address and
 * suburb search screens come back through onActivityResult into the view model, and
 * onSaveInstanceState writes the keys that onCreate reads back.
 */
package nz.co.valvavio.mynlapp.screens.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import com.drateza.feature.addresses.ui.AddressEditDetailViewModel
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.domain.ErrorData
import com.drateza.middleware.models.domain.Suburb
import com.drateza.middleware.models.response.containers.StoredAddressesContainer
import com.drateza.middleware.networking.Status
import com.drateza.middleware.utils.getErrorData
import com.synovo.common.extensions.lower
import com.synovo.common.utils.PhoneNumberHelper
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.widgets.ErrorWidget
import nz.co.valvavio.mynlapp.shared.WHSnackbar
import nz.co.valvavio.mynlapp.theme.NlTheme

/**
 * wireControls must run before the observers or the menu callbacks touch the lateinit views, and
 * onCreate calls it first for that reason.
 */
@AndroidEntryPoint
class AddressDetailsActivity() : Hilt_AddressDetailsActivity() {

    // Field views
    private lateinit var mainContainer: View
    private lateinit var progressBar: View
    private lateinit var addressDetailsContainer: View
    private lateinit var errorWidget: ErrorWidget
    private lateinit var saveToolBarButton: Button
    private lateinit var addressDetailEditScreenContent: ComposeView
    /**
     * onCreate replaces this default with the saved or intent value, which may be null. done
     * compares it with "fromQuoteCheckout" to pick which result to return.
     */
    private var source: String? = "fromCartCheckout"

    /**
     * onCreate rewrites this view model's fields on every creation, either from the bundle or from
     * the intent.
     */
    internal val addressEditDetailViewModel by viewModels<AddressEditDetailViewModel>()

    /**
     * The screen name sent to Firebase in onResume comes from getAnalyticsScreenName, not from
     * this value.
     */
    override val analyticsName: String get() {
        return "Create address"
    }

    /**
     * The mode decides the name. A non-empty SELECTED_ADDRESS_ID extra on the launching intent
     * means editing; otherwise the manual-entry flag means creating; otherwise the user is
     * searching.
     */
    private fun getAnalyticsScreenName(): String {
        return when {
            !intent.getStringExtra("SELECTED_ADDRESS_ID").isNullOrEmpty() -> {
                "delivery address editor"
            }
            addressEditDetailViewModel.enterAddressManually -> {
                "delivery address creator"
            }
            else -> {
                "delivery address search"
            }
        }
    }

    /**
     * Sent as the pageType parameter with every screen event in onResume.
     */
    private val pageType = "account"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_details)
        wireControls()

        // A non-null bundle means the activity is being recreated, so saved values are used.
        // fromCheckout is still read from the intent in this branch.
        if (savedInstanceState != null) {
            source = savedInstanceState.getString("addressDetailsSource")

            val suggestion = savedInstanceState.getString("ADDRESS_SUGGESTION")
            suggestion?.let { addressEditDetailViewModel.addressSuggestion = it }

            // The null check means a missing key leaves any value already held by the view model
            // in place instead of overwriting it with null.
            if (savedInstanceState.getParcelable<Parcelable>("ADDRESS_DETAILS") != null) {
                addressEditDetailViewModel.addressDetailsNZPost = savedInstanceState.getParcelable("ADDRESS_DETAILS")
            }

            addressEditDetailViewModel.enterAddressManually = savedInstanceState.getBoolean("enter_address_manually", false)
            addressEditDetailViewModel.providedAddresses = savedInstanceState.getParcelable("CURRENT_ADDRESSES")
            addressEditDetailViewModel.selectedAddressId = savedInstanceState.getString("SELECTED_ADDRESS_ID")
            addressEditDetailViewModel.fromCheckout = intent.getBooleanExtra("IS_FROM_CHECKOUT", false)

            // Set address
            val suppliedAddress =
                addressEditDetailViewModel.providedAddresses?.addresses?.firstOrNull { address: AddressDetailsModel ->
                    address.addressId == addressEditDetailViewModel.selectedAddressId
                }
            // The address being edited is the first provided address whose id equals
            // selectedAddressId. For example, ids [a1, b2] with b2 selected give the b2 entry. If
            // there is no list, no id or no match, the value is null and the screen acts as a
            // create flow.
            addressEditDetailViewModel.suppliedAddress = suppliedAddress
        } else {
            // Only the intent path is guarded; without an intent the view model keeps whatever
            // values it already held.
            if (intent != null) {
                source = intent.getStringExtra("addressDetailsSource")
                addressEditDetailViewModel.enterAddressManually = intent.getBooleanExtra("enter_address_manually", false)
                addressEditDetailViewModel.providedAddresses = intent.getParcelableExtra("CURRENT_ADDRESSES")
                addressEditDetailViewModel.selectedAddressId = intent.getStringExtra("SELECTED_ADDRESS_ID")
                addressEditDetailViewModel.fromCheckout = intent.getBooleanExtra("IS_FROM_CHECKOUT", false)

                //Set address
                val suppliedAddress =
                    addressEditDetailViewModel.providedAddresses?.addresses?.firstOrNull { address: AddressDetailsModel ->
                        address.addressId == addressEditDetailViewModel.selectedAddressId
                    }
                addressEditDetailViewModel.suppliedAddress = suppliedAddress
            }
        }
        // Set on both paths, so a new address gets a null current id.
        addressEditDetailViewModel.currentAddressId = addressEditDetailViewModel.selectedAddressId

        // The branches are checked in this order: editing an existing address wins, then restored
        // address details, then a restored manual-entry mode is kept, then a missing suggestion
        // opens the search screen (request 105), and otherwise the suggestion is looked up.
        when {
            addressEditDetailViewModel.suppliedAddress != null -> {
                addressEditDetailViewModel.showSuppliedAddress()
                // The edit title and the menu refresh apply only when an existing address is
                // shown. invalidateOptionsMenu makes onPrepareOptionsMenu run again.
                title = "Edit Address"
                invalidateOptionsMenu()
            }
            addressEditDetailViewModel.addressDetailsNZPost != null -> {
                addressEditDetailViewModel.showNZPostAddress()
            }
            // Unit keeps the restored manual form instead of opening the search screen on top of
            // it.
            savedInstanceState != null && addressEditDetailViewModel.enterAddressManually -> Unit
            addressEditDetailViewModel.addressSuggestion.isNullOrBlank() -> {
                // The search result comes back in onActivityResult under request 105.
                startActivityForResult(Intent(this, AddressSearchActivity::class.java), 105)
            }
            else -> {
                addressEditDetailViewModel.fetchNzPostAddressDetails()
            }
        }

        // Observers are attached after the initial fetch may have started. LiveData delivers its
        // latest value to a new observer once the activity is started, so that state is still
        // shown.
        subscribeToViewModel()
    }

    private fun subscribeToViewModel() {
        // A failure's errorDescription is wrapped in a Throwable so it goes through the same
        // ErrorData conversion as other errors.
        addressEditDetailViewModel.fetchAddressStateLiveData.observe(this) { networkResult ->
            when (networkResult.status) {
                Status.SUCCESS -> {
                    hideProgressDialog()
                }
                Status.FAILED -> {
                    hideProgressDialog()
                    showErrors(Throwable(networkResult.errorDescription))
                }
                Status.LOADING -> {
                    showProgressDialog()
                }
                else -> {
                }
            }
        }

        // A successful save or delete hands the view model's providedAddresses to done, which
        // returns a result and finishes.
        addressEditDetailViewModel.saveAndDeleteAddressStateLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgressDialog()
                    done(addressEditDetailViewModel.providedAddresses)
                }
                Status.FAILED -> {
                    hideProgressDialog()
                    showErrors(Throwable(it.errorDescription))
                }
                Status.LOADING -> {
                    showProgressDialog()
                }
                else -> Unit
            }
        }

        // Any emission shows the prefix toast; the emitted value itself is ignored.
        addressEditDetailViewModel.showContactNumberErrorLiveData.observe(this) {
            showContactNumberError()
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.address_details, menu)
        return true
    }

    /**
     * The delete item is hidden and the save button shown on every prepare, including after
     * invalidateOptionsMenu.
     */
    public override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_delete)?.isVisible = false
        saveToolBarButton.visibility = View.VISIBLE
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Two results are possible. A quote-checkout source with an address being edited returns that
     * address under code 20031. Every other case returns the container under code 1004. For
     * example, source "fromQuoteCheckout" with a null suppliedAddress still takes the 1004 path.
     */
    private fun done(storedAddressesContainer: StoredAddressesContainer?) {
        val addressDetails = addressEditDetailViewModel.suppliedAddress
        if (source.equals("fromQuoteCheckout") && addressDetails != null) {
            saveAddressDetailsForQuoteCheckout(addressDetails)
        } else {
            val resultIntent = Intent()
            resultIntent.putExtra("STORED_ADDRESS_CONTAINER", storedAddressesContainer)
            setResult(1004, resultIntent)
            finish()
        }
    }

    private fun wireControls() {
        // Up navigation is enabled only when an action bar exists.
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        mainContainer = findViewById(R.id.main_container)
        saveToolBarButton = findViewById(R.id.btn_save)
        progressBar = findViewById(R.id.progress_bar)
        addressDetailsContainer = findViewById(R.id.address_details_container)
        errorWidget = findViewById(R.id.error_widget)
        // The button label depends on login state, but the click always calls saveAddress.
        saveToolBarButton.text = if (appSession.isLoggedIn) getString(R.string.save) else getString(R.string.done)
        addressDetailEditScreenContent = findViewById(R.id.compose_address_detail_edit_screen)
        // The Compose content receives this activity, so it can reach the view model and
        // openSuburbSearchActivity.
        addressDetailEditScreenContent.setContent {
            NlTheme { AddressDetailsContent(this@AddressDetailsActivity)() }
        }
        saveToolBarButton.setOnClickListener { addressEditDetailViewModel.saveAddress() }
    }

    /**
     * Internal so the Compose content can start the suburb search; the result comes back under
     * request 106.
     */
    internal fun openSuburbSearchActivity() {
        startActivityForResult(Intent(this, SuburbSearchActivity::class.java), 106)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            105 -> {
                // Cancelling the search cancels this screen too, since there is no address to
                // edit.
                if (resultCode == RESULT_CANCELED) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
                if (resultCode == RESULT_OK) {
                    val suggestion = data?.getStringExtra("ADDRESS_SUGGESTION")
                    addressEditDetailViewModel.addressSuggestion = suggestion

                    // A blank or missing suggestion switches to manual entry and returns before
                    // the super call.
                    if (suggestion.isNullOrBlank()) {
                        addressEditDetailViewModel.enterAddressManually = true
                        return
                    } else {
                        addressEditDetailViewModel.fetchNzPostAddressDetails()
                    }
                }
                // Result code 1010 from the search screen also selects manual entry.
                if (resultCode == 1010) {
                    addressEditDetailViewModel.enterAddressManually = true
                    return
                }
            }

            106 -> {
                if (resultCode == RESULT_OK) {
                    // A missing or null suburb extra leaves the current suburb unchanged.
                    val suburbSuggestion = data?.getParcelableExtra<Suburb?>("SUBURB_SUGGESTION")
                    suburbSuggestion?.let {
                        addressEditDetailViewModel.updateSuburbSuggestion(it)
                    }
                }
            }
        }
        // Reached for every request except the two early returns above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the dialog so it does not outlive the activity's window.
        hideProgressDialog()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nullable values are written only when present, matching the null-guarded reads in
        // onCreate.
        if (addressEditDetailViewModel.addressSuggestion != null) {
            outState.putString("ADDRESS_SUGGESTION", addressEditDetailViewModel.addressSuggestion)
        }
        if (addressEditDetailViewModel.addressDetailsNZPost != null) {
            outState.putParcelable("ADDRESS_DETAILS", addressEditDetailViewModel.addressDetailsNZPost)
        }
        if (addressEditDetailViewModel.suppliedAddress != null) {
            outState.putParcelable("ADDRESS_DETAILS_MODEL", addressEditDetailViewModel.suppliedAddress)
        }
        // Always written, so a restore reads false only when manual entry was off.
        outState.putBoolean("enter_address_manually", addressEditDetailViewModel.enterAddressManually)
        // Keys read back in onCreate when restoring
        outState.putString("addressDetailsSource", source)
        outState.putParcelable("CURRENT_ADDRESSES", addressEditDetailViewModel.providedAddresses)
        outState.putString("SELECTED_ADDRESS_ID", addressEditDetailViewModel.selectedAddressId)
        super.onSaveInstanceState(outState)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button behaves like the back button.
                onBackPressed()
                return true
            }
            R.id.action_close -> {
                // Closing returns result code 1000 and finishes.
                setResult(1000)
                finish()
            }
            R.id.action_delete -> {
                // The view model owns the delete confirmation; a confirmed delete reports back
                // through saveAndDeleteAddressStateLiveData.
                addressEditDetailViewModel.showDeleteConfirmation()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The address goes back under the extra "guestQuoteDeliveryDetails" with code 20031.
     */
    private fun saveAddressDetailsForQuoteCheckout(addressDetailsModel: AddressDetailsModel) {
        val resultIntent = Intent()
        resultIntent.putExtra("guestQuoteDeliveryDetails", addressDetailsModel)
        setResult(20031, resultIntent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning from the search screens logs the screen again
        // under the name for the current mode.
        analytics.firebaseTracker().trackFirebaseScreen(
            getAnalyticsScreenName().lower(),
            this,
            Bundle().apply {
                putString("pageType", pageType)
            }
        )
    }

    private fun showContactNumberError() {
        // The accepted prefixes are joined with ", " into the message.
        val couldntAddPhoneMessage: String =
            String.format("Contact number should start with either of %s", TextUtils.join(", ", PhoneNumberHelper.PHONE_PREFIXES))
        Toast.makeText(this, couldntAddPhoneMessage, Toast.LENGTH_SHORT).show()
    }

    private fun showErrors(throwable: Throwable) {
        // getErrorData turns the throwable into ErrorData, whose getUiMessage supplies the
        // snackbar text.
        val errorData = throwable.getErrorData()
        showErrors(errorData)
    }

    private fun showErrors(errorData: ErrorData) {
        // runOnUiThread means this can be called from any thread.
        runOnUiThread { WHSnackbar.make(mainContainer, errorData.getUiMessage(), 0).show() }
    }

    companion object {
        /**
         * Only the source is set here. With no other extras, manual entry is off and no address id
         * is selected, so the screen opens in create mode and starts the address search.
         */
        fun startingIntentWith(context: Context, source: String?): Intent {
            val intent = Intent(context, AddressDetailsActivity::class.java)
            intent.putExtra("addressDetailsSource", source)
            return intent
        }
    }
}
