/*
 * Shows a checkout survey prompt with two buttons: one opens the survey URL under a fixed request
 * code, the other asks the host activity to close the overlay. The host is reached through
 * OnlineOverlayActionListener, picked up in onAttach. The same exit call is made when a result
 * arrives for the survey's request code. The URL comes in through the fragment arguments and is
 * kept across recreation in the saved instance state. The screen is reported to Firebase analytics
 * on each resume.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.drateza.analytics.Analytics

import javax.inject.Inject

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.openUrl

class CheckoutSurveyFragment : Hilt_CheckoutSurveyFragment() {

    companion object {
        private const val keyUrl = "survey_url"
        private const val surveyRequestCode = 9876

        /**
         * Puts the URL in the arguments bundle under keyUrl, where onCreate reads it back.
         */
        fun newInstance(surveyUrl: String): CheckoutSurveyFragment {
            val bundle = Bundle()
            bundle.putString(keyUrl, surveyUrl)

            val fragment = CheckoutSurveyFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    @Inject
    lateinit var analytics: Analytics

    private val analyticsScreenName: String = "survey"
    private val pageType: String = "payment"

    private var onlineOverlayActionListener: OnlineOverlayActionListener? = null
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments, so a recreated fragment keeps its last URL; if neither
        // holds the key, url stays null.
        url = savedInstanceState?.getString(keyUrl) ?: arguments?.getString(keyUrl)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_checkout_survey, container, false)
            .also { setupUi(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The safe cast leaves the listener null when the host does not implement it, and then
        // both exit paths do nothing.
        onlineOverlayActionListener = context as? OnlineOverlayActionListener
    }

    override fun onResume() {
        super.onResume()

        analytics.firebaseTracker()
                .trackFirebaseScreen(analyticsScreenName, this, Bundle().apply {
                    putString("pageType", pageType)
                })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores url under the same key that onCreate checks first.
        outState.putString(keyUrl, url)

        super.onSaveInstanceState(outState)
    }

    private fun setupUi(rootView: View) {
        rootView.apply {
            findViewById<Button>(R.id.btn_start_survey).setOnClickListener {
                // surveyRequestCode ties this launch to the branch in onActivityResult.
                this@CheckoutSurveyFragment.openUrl(url, surveyRequestCode)
            }
            findViewById<Button>(R.id.btn_no_thanks).setOnClickListener {
                onlineOverlayActionListener?.onOnlineOverlayExit()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Any result for the survey closes the overlay, whatever resultCode is; other request
            // codes are ignored.
            surveyRequestCode -> {
                onlineOverlayActionListener?.onOnlineOverlayExit()
            }
        }
    }
}
