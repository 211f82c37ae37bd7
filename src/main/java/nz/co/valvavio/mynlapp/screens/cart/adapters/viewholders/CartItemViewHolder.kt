/*
 * Binds one cart product row in a RecyclerView: image, name, SKU, options, gift card recipient,
 * quantity, per-item and total prices, preorder note and warranty choices. bind runs a chain of
 * checks in a fixed order: out of stock, stock on hand, max order quantity, then delivery method.
 * Each check toggles the shared disabled overlay and message views, and the chain stops at the
 * first failure. Click listeners are attached once in init and read the bound CartItem back from
 * view tags that bind sets, then forward the action to the cart event listener. Warranty rows are
 * built from the item and handed to a nested list adapter, and tapping the gift card block opens
 * the recipient screen.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.show
import com.drateza.coreui.imageprocessing.loadImageFromUrl
import com.drateza.middleware.ClickAndCollect
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.response.containers.DeliveryMethod
import com.drateza.middleware.models.response.product.Inventory

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.screens.cart.GiftCardRecipientActivity
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection
import nz.co.valvavio.mynlapp.screens.products.warranties.WarrantyOptionLineItem
import nz.co.valvavio.mynlapp.screens.products.warranties.WarrantyOptionsListAdapter
import nz.co.valvavio.mynlapp.utils.ImageUtils

/**
 * warrantyOptionListener is only handed to the nested warranty adapter, while iCartEventListener
 * goes to the base holder and is also captured directly by the listeners created in init.
 */
class CartItemViewHolder(
    private val view: View,
    iCartEventListener: ICartEventListener,
    warrantyOptionListener: WarrantyOptionsListAdapter.WarrantyOptionListener,
) : CartSectionViewHolder(view, iCartEventListener) {
    private val mImage: ImageView = view.findViewById(R.id.image_product)
    private val mTvQty: TextView = view.findViewById(R.id.tv_qty)
    private val name: TextView = view.findViewById(R.id.name)
    private val manufacturerSku: TextView = view.findViewById(R.id.manufacturer_sku)
    private val mPricePerItemOne: TextView = view.findViewById(R.id.per_item_value_one)
    private val mPricePerItemTwo: TextView = view.findViewById(R.id.per_item_value_two)
    private val mPrice: TextView = view.findViewById(R.id.price)
    private val mActualPrice: TextView = view.findViewById(R.id.actual_price)
    private val mViewDiscount: TextView = view.findViewById(R.id.view_discount)
    private val mPriceDetailsContainer: View = view.findViewById(R.id.price_details_container)
    private val mProductOptions: TextView = view.findViewById(R.id.product_options)
    private val mDigitalGiftCardContainer: View = view.findViewById(R.id.digital_gift_card_recipient_container)
    private val mRecipientName: TextView = view.findViewById(R.id.recipient_name)
    private val mEmailAddress: TextView = view.findViewById(R.id.email_address)
    private val mOutOfStockMsg: TextView = view.findViewById(R.id.out_of_stock_msg)
    private val mProductQuantityErrorMessage: TextView = view.findViewById(R.id.product_quantity_error_message)
    private val remove: View = view.findViewById(R.id.remove)
    private val overlay: View = view.findViewById(R.id.overlay)
    private val mNotAvailableMsg: TextView = view.findViewById(R.id.not_available_msg)
    private val mDisabledOverlay: View = view.findViewById(R.id.disabled_overlay)
    /**
     * Loaded once per holder and reused as the quantity background for every editable item bound
     * later.
     */
    private val mEditableTextDrawable = ContextCompat.getDrawable(
        view.context,
        R.drawable.background_editable_text
    )
    private val mLineDividerInner: View = view.findViewById(R.id.line_divider_inner)
    private val warrantiesLayout: View = view.findViewById(R.id.warranties_layout)
    private val warrantiesInfoButton: View = view.findViewById(R.id.warranties_info_icon)
    /**
     * Colours are resolved once per holder so bind can tint the price span without a lookup on
     * each bind: black for regular prices, red for discounted ones.
     */
    private val blackColor = ContextCompat.getColor(view.context, R.color.black)
    private val redColor = ContextCompat.getColor(view.context, R.color.lick_red)
    private val overlaySpinner = overlay.findViewById<View>(R.id.loading_spinner)
    private val overlayText = overlay.findViewById<TextView>(R.id.text)
    private val mNameOptionContainer: View = view.findViewById(R.id.name_option_container)
    /**
     * Pixel sizes passed to the image loader so thumbnails are requested at the cart image size.
     */
    private val itemWidthPx = view.resources.getDimensionPixelSize(R.dimen.cart_image_width)
    private val itemHeightPx = view.resources.getDimensionPixelSize(R.dimen.cart_image_height)
    private val mPreOrderText: TextView = view.findViewById(R.id.preorder_msg)
    /**
     * One adapter per holder; bind resubmits its list each time the holder shows a different item.
     */
    private val warrantyOptionsListAdapter = WarrantyOptionsListAdapter(warrantyOptionListener)

    /**
     * Called only from the remove dialog's positive button, after the user confirms.
     */
    private fun removeItem(item: CartItem) {
        iCartEventListener?.removeItem(item)
    }

    /**
     * Only called without an argument in this holder, so the shown text is always the out-of-stock
     * string; a non-null inventory would select the insufficient-stock string instead. Returns
     * without changes when the view has no context.
     */
    private fun showOutOfStockMessage(inventory: Inventory? = null) {
        itemView?.context ?: return
        val msg = when (inventory) {
            null -> itemView.context.getString(R.string.out_of_stock)
            else -> itemView.context.getString(R.string.insufficient_stock)
        }
        mOutOfStockMsg.text = msg
        mOutOfStockMsg.visibility = View.VISIBLE
    }

    private fun hideOutOfStockMessage() {
        mOutOfStockMsg.visibility = View.GONE
    }

    /**
     * Sold-out items fail only when they cannot be preordered; they get the out-of-stock message
     * and the disabled overlay. A sold-out preorderable item, or any item that is not sold out,
     * clears both and passes, which also resets a recycled row.
     */
    private fun validateOutOfStock(item: CartItem): Boolean {
        val isValid: Boolean

        when {
            item.isSoldOut && item.isPreorderable() -> {
                hideOutOfStockMessage()
                mDisabledOverlay.visibility = View.GONE
                isValid = true
            }

            item.isSoldOut && item.isPreorderable().not() -> {
                showOutOfStockMessage()
                mDisabledOverlay.visibility = View.VISIBLE
                isValid = false
            }

            else -> {
                hideOutOfStockMessage()
                mDisabledOverlay.visibility = View.GONE
                isValid = true
            }
        }

        return isValid
    }

    /**
     * Preorderable items skip the stock check entirely and clear the quantity error. Otherwise the
     * item passes only when stock on hand covers the quantity: stockOnHand 3 with quantity 4 fails
     * and shows the soh_error plural filled with 3, while quantity 3 passes and hides the message.
     */
    private fun validateSOH(item: CartItem): Boolean {
        if (item.isPreorderable()) {
            mProductQuantityErrorMessage.visibility = View.GONE
            return true
        }

        var isValid = false

        // If inventory or stockOnHand is null, isValid stays false, so a non-preorder item with
        // unknown stock counts as invalid. In that case the error message's visibility is not
        // touched and stays hidden, as bind set it before the checks.
        item.inventory?.stockOnHand?.toInt()?.let { stockOnHand ->
            isValid = stockOnHand >= item.quantity
            if (!isValid) {
                val currentQuantityToDisplay =
                    itemView.context.resources.getQuantityString(
                        R.plurals.soh_error,
                        stockOnHand,
                        stockOnHand
                    )
                mProductQuantityErrorMessage.text = currentQuantityToDisplay
                mProductQuantityErrorMessage.visibility = View.VISIBLE
            } else {
                mProductQuantityErrorMessage.visibility = View.GONE
            }
        }

        return isValid
    }

    /**
     * Reset used when a row passes the delivery check or the whole chain, so a recycled view does
     * not keep a previous item's overlay or message.
     */
    private fun hideDisableOverlayAndMsg() {
        mDisabledOverlay.visibility = View.GONE
        mNotAvailableMsg.visibility = View.GONE
    }

    /**
     * Both this and the home delivery variant write the same overlay and message view, so
     * whichever runs last decides the text shown.
     */
    private fun showClickAndCollectNotAvailble() {
        mDisabledOverlay.visibility = View.VISIBLE
        mNotAvailableMsg.text = "Not available for Click & Collect"
        mNotAvailableMsg.visibility = View.VISIBLE
    }

    private fun showDeliveryNotAvailable() {
        mDisabledOverlay.visibility = View.VISIBLE
        mNotAvailableMsg.text = "Home Delivery not available"
        mNotAvailableMsg.visibility = View.VISIBLE
    }

    /**
     * A null cart item or a null method means there is nothing to check, so the row is treated as
     * available.
     */
    private fun validateDeliveryMethod(section: CartSection?, method: DeliveryMethod?): Boolean {
        val item = section?.cartItem
        if (item == null || method == null) {
            hideDisableOverlayAndMsg()
            return true
        }

        val clickAndCollect = item.clickAndCollect

        when (method) {
            // For Click & Collect, a null clickAndCollect value counts as not available. Only a
            // non-null value that is not NOT_AVAILABLE (case ignored) passes.
            DeliveryMethod.ClickAndCollect -> {
                return if (clickAndCollect != null && clickAndCollect.equals(
                        ClickAndCollect.CLICK_AND_COLLECT_NOT_AVAILABLE,
                        true
                    ).not()
                ) {
                    hideDisableOverlayAndMsg()
                    true
                } else {
                    showClickAndCollectNotAvailble()
                    false
                }
            }

            // For home delivery the rule is reversed: only an item whose clickAndCollect equals
            // MANDATORY (case ignored) fails, and a null value passes.
            DeliveryMethod.Delivery -> {
                return if (clickAndCollect != null && clickAndCollect.equals(
                        ClickAndCollect.CLICK_AND_COLLECT_MANDATORY,
                        true
                    )
                ) {
                    showDeliveryNotAvailable()
                    false
                } else {
                    hideDisableOverlayAndMsg()
                    true
                }
            }

            else -> {
                // Any other delivery method imposes no restriction on the item.
                hideDisableOverlayAndMsg()
                return true
            }

        }
    }

    /**
     * A maxOrderQuantity of 0 or less means no limit. With max 5 and quantity 7 the check fails
     * and shows the max_qty plural filled with 5, while quantity 5 passes and hides the message.
     * Unlike the out-of-stock check it never touches the disabled overlay.
     */
    private fun validateMaxOrderQuantity(item: CartItem?): Boolean {
        item ?: return true

        val maxQuantity = item.maxOrderQuantity
        if (maxQuantity > 0 && item.quantity > maxQuantity) {
            val currentQuantityToDisplay =
                itemView.context.resources.getQuantityString(
                    R.plurals.max_qty,
                    maxQuantity,
                    maxQuantity
                )
            mProductQuantityErrorMessage.text = currentQuantityToDisplay
            mProductQuantityErrorMessage.visibility = View.VISIBLE

            return false
        }

        mProductQuantityErrorMessage.visibility = View.GONE
        return true
    }

    init {
        // Shared by the name/options container and the image. It reads the CartItem from the
        // clicked view's tag, so it does nothing until bind has set that tag. bind later replaces
        // the image's listener with one that captures the item directly.
        val productClickListener = View.OnClickListener {
            val cartItem = it.tag as? CartItem
            cartItem?.let {
                iCartEventListener.onCartItemClicked(it)
            }
        }
        mNameOptionContainer.setOnClickListener(productClickListener)
        mImage.setOnClickListener(productClickListener)

        // Discount details open only when both prices exist and differ. For example, price 80 with
        // totalPrice 100 opens them, while equal prices ignore the tap.
        mPriceDetailsContainer.setOnClickListener {
            val cartItem = it.tag as? CartItem
            cartItem?.let {
                val price = cartItem.priceInfo?.price
                val totalPrice = cartItem.priceInfo?.totalPrice
                if (totalPrice != null && price != null && totalPrice != price) {
                    iCartEventListener.showDiscountDetails(it)
                }
            }
        }

        // Quantity taps are forwarded only for items marked editable.
        mTvQty.setOnClickListener {
            val cartItem = it.tag as? CartItem
            cartItem?.let {
                if (it.editable) {
                    iCartEventListener.onCartItemQuantityClicked(it)
                }
            }
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_warranties)
        recyclerView.adapter = warrantyOptionsListAdapter
        // Builds a confirmation message with the product name in bold, or "this item" when the
        // name is null or empty. The item is removed only on the positive button; cancel just
        // dismisses the dialog.
        remove.setOnClickListener { clickedView ->
            val cartItem = clickedView.tag as? CartItem
            cartItem?.let {
                val builder = SpannableStringBuilder(
                    "Do you really want to remove "
                )
                if (TextUtils.isEmpty(cartItem.productName).not()) {
                    var start = builder.length
                    builder.append(cartItem.productName)
                    builder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start, builder.length,
                        0
                    )
                } else {
                    builder.append("this item")
                }
                builder.append(" from your cart?")

                MaterialAlertDialogBuilder(clickedView.context)
                    .setTitle("Remove Item?")
                    .setMessage(builder)
                    .setPositiveButton("Remove") { _, _ ->
                        removeItem(cartItem)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }

        warrantiesInfoButton.setOnClickListener {
            iCartEventListener.onWarrantiesInfoClicked()
        }
    }

    /**
     * Each warranty product becomes a row that is selected when its product id equals the master
     * product id of the item's current warranty line. The row price is the variant price times the
     * item quantity, for example 20 × 2 = 40, or null when any layer of that price is missing.
     */
    private fun getWarrantyOptionLineItems(item: CartItem): List<WarrantyOptionLineItem> {
        val warranty = item.warrantyLine
        val warrantyProductId = warranty?.masterProductId
        val products: List<WarrantyOptionLineItem>? =
            item.warrantyProducts?.map { product ->
                WarrantyOptionLineItem(
                    warrantyProductId == product.productId,
                    product.productId,
                    product.productName ?: "",
                    product.warrantyVariant?.priceInfo?.let { priceInfo ->
                        priceInfo.price?.let { it * item.quantity }
                    },
                    item.cartItemId,

                    )
            }
        // When at least one warranty exists, a trailing "no thanks" row is added. It is selected
        // when the item has no warranty line or that line has no master product id. With no
        // warranty products the list stays empty and bind hides the section.
        val options = (products ?: listOf()).toMutableList()
        if (options.isNotEmpty()) {
            val noWarrantyProductId = warrantyProductId == null
            val stringNoThanks = view?.resources?.getString(R.string.no_thanks) ?: ""
            options.add(
                WarrantyOptionLineItem(
                    isSelected = noWarrantyProductId,
                    warrantyId = null,
                    description = stringNoThanks,
                    price = null,
                    cartItemId = item.cartItemId
                )
            )
        }
        return options
    }

    /**
     * After the base bind, binding stops when the section carries no cart item, leaving this row's
     * own views as they were.
     */
    override fun bind(cartSection: CartSection, method: DeliveryMethod?) {
        super.bind(cartSection, method)

        val cartItem = cartSection.cartItem ?: return

        // Tags let the listeners created once in init find the item bound now, so they must be set
        // on each bind.
        mNameOptionContainer.tag = cartItem
        mImage.tag = cartItem
        mTvQty.tag = cartItem
        mDisabledOverlay.tag = cartItem
        mPriceDetailsContainer.tag = cartItem

        mImage.setOnClickListener {
            iCartEventListener.onCartItemClicked(cartItem)
        }

        name.setOnClickListener {
            iCartEventListener.onCartItemClicked(cartItem)
        }
        mDisabledOverlay.setOnClickListener {
            iCartEventListener.onCartItemClicked(cartItem)
        }
        val optionsText = TextFormatHelper.instance.getProductOptionsTextForCart(cartItem)
        if (optionsText.isEmpty()) {
            mProductOptions.visibility = View.GONE
        } else {
            mProductOptions.visibility = View.VISIBLE
            mProductOptions.text = optionsText
        }
        // Digital gift cards hide the options text and show the recipient name and email instead.
        // The container's click listener is set for every item but can only be tapped while the
        // container is visible.
        if (cartItem.isDigital && cartItem.isGiftcard) {
            mProductOptions.visibility = View.GONE
            mDigitalGiftCardContainer.visibility = View.VISIBLE
            mRecipientName.text = cartItem.digitalDeliveryDetails?.name
            mEmailAddress.text = cartItem.digitalDeliveryDetails?.email
        } else {
            mDigitalGiftCardContainer.visibility = View.GONE
        }
        mDigitalGiftCardContainer.setOnClickListener {
            startGiftCardRecipientActivity(cartItem)
        }
        // When no thumbnail URL can be made, the Glide request on the image is cleared so a
        // recycled row does not keep the previous item's image.
        val imageUrl = ImageUtils.toThumbnailUrl(cartItem.singleImage)

        imageUrl?.let { url ->
            val imagePath = Uri.parse(url).toString()

            mImage.loadImageFromUrl(
                url = imagePath,
                width = itemWidthPx,
                height = itemHeightPx
            )
        } ?: Glide.with(mImage).clear(mImage)

        remove.tag = cartItem
        // Bonus products cannot be removed even when editable, so the remove button and its
        // divider are hidden for them.
        val cartItemEditable = cartItem.editable && !cartItem.bonusProduct
        remove.visibility = if (cartItemEditable) View.VISIBLE else View.GONE
        mLineDividerInner.visibility = if (cartItemEditable) View.VISIBLE else View.GONE

        // Both messages are reset first because the checks below show them on failure but do not
        // all hide them on success.
        mProductQuantityErrorMessage.visibility = View.GONE
        mNotAvailableMsg.visibility = View.GONE
        // Checks run in order, and each runs only while all earlier ones passed, so only the first
        // failure's message and overlay appear.
        var isValid = validateOutOfStock(cartItem)
        // Only the stock-on-hand and max quantity checks mark the quantity as invalid
        var isQuantityValid = true
        if (isValid) {
            isValid = validateSOH(cartItem)
            isQuantityValid = isValid
        }
        if (isValid) {
            isValid = validateMaxOrderQuantity(cartItem)
            isQuantityValid = isValid
        }
        if (isValid) {
            // A delivery failure disables the row but leaves isQuantityValid true, so the quantity
            // text is not flagged for it.
            isValid = validateDeliveryMethod(cartSection, method)
        }

        // A fully valid row clears the overlay and the availability message, while an invalid row
        // keeps what the failing check set.
        when (isValid) {
            true -> {
                hideDisableOverlayAndMsg()
            }
            else -> {}
        }

        // The second argument is true only when the stock-on-hand or max-quantity check failed.
        var quantityText = TextFormatHelper.instance.getQuantityTextForCart(
            cartItem,
            isQuantityValid.not()
        )
        mTvQty.text = quantityText
        // Only editable non-bonus items get the editable background and pencil icon. Others have
        // both cleared, so recycled rows lose them.
        if (cartItem.bonusProduct.not() && cartItem.editable) {
            mTvQty.background = mEditableTextDrawable
            mTvQty.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_mode_edit,
                0
            )
        } else {
            mTvQty.background = null
            mTvQty.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }

        name.text = cartItem.productName

        // A productKey of 0 shows the manufacturer SKU alone; any other key is appended after a
        // space.
        manufacturerSku.text = when {
            cartItem.productKey == 0 -> {
                cartItem.manufacturerSku
            }
            else -> {
                "${cartItem.manufacturerSku} ${cartItem.productKey}"
            }
        }


        // basePrice covers the whole quantity, so it is divided to show the price per item
        cartItem.priceInfo?.also { priceInfo ->
            if (priceInfo.hasBasePrice() && cartItem.quantity > 0) {
                // For example, basePrice 30 for quantity 3 shows 10 per item; the quantity > 0
                // check above keeps zero out of the divisor. Only the second per-item view is
                // shown, and the first stays GONE.
                val price = priceInfo.basePrice!! / cartItem.quantity
                val priceSpan =
                    TextFormatHelper.instance
                        .getCurrencySpanSubScript(price)

                priceSpan.append(" per item")
                mPricePerItemOne.text = priceSpan
                mPricePerItemTwo.text = priceSpan
                mPricePerItemOne.visibility = View.GONE
                mPricePerItemTwo.visibility = View.VISIBLE
            } else {
                mPricePerItemOne.visibility = View.GONE
                // INVISIBLE keeps the per-item line's space in the layout when no per-item price
                // can be shown.
                mPricePerItemTwo.visibility = View.INVISIBLE
            }
        }
            ?: run {
                mPricePerItemOne.visibility = View.GONE
                mPricePerItemTwo.visibility = View.INVISIBLE
            }

        val actualPrice =
            TextFormatHelper.instance
                .getActualPriceSpanForCartItem(cartItem)
        val price =
            TextFormatHelper.instance
                .getPriceSpanForCartItem(cartItem).append(" ")
        val totalPrice = cartItem.priceInfo?.totalPrice
        val discountPrice = cartItem.priceInfo?.price
        //totalPrice is original

        //Check if a discount applied
        if (discountPrice != null && totalPrice != null && discountPrice < totalPrice && actualPrice.isNotEmpty()) {
            // Reached only when price is below totalPrice and there is actual price text. The
            // current price turns red, the actual price is struck through and the discount label
            // is shown; for example, 80 against 100.
            price.setSpan(
                ForegroundColorSpan(redColor),
                0,
                price.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mPrice.text = price
            mActualPrice.visibility = View.VISIBLE
            mViewDiscount.visibility = View.VISIBLE

            actualPrice.setSpan(
                StrikethroughSpan(),
                0,
                actualPrice.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mActualPrice.text = actualPrice
        } else {
            // Otherwise the price is black and the actual price and discount label are INVISIBLE,
            // keeping their space in the layout.
            price.setSpan(
                ForegroundColorSpan(blackColor),
                0,
                price.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mPrice.text = price
            mActualPrice.visibility = View.INVISIBLE
            mViewDiscount.visibility = View.INVISIBLE
        }


        // Preorderable items show the preorder wording prefixed with "* ", and all others hide the
        // note.
        if (cartItem.isPreorderable()) {

            mPreOrderText.text = "* ".plus(
                TextFormatHelper.instance
                    .getWordingForPreorder(cartItem)
            )
            mPreOrderText.visibility = View.VISIBLE
        } else {
            mPreOrderText.visibility = View.GONE
        }

        // The loading overlay is hidden on every bind, so a recycled row never starts with it
        // visible.
        overlay.visibility = View.GONE

        // An empty list means the item has no warranty products, so the whole warranty section is
        // hidden.
        val options = getWarrantyOptionLineItems(cartItem)
        if (options.isEmpty()) {
            warrantiesLayout.hide()
        } else {
            warrantiesLayout.show()
            warrantyOptionsListAdapter.submitList(options)
        }
    }

    /**
     * Passes the shipment id and the current recipient name, email and message as extras. When
     * delivery details are missing, those three extras are null.
     */
    private fun startGiftCardRecipientActivity(item: CartItem) {
        val intent = Intent(
            itemView.context,
            GiftCardRecipientActivity::class.java
        )
        intent.putExtra("shipmentId", item.shipmentId)
        intent.putExtra(
            "name",
            item.digitalDeliveryDetails?.name
        )
        intent.putExtra(
            "email",
            item.digitalDeliveryDetails?.email
        )
        intent.putExtra(
            "message",
            item.digitalDeliveryDetails?.message
        )
        itemView.context.startActivity(intent)
    }
}
