/*
 * Feeds a ViewPager with product image pages, where the last entry of the URL list may be a marker
 * string rather than a URL, and that entry becomes a store cart barcode handover page. The list
 * comes from the constructor or setImageUrls, while the barcode and the retry flag are set from
 * outside. Every page is rebuilt on each data change so those values reach the screen. Image pages
 * load through Fresco and open a full-screen slideshow when tapped. The barcode page draws the
 * barcode bitmap, or shows a retry control that calls back to the listener.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.utils.BarcodeUtils
import nz.co.valvavio.mynlapp.utils.DeviceUtils
import nz.co.valvavio.mynlapp.utils.ImageUtils

class ProductDetailsImagesAdapter(imageUrls: List<String>? = null,
                                  private val onGenerateStoreCartBarcodeListener: OnGenerateStoreCartBarcodeListener?) : PagerAdapter() {
    private val mImageUrlList = ArrayList<String>()

    /**
     * Stays null until setStoreCartBarcode is called, and while it is null the barcode page keeps
     * its progress state.
     */
    private var mStoreCartBarcode: String? = null
    /**
     * One-shot flag: the next build of the barcode page shows the retry text and then resets the
     * flag to false.
     */
    var mShouldShowRetry = false

    init {
        addImageUrlsIfNotNull(imageUrls)
    }

    /**
     * Treats either marker string as a non-image last entry; the list must be non-empty, because
     * last() throws on an empty list.
     */
    private fun isLastPageStoreCartBarcode(): Boolean {
        return mImageUrlList.last() == "Need generate store cart barcode" || mImageUrlList.last() == "Already generated"
    }

    /**
     * Only stores the value and returns this for chaining; the page shows it once it is
     * instantiated again, for example after notifyDataSetChanged.
     */
    fun setStoreCartBarcode(
        barcode: String
    ) : ProductDetailsImagesAdapter {
        mStoreCartBarcode = barcode
        return this
    }

    fun setImageUrls(imageUrls: List<String>?) {
        addImageUrlsIfNotNull(imageUrls)
    }

    fun getImageUrlAt(position: Int): String? {
        return if (position < mImageUrlList.size) {
            // The marker page maps to the URL just before it: for [a, b, marker], position 2 gives
            // b and position 3 gives null.
            if (isLastPageStoreCartBarcode() && position > 0 && position == mImageUrlList.size - 1) {
                mImageUrlList[position - 1]
            } else {
                mImageUrlList[position]
            }
        } else {
            null
        }
    }

    private fun addImageUrlsIfNotNull(imageUrls: List<String>?) {
        // Null or empty input leaves the current list as it is; any other input replaces the list
        // rather than appending to it.
        if (imageUrls != null && imageUrls.isNotEmpty()) {
            mImageUrlList.clear()
            mImageUrlList.addAll(imageUrls)
        }
    }

    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun getCount(): Int {
        return mImageUrlList.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the ViewPager drop and recreate every page on notifyDataSetChanged,
        // which is how a new barcode or retry flag reaches the barcode page.
        return PagerAdapter.POSITION_NONE
    }

    /**
     * There 2 type of item, Product Image item layout and Store Cart Barcode item layout.
     * Store Cart Barcode will be the last screen on the view pager
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)

        val view: View
        // Only the "Need generate store cart barcode" marker produces the barcode page; an
        // "Already generated" last entry goes down the image page path.
        if (mImageUrlList.last() == "Need generate store cart barcode") {
            if (position == mImageUrlList.size - 1) {
                view = getStoreCartBarcodeViewItem(inflater, container)
                setupStoreCartBarcodeViewItem(container, view)
            } else {
                view = getProductImageViewItem(inflater, container, position)
                setupProductImageItem(container, position, view)
            }
        } else {
            view = getProductImageViewItem(inflater, container, position)
            setupProductImageItem(container, position, view)
        }
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    private fun getStoreCartBarcodeViewItem(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.item_product_handover, container, false)
    }

    private fun setupStoreCartBarcodeViewItem(
        container: ViewGroup,
        productHandoverView: View
    ) {
        val tvCustomerNameCaption = productHandoverView.findViewById<TextView>(R.id.tv_customer_name_caption)
        val context = productHandoverView.context
        if (context is ProductDetailActivity) {
            tvCustomerNameCaption.text = context.getString(R.string.customer_name_caption_template, context.loginManager.firstName)
        }
        val pbBarcode = productHandoverView.findViewById<ProgressBar>(R.id.pb_product_handover_barcode)
        val tvBarcodeCode = productHandoverView.findViewById<TextView>(R.id.tv_product_handover_barcode)
        val ivBarcode = productHandoverView.findViewById<ImageView>(R.id.iv_product_handover_barcode)
        // Map store cart barcode for image
        mStoreCartBarcode?.let { barcode ->
            val barcodeWidth = DeviceUtils.dpToPx(172f - 16f).toInt()
            // Width and height are 156dp and 52dp (172-16 and 64-12) converted to pixels, and the
            // barcode bitmap is drawn at that size.
            val barcodeHeight = DeviceUtils.dpToPx(64f - 12f).toInt()
            val barcodeBitmap = BarcodeUtils.createBarcodeBitmap(barcode, barcodeWidth, barcodeHeight)
            ivBarcode.setImageBitmap(barcodeBitmap)
            ivBarcode.visibility = View.VISIBLE
            pbBarcode.visibility = View.GONE
            tvBarcodeCode.text = productHandoverView.context.getString(R.string.product_handover_code_template, barcode)
            tvBarcodeCode.visibility = View.VISIBLE
        }

        val tvBarcodeTryAgain = productHandoverView.findViewById<TextView>(R.id.tv_product_handover_barcode_try_again)
        // Tapping retry asks the listener to generate the barcode again and switches the page back
        // to its progress state.
        tvBarcodeTryAgain.setOnClickListener {
            onGenerateStoreCartBarcodeListener?.onRetryGenerateStoreCartBarcode()
            pbBarcode.visibility = View.VISIBLE
            tvBarcodeTryAgain.visibility = View.GONE
        }
        if (mShouldShowRetry) {
            pbBarcode.visibility = View.GONE
            tvBarcodeTryAgain.visibility = View.VISIBLE
            mShouldShowRetry = false
        }

        // This barcode view item will be the last item of view pager
        val index = mImageUrlList.size - 1
        // Ensures any existing view with same index will be removed first
        if ((container as ViewPager).childCount > index) {
            container.removeViewAt(index)
        }
        // The page adds itself to the container here, so instantiateItem only has to return it.
        container.addView(productHandoverView)
    }

    private fun getProductImageViewItem(inflater: LayoutInflater, container: ViewGroup, position: Int): View {
        val view = inflater.inflate(R.layout.product_detail_image, container, false)
        view.tag = position // tag will be used in mOnClickListener
        view.setOnClickListener(mOnClickListener)
        return view
    }

    private fun setupProductImageItem(container: ViewGroup, position: Int, view: View) {
        val imageUrl = ImageUtils.fixImageUrlIssue(mImageUrlList[position])
        val deviceResolutionAwareImageUrl = ImageUtils.getNewImageUrlWithImageSizeCalculatedByDeviceResolution(
            container.context, imageUrl, true)
        // With no usable URL the drawee gets no request, but the view is still added so the page
        // slot exists.
        if (!deviceResolutionAwareImageUrl.isNullOrEmpty()) {
            val imageView = view.findViewById<SimpleDraweeView>(R.id.image_product)
            val dimen: Int = view.context.resources.getDimensionPixelSize(R.dimen.product_details_image_height)
            val request = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(deviceResolutionAwareImageUrl))
                .setResizeOptions(ResizeOptions(dimen, dimen))
                .build()
            // Passing the old controller lets Fresco reuse it for the new request instead of
            // building one from scratch.
            val controller: PipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.controller) as PipelineDraweeControllerBuilder
            imageView.controller = controller.setImageRequest(request).build()
        }
        // Image pages are added to the container here, as with the barcode page, so
        // instantiateItem only returns the view.
        container.addView(view)
    }

    private var mOnClickListener = View.OnClickListener { view: View ->
        val position = view.tag as Int
        val context = view.context
        // A marker last entry is left out of the slideshow, so for [a, b, marker] the slideshow
        // gets [a, b] and opens at the tapped position.
        val isLastPageStoreCartBarcode = isLastPageStoreCartBarcode()
        val intent = ImagesSlideShowActivity.getStartIntent(
            context,
            (if (isLastPageStoreCartBarcode) mImageUrlList.subList(0, mImageUrlList.size - 1) else mImageUrlList),
            position
        )
        view.context.startActivity(intent)
    }

}
