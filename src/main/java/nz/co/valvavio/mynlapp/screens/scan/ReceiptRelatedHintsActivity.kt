/*
 * Shows one of two hint panels, chosen by the DisplayType extra: a sign-in/register prompt before
 * a receipt can be saved, or a confirmation after a receipt was saved. Callers start it for a
 * result through the companion helper. onCreate inflates the layout, then wireControls reads the
 * extra, wires the matching buttons and toggles the two panels. In the prompt mode, a bus
 * subscription closes the screen with RESULT_OK on login. In the saved mode, leaving by close,
 * back or the account link posts ReceiptSavedFinishEvent on the same bus.
 */
package nz.co.valvavio.mynlapp.screens.scan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents.LoggedInEvent
import com.drateza.coreui.bus.RxEvents.ReceiptSavedFinishEvent
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.SignUpEventTriggerParamValue
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

@AndroidEntryPoint
class ReceiptRelatedHintsActivity : AbstractBaseActivity() {
    private var mDisplayType: String? = null
    private var mClLoginOrRegister: ConstraintLayout? = null
    private var mLlReceiptSavedSuccessfully: LinearLayout? = null

    /**
     * Only the saved-success mode has an analytics name; every other mode reports an empty string.
     */
    override val analyticsName: String
        get() = if ("ReceiptSavedSuccessfully" == mDisplayType) {
            "Receipt Scanner - Save Success"
        } else {
            ""
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt_related_hints)

        // Must follow setContentView, since wireControls looks up views in the inflated layout.
        wireControls()
    }

    private fun wireControls() {
        mDisplayType = intent.getStringExtra("DisplayType")

        mClLoginOrRegister = findViewById(R.id.cl_login_or_register_before_save_receipt)
        mLlReceiptSavedSuccessfully = findViewById(R.id.ll_receipt_saved)

        // Any other DisplayType, or none, wires no buttons and leaves both panels as the layout
        // defines them.
        when (mDisplayType) {
            "LoginOrRegister" -> {
                initLoginOrRegisterUi()
            }
            "ReceiptSavedSuccessfully" -> {
                initReceiptSavedSuccessfullyUi()
            }
        }
    }

    private fun initLoginOrRegisterUi() {
        subscribeToEventBus()

        wireLoginOrRegisterControls()

        mClLoginOrRegister?.visibility = View.VISIBLE
        mLlReceiptSavedSuccessfully?.visibility = View.GONE
    }

    private fun initReceiptSavedSuccessfullyUi() {
        wireReceiptSavedSuccessfullyControls()

        mClLoginOrRegister?.visibility = View.GONE
        mLlReceiptSavedSuccessfully?.visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sign_in_prompt, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_close) {
            // Close posts the finish event first (saved mode only), then finishes, and still
            // passes the item on to super.
            postFinishEventIfNecessary()

            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun wireLoginOrRegisterControls() {
        findViewById<Button>(R.id.btn_receipt_save_signin)
                .setOnClickListener { showLogin(SignUpEventTriggerParamValue.SAVE_E_RECEIPTS) }

        findViewById<Button>(R.id.btn_receipt_save_register)
                .setOnClickListener { showRegistration(SignUpEventTriggerParamValue.SAVE_E_RECEIPTS) }
    }

    private fun wireReceiptSavedSuccessfullyControls() {
        findViewById<Button>(R.id.btn_scan_another_receipt)
                .setOnClickListener {
                    // Scanning another receipt returns RESULT_OK without posting
                    // ReceiptSavedFinishEvent.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

        findViewById<TextView>(R.id.tv_receipt_saved_successfully_and_go_to_account)
                .setOnClickListener {
                    openMyAccount()

                    postFinishEventIfNecessary()

                    finish()
                }
    }

    private fun subscribeToEventBus() {
        // Every bus event reaches this subscriber, but only LoggedInEvent acts, by returning
        // RESULT_OK and finishing. The disposable is kept in compositeSubscription.
        val disposable = RxEventBus.getInstance().eventBus
                .subscribe { o ->
                    if (o is LoggedInEvent) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
        compositeSubscription.add(disposable)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        postFinishEventIfNecessary()
    }

    private fun postFinishEventIfNecessary() {
        // mDisplayType stays null until wireControls runs, so before then nothing is posted.
        if ("ReceiptSavedSuccessfully" == mDisplayType) {
            RxEventBus.getInstance().post(ReceiptSavedFinishEvent())
        }
    }

    companion object {
        fun startReceiptReletedHintsActivity(activity: Activity?, flag: String, requestCode: Int) {
            val intent = Intent(activity, ReceiptRelatedHintsActivity::class.java)
            intent.putExtra("DisplayType", flag)
            // With a null activity the intent is still built, but nothing is started. requestCode
            // comes back in the caller's onActivityResult.
            activity?.startActivityForResult(intent, requestCode)
        }
    }
}
