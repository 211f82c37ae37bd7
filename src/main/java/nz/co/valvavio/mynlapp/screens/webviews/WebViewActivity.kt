/*
 * Hosts a web page screen with a toolbar, a progress bar, continue buttons and an error widget,
 * and leaves the analytics names and the content to subclasses. onCreate inflates the layout and
 * wires the views, so subclasses may use the protected views only after super.onCreate returns. A
 * subclass sets customContent and then calls initUI to render its HTML text. showErrors can be
 * called from any thread. onResume reports the screen to both analytics trackers using
 * analyticsName, analyticsScreenName and pageType.
 */
package nz.co.valvavio.mynlapp.screens.webviews

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.drateza.middleware.models.domain.CustomContent
import com.drateza.middleware.models.domain.ErrorData
import com.synovo.common.extensions.lower
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.widgets.ErrorWidget
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

abstract class WebViewActivity: AbstractBaseActivity() {

    protected abstract val analyticsScreenName: String
    /**
     * Sent as the "pageType" value with the Firebase screen event, and subclasses can override it.
     */
    protected open val pageType: String = "webview"

    protected var customContent: CustomContent? = null

    protected lateinit var mWebview: WebView
    protected lateinit var progressBar: ProgressBar
    protected lateinit var btnContinue: Button
    protected lateinit var btnContinueBigContainer: LinearLayout
    protected lateinit var btnContinueBig: Button

    private lateinit var mErrorWidget: ErrorWidget

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        wireControls()
    }

    override fun onDestroy() {
        // The activity's subscriptions are cleared before the base teardown runs.
        compositeSubscription.clear()
        super.onDestroy()
    }

    abstract override val analyticsName: String

    private fun wireControls() {
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        if (supportActionBar!=null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        mWebview = findViewById(R.id.webview)
        progressBar = findViewById(R.id.progress_bar)
        btnContinue = findViewById(R.id.btn_continue)
        btnContinueBigContainer = findViewById(R.id.btn_continue_big_container)
        btnContinueBig = findViewById(R.id.btn_continue_big)
        mErrorWidget = findViewById(R.id.error_widget)

        mWebview.isVerticalScrollBarEnabled = false
        mWebview.isHorizontalScrollBarEnabled = false
        // The page stays invisible while it loads and the bar shows the progress, and at 100 they
        // swap. For example, progress 40 shows the bar at 40 with the page hidden, and progress
        // 100 hides the bar and reveals the page.
        mWebview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                progressBar.progress = progress
                mWebview.visibility = if (progress == 100) View.VISIBLE else View.INVISIBLE
                progressBar.visibility = if (progress == 100) View.INVISIBLE else View.VISIBLE
            }
        }

        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing the
        // URLs to an external browser.
        mWebview.webViewClient = WarehouseAppWebViewClient()

    }

    protected fun showErrors(data: ErrorData?) {
        // Posts to the UI thread so callers on background threads can report errors, and a null
        // ErrorData leaves the widget unchanged.
        runOnUiThread {
            data?.let { mErrorWidget.setErrors(it) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow acts like the system back button.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        super.finish()
        // Replaces the exit transition: there is no enter animation for the screen underneath, and
        // this one plays activity_exit_to_right.
        overridePendingTransition(0, R.anim.activity_exit_to_right)
    }

    override fun onResume() {
        super.onResume()
        analyticsHub.setScreenName(analyticsName)
        analytics.firebaseTracker().trackFirebaseScreen(
            analyticsScreenName.lower(), this, Bundle().apply {
                putString("pageType", pageType)
            }
        )
    }

    private fun getHtmlDescription(description: String): String {
        return getString(R.string.custom_html_content, description)
    }

    /**
     * Wraps customContent.contentText in the custom_html_content template and loads it as UTF-8
     * HTML, and nothing loads when either value is null. This must run after onCreate, because
     * mWebview is only assigned there.
     */
    protected fun initUI() {
        customContent?.let {
            it.contentText?.let { msg ->
                mWebview.loadDataWithBaseURL(null, getHtmlDescription(msg), "text/html", "utf-8", "about:blank")
            }
        }
    }

    private class WarehouseAppWebViewClient : WebViewClient()
}
