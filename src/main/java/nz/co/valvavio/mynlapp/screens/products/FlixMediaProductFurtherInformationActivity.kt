/*
 * Shows a product's image, name and model above a WebView that loads a further-information URL,
 * with a progress bar visible until loading reaches 100. Callers start it through the companion
 * function, which copies a FlixMediaProductFurtherInfoPageExtras into intent extras. onCreate
 * reads those values, or the saved-state copies after re-creation, into the mStr fields, then
 * wires the views from them and loads the URL. The launcher, initData and onSaveInstanceState
 * share the same four string keys, so renaming one means renaming all three.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

@AndroidEntryPoint
class FlixMediaProductFurtherInformationActivity : Hilt_FlixMediaProductFurtherInformationActivity() {

    companion object {
        /**
         * Null model, name or image values are put as null extras, and initData reads them back as
         * null.
         */
        fun openFlixMediaProductFurtherInfoPage(
            context: Context,
            extraData: FlixMediaProductFurtherInfoPageExtras,
        ) {
            val intent = Intent(context, FlixMediaProductFurtherInformationActivity::class.java)
            intent.putExtra("productModel", extraData.productModel)
            intent.putExtra("productName", extraData.productName)
            intent.putExtra("productImageUrl", extraData.productImageUrl)
            intent.putExtra(
                "productFurtherInfoUrl",
                extraData.productFurtherInfoUrl
            )
            context.startActivity(intent)
        }
    }

    private lateinit var mSdvProductImage: SimpleDraweeView

    private lateinit var mTvProductName: TextView

    private lateinit var mTvProductModel: TextView

    private lateinit var mWvProductFurtherInfo: WebView

    private lateinit var mIvRefresh: ImageView

    private lateinit var mIvReturn: ImageView

    private var mStrProductImageUrl: String? = null

    private var mStrProductName: String? = null

    private var mStrProductModel: String? = null

    private var mStrProductFurtherInfoUrl: String? = null

    private lateinit var mPbProductFurtherInfo: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_product_flix_media_further_information)

        // Initialise the necessary data required to load the product further info
        initData(savedInstanceState)

        // Runs after setContentView because every view is looked up in the inflated layout; it
        // also assigns the lateinit fields that later loads and callbacks use.
        wireControls()

        // Start loading the product further info
        loadFlixMediaProductFurtherInfoPage()
    }

    private fun wireControls() {

        // The Up arrow is hidden and the title blanked; the layout's own return icon closes the
        // screen instead.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        supportActionBar?.title = ""

        // Set up the webview
        setupWebView()

        // Set Product image
        val sdvProductImage =
            findViewById<SimpleDraweeView>(R.id.sdv_product_in_further_information)
        sdvProductImage.setImageURI(mStrProductImageUrl)
        mSdvProductImage = sdvProductImage

        // Set Product name
        val tvProductName =
            findViewById<TextView>(R.id.tv_product_name_in_further_information)
        tvProductName.setText(mStrProductName)
        mTvProductName = tvProductName

        // Set Product model
        val tvProductModel =
            findViewById<TextView>(R.id.tv_product_model_in_further_information)
        tvProductModel.setText(mStrProductModel)
        mTvProductModel = tvProductModel

        // Refresh
        val ivRefresh = findViewById<ImageView>(R.id.iv_flix_media_refresh)
        // Refresh asks for the stored URL again through loadUrl; with no URL stored, tapping it
        // does nothing.
        ivRefresh.setOnClickListener { loadFlixMediaProductFurtherInfoPage() }
        mIvRefresh = ivRefresh

        // Return
        val ivReturn = findViewById<ImageView>(R.id.iv_product_flix_media_return)
        ivReturn.setOnClickListener { finish() }
        mIvReturn = ivReturn

        // FlixMedia progress bar
        mPbProductFurtherInfo =
            findViewById<ProgressBar>(R.id.pb_product_flix_media_further_info)
    }

    /**
     * Does nothing when no further-info URL was provided, leaving the WebView unloaded.
     */
    private fun loadFlixMediaProductFurtherInfoPage() {
        mStrProductFurtherInfoUrl?.let { url -> mWvProductFurtherInfo.loadUrl(url) }
    }

    /**
     * JavaScript is enabled for the loaded page, and the lint warning about it is suppressed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val wvFFlixMediaProductFurtherInfo =
            findViewById<WebView>(R.id.wv_flix_media_further_information)
        wvFFlixMediaProductFurtherInfo.settings.javaScriptEnabled = true

        // Set the web chrome client to this WebView to listen for the loading progress.
        wvFFlixMediaProductFurtherInfo.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Progress callbacks follow a loadUrl call, which happens only after wireControls
                // has assigned the progress bar; a load started before that would read an
                // uninitialised lateinit field.
                mPbProductFurtherInfo.progress = newProgress

                // At exactly 100 the page is shown and the bar hidden; at 40, for example, the
                // page stays INVISIBLE, keeping its layout space, and the bar stays visible. A
                // refresh drops progress below 100 again and hides the page until it finishes.
                mWvProductFurtherInfo.visibility = if (newProgress == 100) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                mPbProductFurtherInfo.visibility = if (newProgress == 100) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        }

        // Assigned after the client is attached, so the load function and the progress callback
        // both act on this one configured instance.
        mWvProductFurtherInfo = wvFFlixMediaProductFurtherInfo
    }

    /**
     * A non-null bundle means re-creation, so the saved values win and the intent is ignored; a
     * first launch has a null bundle and reads the intent extras instead.
     */
    private fun initData(savedInstanceState: Bundle?) {
        // Determine if the activity is destroyed and launched again because of a re-creation.
        savedInstanceState?.run {
            mStrProductImageUrl = getString("productImageUrl")
            mStrProductName = getString("productName")
            mStrProductModel = getString("productModel")
            mStrProductFurtherInfoUrl = getString("productFurtherInfoUrl")
        } ?: run {
            // Takes the data from the intent
            intent.run {
                // A missing extra yields null; a null further-info URL means no page is loaded
                // later.
                mStrProductImageUrl = getStringExtra("productImageUrl")
                mStrProductName = getStringExtra("productName")
                mStrProductModel = getStringExtra("productModel")
                mStrProductFurtherInfoUrl =
                    getStringExtra("productFurtherInfoUrl")
            }
        }
    }

    /**
     * Saves the same keys that initData's bundle branch reads, so a re-created screen restores
     * identical values.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            putString("productImageUrl", mStrProductImageUrl)
            putString("productName", mStrProductName)
            putString("productModel", mStrProductModel)
            putString("productFurtherInfoUrl", mStrProductFurtherInfoUrl)
        }

        super.onSaveInstanceState(outState)
    }

    override val analyticsName: String get() = "FlixMediaFurtherInformation"
}
