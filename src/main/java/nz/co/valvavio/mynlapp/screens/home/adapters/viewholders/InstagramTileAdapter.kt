/*
 * Shows Instagram tiles in a RecyclerView, each as a square image sized to the screen width minus
 * a margin, with numbered product tags laid over it. The adapter keeps its own list, which
 * setTiles replaces as a whole, and each view holder binds one tile at a time. Binding clears the
 * old tags and loads the image through Fresco. Once the final image size is known, it places one
 * tag per product at that product's scaled coordinate. Tapping a tag opens a tooltip dialog whose
 * buttons call back into IHomePageActions to open product details or add the product to the cart.
 */
package nz.co.valvavio.mynlapp.screens.home.adapters.viewholders

import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.michael.easydialog.EasyDialog
import com.drateza.middleware.models.domain.InstagramTile
import com.drateza.middleware.models.domain.InstagramTile.InstagramProduct

import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsListName
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.screens.home.IHomePageActions
import nz.co.valvavio.mynlapp.screens.products.ProductDetailParams

/**
 * Every position uses the same layout and holder type, and the IHomePageActions is handed to each
 * holder for its tooltip actions.
 */
class InstagramTileAdapter(private val iHomePageActions: IHomePageActions) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned copy of the tiles; the caller's list object is never kept, only its elements are
     * copied in.
     */
    private val tiles: MutableList<InstagramTile> = mutableListOf()

    /**
     * A null list empties the adapter; the full data-set notify redraws every row because no diff
     * is computed.
     */
    fun setTiles(tiles: List<InstagramTile>?) {
        this.tiles.clear()
        if (tiles != null) {
            this.tiles.addAll(tiles)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.cell_instagram_card, parent, false
        )
        return InstagramTileViewHolder(view, iHomePageActions)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates InstagramTileViewHolder, so this check passes for every
        // holder created here.
        if (holder is InstagramTileViewHolder) {
            holder.bind(tiles[position])
        }
    }

    override fun getItemCount(): Int {
        return tiles.size
    }

    fun getItem(itemPosition: Int): InstagramTile? {
        // Bounds-checked lookup that returns null for negative positions or ones at or past the
        // end, e.g. index 3 when there are 3 tiles.
        return if (itemPosition < 0 || tiles.size <= itemPosition) null else tiles[itemPosition]
    }

    /**
     * Sizes its views once, when created, from the screen width, then rebuilds the tags on each
     * bind; easyDialog holds the last tooltip shown so the Learn More handler can close it.
     */
    class InstagramTileViewHolder(
        itemView: View,
        private val iHomePageActions: IHomePageActions
    ) :
        RecyclerView.ViewHolder(itemView) {

        // ------------------------------------------------------------------------------------------------
        // Private fields
        // ------------------------------------------------------------------------------------------------

        private var easyDialog: EasyDialog? = null
        /**
         * One listener is shared by every tag view; the tapped view carries its InstagramProduct
         * in its tag, which showToolTip reads.
         */
        private val tagClickListener = View.OnClickListener { v: View ->
            showToolTip(v)
        }
        private val inflater: LayoutInflater
        private val mInstagramImage: SimpleDraweeView
        private val mInstagramImageContainer: FrameLayout
        private val mTitle: TextView
        private val horizontalMargin: Int
        /**
         * Side in pixels of the square image and width of the title, e.g. a 1080-wide screen with
         * a 48 margin gives 1032.
         */
        private val dimen: Int
        /**
         * Side of each square tag view; addTag subtracts half of it so the tag is centred on the
         * product coordinate.
         */
        private val tagContainerDimen: Int
        private val colorOutside: Int
        private val colorBackGround: Int

        init {
            inflater = LayoutInflater.from(itemView.context)
            mInstagramImage = itemView.findViewById(R.id.instagram_image)
            mInstagramImageContainer = itemView.findViewById(R.id.instagram_image_container)
            mTitle = itemView.findViewById(R.id.title)
            horizontalMargin = NLApp.instance!!.resources.getDimensionPixelSize(
                R.dimen.instagram_card_horizontal_margin
            )
            dimen = NLApp.instance!!.screenDimensions.x - horizontalMargin
            tagContainerDimen =
                NLApp.instance!!.resources.getDimensionPixelSize(R.dimen.instagram_tag_container_dimen)
            // These layout params replace the inflated sizes, so the image is always dimen by
            // dimen whatever the picture's shape.
            mTitle.layoutParams = LinearLayout.LayoutParams(dimen, LinearLayout.LayoutParams.WRAP_CONTENT)
            mInstagramImage.layoutParams = FrameLayout.LayoutParams(dimen, dimen)
            colorOutside = itemView.context.resources.getColor(
                R.color.black_transparent_80
            )
            colorBackGround = itemView.context.resources.getColor(R.color.white_bg)
        }

        /**
         * v must be a tag view whose tag was set to an InstagramProduct by addTag, or the cast
         * below fails; the tooltip is anchored at its number label.
         */
        fun showToolTip(v: View) {
            val anchorView: View = v.findViewById(R.id.instagram_tag_number)
            val screenHeight: Int = NLApp.instance!!.screenDimensions.y
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            // EasyDialog gravity: 0 = top, 1 = bottom
            var gravity = 1
            // Anchors in the lower half open the tooltip above the tag, e.g. y=1500 on a 1920-high
            // screen is past 960 and picks top.
            if (location[1] > screenHeight / 2) gravity = 0
            val product = v.tag as InstagramProduct
            val productImage = product.singleImage
            val productNameText = product.productName
            val inflater = LayoutInflater.from(v.context)
            val tooltipView = inflater.inflate(R.layout.layout_instagram_product_tooltip, null)
            val productImageView = tooltipView.findViewById<View>(R.id.product_image) as SimpleDraweeView
            val productNameView = tooltipView.findViewById<TextView>(R.id.product_name)
            productImageView.setImageURI(productImage)
            productNameView.text = productNameText
            val productOptionsView = tooltipView.findViewById<TextView>(R.id.product_options)
            val productOptionsText = TextFormatHelper.instance.getProductOptionsTextForCart(product)
            // The options line is hidden when the helper returns no text, so no blank row remains.
            val isEmpty: Boolean = productOptionsText.length == 0
            if (isEmpty) {
                productOptionsView.visibility = View.GONE
            } else {
                productOptionsView.visibility = View.VISIBLE
                productOptionsView.text = productOptionsText
            }
            val productPriceView = tooltipView.findViewById<TextView>(R.id.product_price)
            val price = if ((product.priceInfo != null)
                ) product.priceInfo!!.price else null
            // A missing priceInfo or a zero price hides the price line; a positive price is shown
            // through the currency helper.
            if ((price == null) || (price == 0.0f)) {
                productPriceView.visibility = View.GONE
            } else if (price > 0) {
                productPriceView.visibility = View.VISIBLE
                productPriceView.text = TextFormatHelper.instance.getCurrencySpanSubScript(price)
            }
            // Shared by the product container and Learn More: it logs the click, opens details for
            // this product under the home list name, then closes the tooltip.
            val clickListener = View.OnClickListener {
                NLApp.instance!!.logEvent("Home", "Instagram", "Learn More Clicked", 0L)
                iHomePageActions.openProductDetails(
                    ProductDetailParams(
                        productInfo = product,
                        listName = AnalyticsListName.HOME.label
                    )
                )
                if (easyDialog != null) {
                    try {
                        val handler = Handler()
                        // Dismissal waits 800 ms after the navigation call, and easyDialog is read
                        // when the delay ends, so whichever tooltip is stored at that moment is
                        // closed.
                        handler.postDelayed({ easyDialog!!.dismiss() }, 800)
                    } catch (e: Exception) {
                        // do nothing
                    }
                }
            }
            tooltipView.findViewById<View>(R.id.product_container).setOnClickListener(clickListener)
            tooltipView.findViewById<View>(R.id.learn_more).setOnClickListener(clickListener)
            // Add to Cart adds one unit and leaves the tooltip open.
            tooltipView.findViewById<View>(R.id.add_to_cart).setOnClickListener {
                NLApp.instance!!.logEvent("Home", "Instagram", "Add to Cart Clicked", 0L)
                iHomePageActions.addItemToCart(product, 1)
            }
            // The dialog is stored so the click handler above can dismiss it; touching outside
            // also closes it.
            easyDialog = EasyDialog(v.context)
                .setLayout(tooltipView)
                .setBackgroundColor(colorBackGround)
                .setLocationByAttachedView(anchorView)
                .setGravity(gravity)
                .setTouchOutsideDismiss(true)
                .setMatchParent(false)
                .setMarginLeftAndRight(24, 24)
                .setOutsideColor(colorOutside)
                .show()
            NLApp.instance!!.logEvent("Home", "Home Action", "Instagram Product Popover", 0L)
        }

        // ------------------------------------------------------------------------------------------------
        // Private methods
        // ------------------------------------------------------------------------------------------------

        /**
         * add the tagged product on the instagram image
         */
        private fun addTag(product: InstagramProduct, scalingFactor: Float) {
            // Products without a coordinate get no tag.
            product.coordinate?: return
            // Coordinates are in source image pixels; scaling maps them onto the displayed square
            // and half the tag size is taken off, e.g. y=500, factor 1.5, tag 60 gives top 720.
            val top = (product.coordinate!!.y * scalingFactor - tagContainerDimen.toFloat() / 2.0).toInt()
            val left = (product.coordinate!!.x * scalingFactor - tagContainerDimen.toFloat() / 2.0).toInt()
            val tagView = inflater.inflate(
                R.layout.instagram_tag_view,
                mInstagramImageContainer,
                false
            )
            val numberTextView = tagView.findViewById<View>(R.id.instagram_tag_number)
            (numberTextView as TextView).text = product.index.toString()
            val layoutParams = FrameLayout.LayoutParams(tagContainerDimen, tagContainerDimen)
            layoutParams.setMargins(left, top, 0, 0)
            tagView.layoutParams = layoutParams
            tagView.setOnClickListener(tagClickListener)
            // The stored product feeds showToolTip and also marks this view for removal on the
            // next bind.
            tagView.tag = product
            mInstagramImageContainer.addView(tagView)
        }

        // ------------------------------------------------------------------------------------------------
        // Public methods
        // ------------------------------------------------------------------------------------------------

        fun bind(tile: InstagramTile) {
            // Recycled holders still hold tags from their previous tile; only children tagged with
            // an InstagramProduct are removed, so the image stays, and walking from the end keeps
            // indices valid during removal.
            for (i in mInstagramImageContainer.childCount - 1 downTo 0) {
                if (mInstagramImageContainer.getChildAt(i).tag is InstagramProduct) {
                    mInstagramImageContainer.removeViewAt(i)
                }
            }
            mTitle.text = tile.title
            mTitle.visibility = View.VISIBLE
            val imageRequest: ImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(tile.imageURL)).build()
            // Passing the current controller as the old one lets Fresco reuse it rather than build
            // a fresh one for each bind.
            val controller = Fresco.newDraweeControllerBuilder()
                .setOldController(mInstagramImage.controller)
                .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                    // Tags are added only after the final image arrives, since their placement
                    // needs its height.
                    override fun onFinalImageSet(
                        id: String,
                        imageInfo: ImageInfo?,
                        anim: Animatable?
                    ) {
                        super.onFinalImageSet(id, imageInfo, anim)
                        val bitmapHeight: Int = imageInfo!!.height
                        // The factor maps image pixels to view pixels from the height alone, e.g.
                        // a 1080-high image shown at 1032 gives about 0.956.
                        val scalingFactor = dimen.toFloat() / bitmapHeight
                        // Tiles without products show only the image.
                        if (tile.products == null) return
                        val size: Int = tile.products!!.size
                        for (i in 0 until size) {
                            addTag(tile.products!![i], scalingFactor)
                        }
                    }
                })
                .setImageRequest(imageRequest).build()
            mInstagramImage.controller = controller
        }

    }

}
