/*
 * Shows an HTML content page chosen by a source key, optionally as a confirm step that returns a
 * result. startingIntent puts the content id, source, title and button flag into extras, and
 * onCreate reads them back from saved state first, otherwise from the intent. With no content id
 * the screen finishes at once. Otherwise loadData maps the source to a WarehouseService Single,
 * which fetchCustomHtmlContent runs on the IO scheduler. On the main thread the result goes into
 * the inherited customContent and initUI, while errors go to showErrors. In button mode, continue
 * sets RESULT_OK and the home button sets RESULT_CANCELED before leaving.
 */
package nz.co.valvavio.mynlapp.screens.webviews

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.drateza.middleware.models.domain.CustomContent
import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.utils.getErrorData

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import nz.co.valvavio.mynlapp.R

@AndroidEntryPoint
class HtmlContentActivity : Hilt_HtmlContentActivity() {

    private var mHtmlContentId: String? = null
    private var mSource: String? = null
    private var mStrTitle: String? = null
    /**
     * This is nullable, but only non-null values are ever assigned to it, and reads compare it
     * with == true.
     */
    private var showContinueButtons: Boolean? = false
    override val analyticsName = "Html Content"
    override val analyticsScreenName = "html content"



    @Inject
    lateinit var mWarehouseService: WarehouseService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority over the intent, so values kept by onSaveInstanceState
        // survive recreation.
        if (savedInstanceState != null) {
            mHtmlContentId = savedInstanceState.getString("HTML_CONTENT_ID")
            mSource = savedInstanceState.getString("source")
            mStrTitle = savedInstanceState.getString("title")
            showContinueButtons = savedInstanceState.getBoolean("showContinueButtons", false)
        } else if (intent != null) {
            mHtmlContentId = intent.getStringExtra("HTML_CONTENT_ID")
            mSource = intent.getStringExtra("source")
            mStrTitle = intent.getStringExtra("title")
            showContinueButtons = intent.getBooleanExtra("showContinueButtons", false)
        }

        // A missing content id leaves nothing to load, so the screen closes instead of showing an
        // empty page.
        if (mHtmlContentId != null) {
            loadData(mHtmlContentId!!)
        } else {
            finish()
        }
    }

    private fun loadData(contentId: String) {
        if (mSource != null) {
            // The sources deliveryAndInstallation, secondHomePage and masterContent all load by
            // contentId, while faq, termAndConditions and privacyPolicy ignore it. An unknown
            // source starts no fetch, but the title and buttons below are still set up.
            when (mSource) {
                "deliveryAndInstallation", "secondHomePage" -> fetchCustomHtmlContent(
                    mWarehouseService.getMasterContentByContentId(contentId)
                )
                "faq" -> fetchCustomHtmlContent(mWarehouseService.fetchFAQ())
                "termAndConditions" -> fetchCustomHtmlContent(mWarehouseService.fetchTermsAndCondition())
                "privacyPolicy" -> fetchCustomHtmlContent(mWarehouseService.fetchPrivacyPolicy())
                "masterContent" -> fetchCustomHtmlContent(
                    mWarehouseService.getMasterContentByContentId(contentId)
                )
                else -> {
                }
            }
        }

        // the default title is replaced by its localized resource
        if (mStrTitle != "Noel Leeming") {
            supportActionBar?.title = mStrTitle
        } else {
            supportActionBar?.title = getString(R.string.noel_leeming)
        }

        if (showContinueButtons == true) {
            btnContinue.visibility = View.VISIBLE
            btnContinueBigContainer.visibility = View.VISIBLE
            btnContinueBig.visibility = View.VISIBLE

            // The title is compared with the localized terms string, so the agree label appears
            // only when the passed title matches the text for the current locale.
            if (mStrTitle == getString(R.string.terms_and_conditions)) {
                btnContinue.text = getString(R.string.agree)
                btnContinueBig.text = getString(R.string.agree)
            }

            // In button mode the up indicator becomes a clear icon, and its press is handled as a
            // cancel in onOptionsItemSelected.
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_clear)
        } else {
            btnContinue.visibility = View.GONE
            btnContinueBigContainer.visibility = View.GONE
            btnContinueBig.visibility = View.GONE
        }

        // Listeners are attached in both modes. When the buttons are GONE they cannot be clicked,
        // so this has no effect there.
        btnContinue.setOnClickListener { continueCheckout() }
        btnContinueBig.setOnClickListener { continueCheckout() }
    }

    /**
     * RESULT_OK tells the caller the user continued or agreed.
     */
    private fun continueCheckout() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only in button mode does home report RESULT_CANCELED and go back. Otherwise the base
        // class handles the item.
        if (showContinueButtons == true) {
            if (item.itemId == android.R.id.home) {
                setResult(Activity.RESULT_CANCELED)
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("HTML_CONTENT_ID", mHtmlContentId)
        outState.putString("source", mSource)
        outState.putString("title", mStrTitle)
        // A null flag is saved as false, which matches the default onCreate uses when reading it.
        outState.putBoolean("showContinueButtons", showContinueButtons ?: false)
        super.onSaveInstanceState(outState)
    }

    private fun fetchCustomHtmlContent(customContentSingle: Single<CustomContent>) {
        // The progress bar stays visible until either the success or the error callback hides it.
        progressBar.visibility = View.VISIBLE
        // The subscription is added to the inherited compositeSubscription rather than kept
        // locally.
        compositeSubscription.add(
            customContentSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        progressBar.visibility = View.GONE
                        customContent = it
                        initUI()
                    },
                    {
                        progressBar.visibility = View.GONE
                        showErrors(it.getErrorData())
                    }
                )
        )
    }

    companion object {
        /**
         * The defaults give a masterContent page with the standard title and no buttons. In that
         * case loadData fetches by htmlContentId and shows the localized default title.
         */
        fun startingIntent(
            context: Context?,
            htmlContentId: String,
            source: String = "masterContent",
            title: String = "Noel Leeming",
            showContinueButtons: Boolean = false
        ): Intent {
            val intent = Intent(context, HtmlContentActivity::class.java)
            intent.putExtra("HTML_CONTENT_ID", htmlContentId)
            intent.putExtra("source", source)
            intent.putExtra("title", title)
            intent.putExtra("showContinueButtons", showContinueButtons)
            return intent
        }
    }
}
