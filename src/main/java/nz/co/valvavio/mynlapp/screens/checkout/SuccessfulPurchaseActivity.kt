/*
 * Confirms a completed purchase by showing the order id from the launching intent and reporting
 * the screen to Firebase on each resume. For logged-in users, it also adds a purchase survey
 * fragment 3000 ms after creation. onCreate stores the id before wireControls formats it. The
 * close icon and the overlay exit both send the user to the main screen, and the close menu item
 * finishes the activity.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.drateza.analytics.firebase.FirebaseAnalytics
import com.drateza.middleware.AppConfig
import com.synovo.common.extensions.lower

import nz.co.valvavio.mynlapp.R

class SuccessfulPurchaseActivity : Hilt_SuccessfulPurchaseActivity(), OnlineOverlayActionListener {

    private var closeView: ImageView? = null

    /**
     * Null when the intent lacks the extra, and an empty string only when there is no intent at
     * all.
     */
    private var orderId: String? = null

    private var orderNumber: TextView? = null

    override val analyticsName: String = "thank you"

    /**
     * Sent as the pageType parameter with every screen-view event.
     */
    private val pageType: String = "payment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id must be read before wireControls runs, because wireControls formats the order
        // number from it.
        if (intent != null) {
            this.orderId = intent.getStringExtra("EXTRA_ORDER_ID")
        } else {
            this.orderId = ""
        }
        setContentView(R.layout.activity_successful_payment)
        wireControls()
        showTransition()
    }

    override fun onResume() {
        super.onResume()
        val firebaseAnalytics: FirebaseAnalytics = analytics.firebaseTracker()
        // The screen is tracked under analyticsName passed through lower(), and the bundle adds
        // pageType.
        val lower = analyticsName.lower()
        val bundle = Bundle()
        bundle.putString("pageType", this.pageType)
        firebaseAnalytics.trackFirebaseScreen(lower, this, bundle)
    }

    // Logged-in users get the purchase survey after a short delay.
    private fun showTransition() {
        if (isLoggedIn()) {
            // The callback runs on the main thread. The isFinishing check stops the survey from
            // being added if the screen was closed during the wait.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isFinishing) {
                    showSurveyFragment()
                }
            }, 3000L)
        }
    }

    private fun showSurveyFragment() {
        // Returns without doing anything when the survey config or its purchase URL is missing.
        val surveyUrls: AppConfig.SurveyUrls? = configManager.getSurveyUrls()
        if (surveyUrls == null) {
            return
        }
        val purchase = surveyUrls.purchase ?: return
        val fragmentSurvey = CheckoutSurveyFragment.newInstance(purchase)
        val frameLayout = findViewById<FrameLayout>(R.id.fl_fragment_container)
        if (frameLayout != null) {
            // The container is made visible before the duplicate check, so a restored survey is
            // shown as well.
            frameLayout.visibility = View.VISIBLE
        }
        // After a re-creation the fragment manager has already restored the survey shown before.
        if (supportFragmentManager.findFragmentById(R.id.fl_fragment_container) != null) {
            return
        }
        // commitAllowingStateLoss lets the add go through even if the delayed callback fires after
        // the activity has saved its state.
        supportFragmentManager.beginTransaction().add(R.id.fl_fragment_container, fragmentSurvey).setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).commitAllowingStateLoss()
    }

    /**
     * When the menu is built for the view with id order_number, it copies the orderNumber field's
     * text, not v's own text, and adds one entry announcing the copy. Other views get the default
     * menu.
     */
    override fun onCreateContextMenu(contextMenu: ContextMenu, v: View, contextMenuInfo: ContextMenu.ContextMenuInfo) {
        if (v is TextView && v.id == R.id.order_number) {
            contextMenu.add(0, v.id, 0, "Order Number copied")
            val systemService = getSystemService("clipboard") as ClipboardManager
            systemService.setText(this.orderNumber?.text)
            return
        }
        super.onCreateContextMenu(contextMenu, v, contextMenuInfo)
    }

    private fun wireControls() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        this.orderNumber = findViewById(R.id.tv_order_number)
        val imageView = findViewById<ImageView>(R.id.iv_close)
        // The close icon sends the user to the main screen with the home action.
        imageView.setOnClickListener {
            goToMain("nz.co.thewarehouse.wow.MainActivity.ACTION_HOME")
        }
        this.closeView = imageView
        val str = this.orderId
        // When orderId is null, the view keeps its layout text. An empty string from a missing
        // intent is still formatted into the string resource.
        if (str != null) {
            val textView = this.orderNumber
            if (textView == null) {
                return
            }
            textView.text = getString(R.string.order_number_information, str)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_close) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onOnlineOverlayExit() {
        // The reload flag is set first, so it is already true when goToMain runs.
        appSession.shouldReloadHomeScreen = true
        goToMain("nz.co.thewarehouse.wow.MainActivity.ACTION_HOME")
    }

    companion object {
        /**
         * Only a non-null, non-empty id is put into the extras. For null or "", the activity reads
         * null and leaves the order number view untouched.
         */
        fun getIntent(context: Context, orderId: String?): Intent {
            val intent = Intent(context, SuccessfulPurchaseActivity::class.java)
            if (orderId != null) {
                if (orderId.length > 0) {
                    intent.putExtra("EXTRA_ORDER_ID", orderId)
                }
            }
            return intent
        }
    }
}
