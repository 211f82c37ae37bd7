/*
 * Lets the user import a quote by typing or scanning its barcode, then opens the quote's detail
 * screen. Typing Done in the input field, or retrying, feeds a barcode to
 * MyQuotesViewModel.fetchQuote. The activity observes two LiveData streams from that model: a
 * network state that switches between progress, error prompt and content, and the fetched quote,
 * which opens the detail screen and closes this one. A 404 swaps the form for a not-found panel, a
 * 403 shows a blocking dialog, and any other error goes to the inherited error handling.
 */
package nz.co.valvavio.mynlapp.screens.myquotes.activities

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import com.drateza.coreui.network.Status
import com.drateza.middleware.utils.getErrorData
import dagger.hilt.android.AndroidEntryPoint
import java.net.HttpURLConnection
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.myquotes.MyQuotesViewModel
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.utils.AlertDialogDisplayData
import nz.co.valvavio.mynlapp.utils.InitiateScannerHelper
import nz.co.valvavio.mynlapp.utils.ShowAlertDialogHelper

@AndroidEntryPoint
class ImportQuoteActivity : Hilt_ImportQuoteActivity() {
    /**
     * Assigned in initEditText during onCreate, so calls made before that point see null and do
     * nothing.
     */
    private var edtInputQuoteBarcode: EditText? = null
    private var clImportQuote: ConstraintLayout? = null
    private var llQuoteNotFound: LinearLayout? = null
    private var groupScanToImportQuote: Group? = null
    override val analyticsName = "Import quote"
    private val myQuotesViewModel by viewModels<MyQuotesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_import_quote)
        wireControls()
        subscribeUI(myQuotesViewModel)
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    private fun subscribeUI(model: MyQuotesViewModel) {
        model.myQuotesNetworkStateLiveData.observe(this, Observer { networkState ->
            when (networkState?.status) {
                Status.LOADING -> showProgressDialog()
                // A failed state that carries no throwable shows no prompt at all.
                Status.FAILED -> networkState.throwable?.let { showAppropriateErrorPrompt(it) }
                Status.SUCCESS -> showScreenContent()
                else -> {}
            }
        })

        // Each emitted quote opens its detail screen and then finishes this activity, so the
        // import screen is not left behind on the back stack.
        model.fetchedQuoteLiveData.observe(this, Observer { quote ->
            // 37: quote detail screen request code
            startActivityForResult(QuoteDetailActivity.startingIntentWith(this, quote), 37)
            overridePendingTransition(R.anim.activity_enter_from_right, R.anim.hold)
            finish()
        })
    }

    private fun showAppropriateErrorPrompt(throwable: Throwable) {
        hideProgressDialog()
        // An error with no code falls through to the else branch, the same as any status other
        // than 404 or 403.
        when (throwable.getErrorData().code?.toInt()) {
            HttpURLConnection.HTTP_NOT_FOUND -> {
                // The not-found panel replaces the whole import form; tryToImportAgain is what
                // brings the form back.
                llQuoteNotFound?.visibility = View.VISIBLE
                clImportQuote?.visibility = View.GONE
            }
            HttpURLConnection.HTTP_FORBIDDEN -> {
                llQuoteNotFound?.visibility = View.GONE
                // The dialog cannot be dismissed by tapping outside it. Its OK button clears the
                // input and reopens the keyboard so the user can enter another barcode.
                val alertDialogDisplayData = AlertDialogDisplayData(
                        title = getString(R.string.quote_can_not_be_added_prompt_title),
                        msg = getString(R.string.quote_can_not_be_added_prompt),
                        positiveTxt = getString(R.string.button_ok),
                        isCancelable = false,
                        onPositiveButtonClickedListener = DialogInterface.OnClickListener { _, _ ->
                            initEditTextAndKeyboard()
                        })
                val errorPrompt = ShowAlertDialogHelper.getOnlyPositiveButtonAlertDialog(this, alertDialogDisplayData)
                errorPrompt.show()
                ShowAlertDialogHelper.setAlertDialogPositiveButtonTextColor(errorPrompt, resources)
            }
            else -> {
                // If the current error action throws, the error is still shown, as a snackbar.
                try {
                    currentErrorAction.accept(throwable)
                } catch (e: Exception) {
                    showSnackBarError(throwable)
                }
            }
        }
    }

    override val rootContainerId get() = R.id.cl_import_quote_container

    override fun hideKeyboard() {
        // The keyboard is hidden only once the input field exists, because its window token is
        // needed.
        edtInputQuoteBarcode?.let {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    private fun wireControls() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        llQuoteNotFound = findViewById(R.id.ll_quote_not_found_container)
        clImportQuote = findViewById(R.id.cl_import_quote_container)
        groupScanToImportQuote = findViewById(R.id.group_scan_to_import_quote)
        initEditText()
        findViewById<Button>(R.id.btn_scan_quote_barcode).setOnClickListener {
            hideKeyboard()
            InitiateScannerHelper.initiateQuoteBarcodeScanner(this, configManager)
        }
        findViewById<TextView>(R.id.tv_no_quote_found_retry).setOnClickListener { tryToImportAgain() }
        // Retries first, then sets the error action back to fullScreenErrorAction for the next
        // failure.
        errorResolveButton?.setOnClickListener {
            tryToImportAgain()
            currentErrorAction = fullScreenErrorAction
        }
    }

    private fun initEditText() {
        edtInputQuoteBarcode = findViewById<EditText>(R.id.edt_quote_barcode).apply {
            isFocusableInTouchMode = true
            requestFocus()
            // Returns true only when a barcode was sent. A blank field shows a toast and returns
            // false, as do all other editor actions.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (text.isNullOrBlank()) {
                        Toast.makeText(this@ImportQuoteActivity, getString(R.string.quote_barcode_empty_prompt), Toast.LENGTH_SHORT).show()
                    } else {
                        // Input that already starts with "Q-", such as "Q-123", is sent as typed.
                        // Any other input, such as "123", is formatted with the
                        // quote_barcode_template string first.
                        val barcode = if (text.startsWith("Q-")) text.toString() else getString(R.string.quote_barcode_template, text.toString())
                        myQuotesViewModel.fetchQuote(barcode)
                        hideKeyboard()
                        return@setOnEditorActionListener true
                    }
                }
                false
            }
        }
    }

    /**
     * Hides the not-found panel, shows the form again and gives it an empty, focused field.
     */
    private fun tryToImportAgain() {
        llQuoteNotFound?.visibility = View.GONE
        showScreenContent()
        initEditTextAndKeyboard()
    }

    private fun initEditTextAndKeyboard() {
        edtInputQuoteBarcode?.setText("")
        edtInputQuoteBarcode?.requestFocus()
        showKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the scanner option always matches the current value of
        // isQuoteScannerEnabled.
        showKeyboard()
        toggleScanToImportQuoteGroup()
    }

    private fun toggleScanToImportQuoteGroup() {
        if (configManager.isQuoteScannerEnabled()) {
            groupScanToImportQuote?.visibility = View.VISIBLE
        } else {
            groupScanToImportQuote?.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For either request code the input is cleared. The activity closes only when the
        // returning screen reports RESULT_OK.
        if (requestCode == 37 || requestCode == 41) {
            edtInputQuoteBarcode?.setText("")
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }
}
