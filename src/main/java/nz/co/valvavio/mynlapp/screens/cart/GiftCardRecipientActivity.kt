/*
 * Lets the user enter or edit a gift card recipient's name, email and personal message, prefilled
 * from the launching intent's extras. On confirm, the input is checked. Without a shipmentId, the
 * details are returned to the caller as an activity result. With a shipmentId, they are saved
 * through CheckoutViewModel, and the operation's LiveData drives a progress dialog. Success closes
 * the screen after one second. Failure shows the error, then dismisses the dialog after four
 * seconds and leaves the form open for another try.
 */
package nz.co.valvavio.mynlapp.screens.cart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.MenuItem
import androidx.activity.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.drateza.analytics.Analytics
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.domain.ErrorData
import com.drateza.middleware.models.request.DigitalDeliveryDetailsDto
import com.drateza.middleware.utils.getErrorData
import com.synovo.common.extensions.lower
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.databinding.ActivityGiftCardRecipientBinding
import nz.co.valvavio.mynlapp.dialogs.ProductOperationDialog
import nz.co.valvavio.mynlapp.screens.checkout.CartOperation
import nz.co.valvavio.mynlapp.screens.checkout.CartOperationContext
import nz.co.valvavio.mynlapp.screens.checkout.CheckoutViewModel
import timber.log.Timber
import androidx.appcompat.app.AppCompatActivity

/**
 * Hilt fills the injected fields during super.onCreate, so analytics and configManager can only be
 * read from then on.
 */
@AndroidEntryPoint
class GiftCardRecipientActivity : Hilt_GiftCardRecipientActivity() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var configManager: ConfigManager

    private lateinit var binding: ActivityGiftCardRecipientBinding
    /**
     * Lower-cased and sent with pageType as the screen event on every onResume.
     */
    private val analyticsScreenName = "giftcard recipient activity"
    private val pageType = "giftcard"
    private val checkoutViewModel: CheckoutViewModel by viewModels()

    /**
     * Read once from the intent extras in initParam and never written again.
     */
    private var existingName: String? = null
    private var existingEmail: String? = null
    private var existingMessage: String? = null
    /**
     * Decides on confirm whether the details are returned to the caller or saved through the view
     * model.
     */
    private var shipmentId: String? = null
    /**
     * Stays null until the first LOADING emission. It is kept so a later SUCCESS or FAILED result
     * updates and dismisses the same dialog that LOADING showed.
     */
    private var updatingDetailsDialog: ProductOperationDialog? = null
    private var isObservingSave = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before initParam, which writes the prefilled values into its
        // views.
        binding = ActivityGiftCardRecipientBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Toolbar, Up button etc..
        setSupportActionBar(binding.recipientToolbar)
        supportActionBar?.let { supportActionBar ->
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.title = getString(R.string.gift_card_recipient)
        }

        // param
        initParam()

        // Both confirm buttons run the same validation and save path.
        binding.btnConfirmUpdateBig.setOnClickListener { doUpdate() }
        binding.btnConfirmUpdate.setOnClickListener { doUpdate() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one logs the screen
        // again.
        analytics.firebaseTracker().trackFirebaseScreen(
            screenName = analyticsScreenName.lower(),
            activity = this,
            params = Bundle().apply { putString("pageType", pageType) }
        )
    }

    private fun initParam() {
        shipmentId = intent.extras?.getString("shipmentId")
        existingName = intent.extras?.getString("name")
        existingEmail = intent.extras?.getString("email")
        existingMessage = intent.extras?.getString("message")

        // Set edit text field input configuration
        binding.editRecipientName.editText?.apply {
            // Filters are set before setText, so the filters also limit a prefilled value, not
            // only typed input.
            filters = arrayOf(InputFilter.LengthFilter(configManager.getFieldValidations().maxNameLength))
            setText(existingName)
        }
        binding.editRecipientEmail.editText?.apply {
            filters = arrayOf(InputFilter.LengthFilter(configManager.getFieldValidations().maxEmailLength))
            setText(existingEmail)
        }
        binding.editPersonalisedMessage.setText(existingMessage)

        // Update button name
        if (!existingName.isNullOrEmpty() || !existingEmail.isNullOrEmpty()) {
            binding.btnConfirmUpdateBig.text = getString(R.string.gift_card_recipient_update)
            binding.btnConfirmUpdate.text = getString(R.string.gift_card_recipient_update)
        }
    }

    /**
     * Toolbar menu item selection logic
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the Up arrow enabled in onCreate, and it behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            // Go back
            onBackPressed()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    private fun doUpdate() {
        val modifiedName = binding.editRecipientName.editText?.text.toString()
        val modifiedEmail = binding.editRecipientEmail.editText?.text.toString()
        val modifiedMessage = binding.editPersonalisedMessage.text.toString()

        // validate modified details
        if (modifiedName.isEmpty() && modifiedEmail.isEmpty()) {
            // Name and email empty, warn user
            val title = getString(R.string.gift_card_recipient_details_error_title)
            val message = getString(R.string.gift_card_recipient_details_error_message)
            showMessageDialog(title, message)
            return
        } else {
            // Name or email not empty, validate details
            val validateName = ValidationHelper.validateFullName(modifiedName)
            if (validateName.message != null) {
                val title = getString(R.string.gift_card_recipient_name)
                showMessageDialog(title, validateName.message)
                return
            }
            val validateEmail = ValidationHelper.validateEmail(
                modifiedEmail,
                configManager.getFieldValidations().maxEmailLength
            )
            if (validateEmail.message != null) {
                val title = getString(R.string.gift_card_recipient_email)
                showMessageDialog(title, validateEmail.message)
                return
            }
        }

        // shipmentId may be null here. The same object is either returned to the caller or sent to
        // the view model.
        val details = DigitalDeliveryDetailsDto(shipmentId, modifiedEmail, modifiedName, modifiedMessage)
        // Update digital delivery details
        if (shipmentId.isNullOrEmpty()) {
            // no shipmentId, hand the details back to the caller
            val resultIntent = Intent()
            // The caller reads the details under this key together with RESULT_OK.
            resultIntent.putExtra("digitalDeliveryDetailsDto", details)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } else {
            saveDetailsAndObserve(details)
        }
    }

    private fun saveDetailsAndObserve(details: DigitalDeliveryDetailsDto) {
        // Tags this request, so the shared observer reacts only to emissions for digital delivery
        // details and ignores other cart operations on the same LiveData.
        val cartOperation = CartOperationContext(CartOperation.SET_DIGITAL_DELIVERY_DETAIL)
        // The observer is attached only on the first call, so a later confirm reuses it and does
        // not replay an earlier result.
        if (!isObservingSave) checkoutViewModel.checkoutOperationLiveData.observe(this) {
            val cartOperationContext = it.second
            if (cartOperationContext?.cartOperation == CartOperation.SET_DIGITAL_DELIVERY_DETAIL) {
                // Statuses other than LOADING, FAILED and SUCCESS are ignored.
                when (it.first.status) {
                    Status.LOADING -> showUpdatingDetailsProgress()
                    Status.FAILED -> {
                        Timber.e("ERROR while updating recipient's details")
                        // Falls back to the generic error when there is no throwable or no error
                        // data can be read from it.
                        updatingDetailsError(it.first.throwable?.getErrorData() ?: ErrorData.genericError)
                    }
                    Status.SUCCESS -> {
                        updatingDetailsSuccess()
                    }
                    else -> {
                    }
                }
            }
        }
        // The observer is attached before the save starts, so the LOADING emission from this call
        // reaches it.
        isObservingSave = true
        checkoutViewModel.saveDigitalDeliveryDetails(details, cartOperation)
    }

    private fun showUpdatingDetailsProgress() {
        val messageWarn = getString(R.string.updating_recipient_details)
        val messageError = getString(R.string.updating_recipient_details_error)
        val messageSuccess = getString(R.string.updating_recipient_details_success)
        // Each LOADING emission builds a new dialog and replaces the stored reference, so later
        // success or failure calls go to the newest one.
        updatingDetailsDialog = ProductOperationDialog.newInstance(
            productImageUrl = null,
            message = messageWarn,
            errorMessage = messageError,
            successMessage = messageSuccess
        )
        updatingDetailsDialog?.show(supportFragmentManager, ProductOperationDialog::class.java.simpleName)
    }

    private fun updatingDetailsSuccess() {
        updatingDetailsDialog?.success()
        // After a 1000 ms delay the screen finishes without calling setResult, unlike the path
        // without a shipmentId, which returns RESULT_OK.
        Handler(Looper.getMainLooper()).postDelayed({
            hideUpdatingDetailsProgress()
            finish()
        }, 1000L) // autoCancel 1 second to make sure the animation is played
    }

    private fun updatingDetailsError(errors: ErrorData) {
        updatingDetailsDialog?.failure(errors.getUiMessage())
        // The activity is not finished here, so the form stays open for another confirm once the
        // dialog is dismissed after 4000 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            hideUpdatingDetailsProgress()
        }, 4000L) // autoCancel after 4 seconds so the error can be read
    }

    private fun hideUpdatingDetailsProgress() {
        // dismissAllowingStateLoss lets the delayed callbacks dismiss the dialog even if the
        // activity state has already been saved by then.
        updatingDetailsDialog?.dismissAllowingStateLoss()
    }

    /**
     * The OK button has no listener, so pressing it only closes the dialog.
     */
    private fun showMessageDialog(title: String, message: String?) {
        MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.button_ok, null)
            .show()
    }

    companion object

}
