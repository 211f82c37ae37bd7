/*
 * Shows products as RecyclerView rows, each with a bold quantity prefix, a thumbnail, a total
 * price, a stock or preorder notice and a selection checkbox. setItems replaces the whole backing
 * list and redraws it. onCreateViewHolder inflates a row and gives it the actions callback, and
 * onBindViewHolder passes the product at that position to bind. bind stores the product as a tag
 * on the checkbox, container and image. The listeners, set up once per view holder, read the
 * product back from the checkbox tag, so clicks and toggles act on the product bound most
 * recently.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.drateza.middleware.models.domain.ProductDetails

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.infrastructure.helpers.formatAsNZD
import nz.co.valvavio.mynlapp.utils.ImageUtils

class SetProductsAdapter constructor(private val iSetProductActions: ISetProductActions) : RecyclerView.Adapter<SetProductsAdapter.SetProductViewHolder>() {

    /**
     * Backing list owned by the adapter and changed only through setItems.
     */
    private val items = ArrayList<ProductDetails>()

    /**
     * A null list leaves the adapter empty. The elements are copied into the adapter's own list,
     * so later changes to the caller's list only show after another setItems call.
     */
    fun setItems(_items: List<ProductDetails>?) {
        items.clear()
        if (_items != null) {
            items.addAll(_items)
        }
        notifyDataSetChanged()
    }

    interface ISetProductActions {
        fun onProductClicked(details: ProductDetails)
        fun onProductSelectionChange(details: ProductDetails)
    }

    /**
     * Finds its child views once and wires their listeners in init. After that, bind only swaps
     * the tagged product and the displayed values.
     */
    class SetProductViewHolder (itemView: View, private val iSetProductActions: ISetProductActions) : RecyclerView.ViewHolder (itemView) {

        private val mProductImage: SimpleDraweeView
        private val mCheckbox : CheckBox
        private val mContainer : View
        private val mProductName : TextView
        private val mProductOption : TextView
        private val mProductPrice : TextView
        private val mNotInStockMsg : TextView
        private val mPreorderAvailabiltyText : TextView
        /**
         * Pixel size used for both the width and the height of the Fresco resize request.
         */
        private val imageDimen : Int = itemView.context.resources.getDimensionPixelSize (R.dimen.height_card_mini_product_image_dimen)

        init {
            mProductImage = itemView.findViewById(R.id.product_image)
            mCheckbox = itemView.findViewById(R.id.checkbox)
            mContainer = itemView.findViewById(R.id.product_container)
            mProductName = itemView.findViewById(R.id.product_name)
            mProductOption = itemView.findViewById(R.id.product_options)
            mProductPrice = itemView.findViewById(R.id.product_price)
            mNotInStockMsg = itemView.findViewById(R.id.not_available_msg)
            mPreorderAvailabiltyText = itemView.findViewById(R.id.tv_preorder_availability)

            // syncs the checkbox selected value with the product when the user toggles the checkbox
            mCheckbox.setOnCheckedChangeListener { cb, isChecked ->
                val productDetails = mCheckbox.tag as ProductDetails
                // Returns early when the flag already matches. When bind sets isChecked, this
                // listener fires, and the check stops rebinding from reporting a change the user
                // did not make.
                if (productDetails.selected == cb.isChecked) {
                    return@setOnCheckedChangeListener
                }
                productDetails.selected = cb.isChecked
                iSetProductActions.onProductSelectionChange(productDetails)
            }

            // Tapping the container or the image opens the product that is stored on the checkbox
            // tag.
            mContainer.setOnClickListener {
                val productDetails = mCheckbox.tag as ProductDetails
                iSetProductActions.onProductClicked (productDetails)
            }

            mProductImage.setOnClickListener {
                val productDetails = mCheckbox.tag as ProductDetails
                iSetProductActions.onProductClicked (productDetails)
            }
        }


        /**
         * A null item returns without touching the row, so it keeps whatever it showed before.
         */
        fun bind (item: ProductDetails?) {
            if (item == null) {
                return
            }
            mContainer.tag = item

            val info = item.priceInfo
            val priceContentDescription: String? = TextFormatHelper.getInstance().getPriceWordingForProductList (info)

            //quantity
            val quantity = item.defaultQuantity ?: 1

            //product name
            val productName = SpannableStringBuilder ()
            // Example: with a quantity of 3 the text starts "3x ", which is 3 characters long. The
            // bold span covers characters 0 to 3, so only the prefix is bold.
            productName.append (quantity.toString()).append("x ")
            val quantitySpan = productName.length
            productName.setSpan (StyleSpan(Typeface.BOLD), 0, quantitySpan, 0)
            productName.append (item.productName)
            mProductName.text = productName

            //product image url
            val url = ImageUtils.toThumbnailUrl(ImageUtils.fixImageUrlIssue(item.imageUrls?.firstOrNull()))
            // A null thumbnail url becomes an empty Uri rather than a null source.
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url ?: ""))
                .setResizeOptions(ResizeOptions(imageDimen, imageDimen))
                .build()
            // Passing the old controller lets Fresco reuse the recycled row's controller instead
            // of building a new one each time.
            val controller = Fresco.newDraweeControllerBuilder()
                .setOldController(mProductImage.controller)
                .setImageRequest(imageRequest)
                .build()
            mProductImage.controller = controller

            // The !! operator throws if the product has no name.
            val productDescription = item.productName!!
            mProductImage.contentDescription = productDescription + priceContentDescription
            mProductImage.tag = item

            @Suppress("MagicNumber")
            //calculate the price based off the quantity
            val price = info?.price ?: 0f
            // Example: a price of 4.5 with a quantity of 2 gives 9.0, which is shown through
            // formatAsNZD. A missing price counts as 0, so the price is hidden.
            val calculatedPrice = price * quantity

            if (calculatedPrice <= 0f) {
                mProductPrice.visibility = View.GONE
            } else {
                mProductPrice.text = calculatedPrice.formatAsNZD()
                mProductPrice.visibility = View.VISIBLE
            }

            // The tag must be set before isChecked. Otherwise the change listener would compare
            // against the previously bound product and could flip its selected flag.
            mCheckbox.tag = item
            mCheckbox.isChecked = item.selected

            // Branch order matters here. A product that is sold out but preorderable skips the
            // first branch and shows the preorder wording instead.
            when {
                //product is sold out and not preorderable
                item.isSoldOut && !item.isPreorderable() -> {
                    mNotInStockMsg.visibility = View.VISIBLE
                    mPreorderAvailabiltyText.visibility = View.GONE
                }
                //product is preOrderable
                item.isPreorderable() -> {
                    mNotInStockMsg.visibility = View.GONE
                    // If the wording helper throws, for example on a missing or unusable stock
                    // date, the preorder text is hidden instead of crashing the bind.
                    try {
                        mPreorderAvailabiltyText.text = TextFormatHelper.getInstance().getWordingForPreorder(item.inventory?.inStockDate)
                        mPreorderAvailabiltyText.visibility = View.VISIBLE
                    } catch (ex: Exception) {
                        mPreorderAvailabiltyText.visibility = View.GONE
                    }
                }
                //product may be available
                else -> {
                    mNotInStockMsg.visibility = View.GONE
                    mPreorderAvailabiltyText.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val cardView = inflater.inflate (R.layout.row_set_product, parent, false)
        // Each holder shares the adapter's single actions callback.
        return SetProductViewHolder (cardView, iSetProductActions)
    }

    override fun onBindViewHolder(viewHolder: SetProductViewHolder, position: Int) {
        // Binds the item directly by index, so the position must be below items.size.
        viewHolder.bind (items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
