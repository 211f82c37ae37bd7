/*
 * Shows a thank-you screen with the intent's order id in bold, and wires buttons to go home, send
 * feedback or open the store listing. A close menu item finishes the activity. wireControls binds
 * orderNumber before onCreate fills the view or hides it.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

class ThankYouActivity : AbstractBaseActivity() {

    private var orderNumber: TextView? = null

    override val analyticsName: String
        get() = "Thank you"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val orderId: String?
        if (intent != null) {
            orderId = intent.getStringExtra("EXTRA_ORDER_ID")
        } else {
            orderId = null
        }
        setContentView(R.layout.activity_thank_you)
        wireControls()
        // TextUtils.isEmpty treats both a null id and an empty id as missing, and in that case the
        // label is hidden.
        if (!TextUtils.isEmpty(orderId)) {
            val stringBuilder = SpannableStringBuilder("Order Number: ")
            val orderNumberLabelStartIndex = stringBuilder.length
            stringBuilder.append(orderId.toString())
            val orderNumberLabelEndIndex = stringBuilder.length
            // Only the id is made bold. "Order Number: " is 14 characters, so with id "123" the
            // span covers indices 14 to 17.
            stringBuilder.setSpan(StyleSpan(Typeface.BOLD), orderNumberLabelStartIndex, orderNumberLabelEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.orderNumber?.text = stringBuilder
            this.orderNumber?.visibility = View.VISIBLE
            return
        }
        this.orderNumber?.visibility = View.GONE
    }

    override fun onCreateContextMenu(contextMenu: ContextMenu, v: View, contextMenuInfo: ContextMenu.ContextMenuInfo) {
        if (v is TextView && v.id == R.id.order_number) {
            contextMenu.add(0, v.id, 0, "Order Number copied")
            val clipBoard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The !! relies on wireControls having bound orderNumber during onCreate.
            clipBoard.setText(this.orderNumber!!.text)
            return
        }
        super.onCreateContextMenu(contextMenu, v, contextMenuInfo)
    }

    private fun wireControls() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        this.orderNumber = findViewById(R.id.order_number)
        val btnGoToHome = findViewById<View>(R.id.btn_go_to_home)
        btnGoToHome.setOnClickListener {
            goToMain("nz.co.thewarehouse.wow.MainActivity.ACTION_HOME")
        }
        findViewById<View>(R.id.send_feedback).setOnClickListener {
            openAppFeedback()
        }
        findViewById<View>(R.id.rate_app).setOnClickListener {
            openPlayStoreDetails()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.thank_you, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_close) {
            // After finishing, the item is still passed to the base class handler, and that
            // handler's result is returned.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
