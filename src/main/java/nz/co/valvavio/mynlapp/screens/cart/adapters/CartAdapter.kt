/*
 * Drives the cart and checkout list: a flat list of CartSection objects becomes rows.
 * getItemViewType picks each row's type from whichever section field is set first,
 * onCreateViewHolder inflates the matching layout and holder, and every bind gives the holder its
 * section plus the delivery method currently found in the list. Lookups scan cartSections for the
 * first section of a given row type and report -1 or null when there is none. Error feedback goes
 * out as partial updates: a "SHAKE" string and, for most rows, a ValidationPayload, which holders
 * receive through setPayloads after a full bind.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drateza.analytics.Analytics
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.Coupon
import com.drateza.middleware.models.response.containers.DeliveryMethod

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.AddCouponViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.AddFlybuysCardNumberViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.AddGiftCardViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.CartItemViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.CartSectionViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.CouponViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.DeliveryDetailsViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.DeliveryMethodViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.DigitalDeliveryMethodViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.EmptyCartViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.GiftCardViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.ICartEventListener
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.PaymentOptionsViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.PriceDetailsViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.SectionHeadingViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.SeparatorDarkViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.SeparatorLightViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.SmsNotificationOptInViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.VerticalSpaceViewHolder
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection
import nz.co.valvavio.mynlapp.screens.checkout.PaymentCardsAdapter
import nz.co.valvavio.mynlapp.screens.products.warranties.WarrantyOptionsListAdapter

/**
 * Collaborators are handed to holders when they are created. iCartEventListener goes to every row
 * and warrantyOptionListener only to product rows. configManager goes to the price, delivery
 * method, digital delivery method, gift card, click-and-collect and digital delivery details rows,
 * and analytics only to the last two.
 */
class CartAdapter(
    private val iCartEventListener: ICartEventListener,
    private val warrantyOptionListener: WarrantyOptionsListAdapter.WarrantyOptionListener,
    private val configManager: ConfigManager,
    private val analytics: Analytics,
) : RecyclerView.Adapter<CartSectionViewHolder>() {

    /**
     * Backing list for every position-based call. Only setCartItems replaces it, so positions
     * returned by the lookup methods stay valid until that method is called again.
     */
    var cartSections : List<CartSection> = ArrayList()
        private set

    fun setCartItems(cartSections: List<CartSection>) {
        this.cartSections = cartSections
        // The whole list is swapped with no diff, so RecyclerView rebinds every visible row
        // instead of animating individual changes.
        notifyDataSetChanged()
    }

    /**
     * Maps each view type from getItemViewType to a layout and holder. A type with no branch here,
     * including VIEWTYPE_EMPTY, falls to the else branch and becomes an empty row, so a new row
     * type needs a branch in both methods.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartSectionViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEWTYPE_CART_ITEM -> {
                CartItemViewHolder(
                    layoutInflater.inflate(
                        R.layout.row_cart_product,
                        parent,
                        false
                    ), iCartEventListener, warrantyOptionListener
                )
            }
            VIEWTYPE_CART_PRICE_INFO -> {
                PriceDetailsViewHolder(
                    layoutInflater.inflate(
                        R.layout.row_price_details,
                        parent,
                        false
                    ), iCartEventListener, configManager
                )
            }
            VIEWTYPE_DELIVERY_METHOD -> {
                DeliveryMethodViewHolder(
                    layoutInflater.inflate(
                        R.layout.row_delivery_method,
                        parent,
                        false
                    ), iCartEventListener, configManager
                )
            }
            // Shares the delivery method layout but is bound by a different holder class.
            // RecyclerView pools holders by view type, so the two are never recycled into each
            // other.
            VIEWTYPE_DIGITAL_DELIVERY_METHOD -> {
                DigitalDeliveryMethodViewHolder(
                    layoutInflater.inflate(
                        R.layout.row_delivery_method,
                        parent,
                        false
                    ), iCartEventListener, configManager
                )
            }
            VIEWTYPE_APPLIED_COUPON -> {
                CouponViewHolder(
                    layoutInflater.inflate(
                        R.layout.row_cart_coupon,
                        parent,
                        false
                    ), iCartEventListener
                )
            }
            VIEWTYPE_APPLIED_GIFTCARD -> {
                GiftCardViewHolder(
                    layoutInflater.inflate(
                        R.layout.row_cart_gift_card,
                        parent,
                        false
                    ), iCartEventListener, configManager
                )
            }
            VIEWTYPE_PAYMENT_CARDS -> {
                PaymentCardsViewHolder(
                    layoutInflater.inflate(R.layout.row_payment_cards, parent, false),
                    iCartEventListener
                )
            }
            VIEWTYPE_SEPARATOR_DARK -> {
                SeparatorDarkViewHolder(
                    layoutInflater.inflate(R.layout.row_seperator_dark, parent, false),
                    iCartEventListener
                )
            }
            VIEWTYPE_SEPARATOR_LIGHT -> {
                SeparatorLightViewHolder(
                    layoutInflater.inflate(R.layout.row_seperator_light, parent, false),
                    iCartEventListener
                )
            }
            // The 16dp and 8dp spacers use the same holder class and differ only in the inflated
            // layout. Separate view types keep one spacer height from being recycled into the
            // other's position.
            VIEWTYPE_VERTICAL_SPACING_16DP -> {
                VerticalSpaceViewHolder(
                    layoutInflater.inflate(R.layout.row_vertical_space_16dp, parent, false),
                    iCartEventListener
                )
            }
            VIEWTYPE_VERTICAL_SPACING_8DP -> {
                VerticalSpaceViewHolder(
                    layoutInflater.inflate(R.layout.row_vertical_space_8dp, parent, false),
                    iCartEventListener
                )
            }
            VIEWTYPE_SECTION_HEADING -> {
                SectionHeadingViewHolder(
                    layoutInflater.inflate(R.layout.row_section_heading, parent, false),
                    iCartEventListener
                )
            }
            // The company-name setting is read once, when the holder is created. A later change to
            // it reaches only holders inflated afterwards, not recycled ones.
            VIEWTYPE_DELIVERY_DETAILS -> {
                DeliveryDetailsViewHolder(
                    layoutInflater.inflate(R.layout.row_delivery_details, parent, false),
                    iCartEventListener,
                    configManager.getShowAddressCompanyName()
                )
            }
            VIEWTYPE_ADD_DELIVERY_DETAILS -> {
                AddAddressViewHolder(
                    layoutInflater.inflate(R.layout.row_add_address_checkout, parent, false),
                    iCartEventListener
                )
            }
            VIEWTYPE_DELIVERY_INSTRUCTIONS -> {
                DeliveryInstructionsViewHolder(
                    layoutInflater.inflate(R.layout.row_delivery_instructions, parent, false),
                    iCartEventListener
                )
            }
            VIEWTYPE_ADD_DELIVERY_INSTRUCTIONS -> {
                AddDeliveryInstructionsViewHolder(
                    layoutInflater.inflate(R.layout.row_add_delivery_instruction, parent, false),
                    iCartEventListener
                )
            }
            VIEWTYPE_DELIVERY_SIGNATURE -> {
                DeliverySignatureViewHolder(
                    layoutInflater.inflate(R.layout.row_delivery_signature, parent, false),
                    iCartEventListener
                )
            }
            VIEWTYPE_ADD_COUPON -> {
                AddCouponViewHolder(
                    layoutInflater.inflate(R.layout.row_cart_add_coupon, parent, false),
                    iCartEventListener
                )
            }
            VIEWTYPE_ADD_FLYBUYS_CARD_NUMBER -> {
                AddFlybuysCardNumberViewHolder(
                    layoutInflater.inflate(R.layout.row_add_flybuys_card_number, parent, false),
                    iCartEventListener
                )
            }
            VIEWTYPE_ADD_GIFTCARD -> {
                AddGiftCardViewHolder(
                    layoutInflater.inflate(R.layout.row_cart_add_giftcard, parent, false),
                    iCartEventListener
                )
            }
            VIEWTYPE_PAYMENT_OPTIONS -> {
                PaymentOptionsViewHolder(
                    layoutInflater.inflate(R.layout.row_payment_options, parent, false),
                    iCartEventListener
                )
            }
            VIEWTYPE_CLICK_AND_COLLECT -> {
                ClickAndCollectViewHolder(
                    layoutInflater.inflate(R.layout.row_click_and_collect, parent, false),
                    iCartEventListener, configManager, analytics
                )
            }
            VIEWTYPE_DIGITAL_DELIVERY_DETAILS -> {
                DigitalDeliveryDetailsViewHolder(
                    layoutInflater.inflate(R.layout.row_digital_delivery_details, parent, false),
                    iCartEventListener, configManager, analytics
                )
            }
            VIEWTYPE_SMS_NOTIFICATION_OPTIN -> {
                SmsNotificationOptInViewHolder(
                    layoutInflater.inflate(R.layout.row_sms_order_updates, parent, false),
                    iCartEventListener
                )
            }
            else -> EmptyCartViewHolder(
                layoutInflater.inflate(
                    R.layout.list_item_empty_row,
                    parent, false
                ), iCartEventListener
            )

        }
    }

    /**
     * getSelectedDeliveryMethod rescans the whole list on every bind. Binding a screen of n rows
     * therefore costs about n times the list length in getItemViewType calls.
     */
    override fun onBindViewHolder(holder: CartSectionViewHolder, position: Int) {
        holder.bind(cartSections[position], getSelectedDeliveryMethod())
    }

    override fun onBindViewHolder(
        holder: CartSectionViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // RecyclerView's default implementation of this overload forwards to the two-argument
        // onBindViewHolder. Every partial update therefore still does a full bind first and only
        // then passes the payloads to the holder.
        super.onBindViewHolder(holder, position, payloads)
        holder.setPayloads(payloads)
    }

    override fun getItemCount(): Int {
        return cartSections.size
    }

    /**
     * Branch order is the priority, because the first set field decides the type. A section
     * carrying both a cartItem and a coupon renders as a product row, and its coupon is ignored.
     * Nullable flags such as isSignatureRequired and isSmsNotificationOptIn match whenever they
     * are non-null, so a false value still produces a row.
     */
    override fun getItemViewType(position: Int): Int {
        val cartSection = cartSections[position]
        when {
            cartSection.cartItem != null -> return VIEWTYPE_CART_ITEM
            cartSection.deliveryMethod != null -> return VIEWTYPE_DELIVERY_METHOD
            cartSection.isDigitalDeliveryMethod -> return VIEWTYPE_DIGITAL_DELIVERY_METHOD
            cartSection.isDigitalDeliveryDetails -> return VIEWTYPE_DIGITAL_DELIVERY_DETAILS
            cartSection.cartPriceInfo != null -> return VIEWTYPE_CART_PRICE_INFO
            cartSection.coupon != null -> return VIEWTYPE_APPLIED_COUPON
            cartSection.isAddCoupon -> return VIEWTYPE_ADD_COUPON
            cartSection.isAddFlybuysCardNumber -> return VIEWTYPE_ADD_FLYBUYS_CARD_NUMBER
            cartSection.isAddGiftCard-> return VIEWTYPE_ADD_GIFTCARD
            cartSection.giftCardPaymentItem != null -> return VIEWTYPE_APPLIED_GIFTCARD
            cartSection.paymentCards != null -> return VIEWTYPE_PAYMENT_CARDS
            cartSection.isSeparatorDark -> return VIEWTYPE_SEPARATOR_DARK
            cartSection.isSeparatorLight -> return VIEWTYPE_SEPARATOR_LIGHT
            cartSection.isVerticalSpacing16DP -> return VIEWTYPE_VERTICAL_SPACING_16DP
            cartSection.isVerticalSpacing8DP -> return VIEWTYPE_VERTICAL_SPACING_8DP
            cartSection.sectionHeading != null -> return VIEWTYPE_SECTION_HEADING
            cartSection.addressDetailsModel != null -> return VIEWTYPE_DELIVERY_DETAILS
            cartSection.isAddAddress -> return VIEWTYPE_ADD_DELIVERY_DETAILS
            cartSection.isSignatureRequired != null -> return VIEWTYPE_DELIVERY_SIGNATURE
            cartSection.deliveryInstructions != null -> return VIEWTYPE_DELIVERY_INSTRUCTIONS
            cartSection.isAddDeliveryInstructions -> return VIEWTYPE_ADD_DELIVERY_INSTRUCTIONS
            cartSection.isClickAndCollect -> return VIEWTYPE_CLICK_AND_COLLECT
            cartSection.isSmsNotificationOptIn != null -> return VIEWTYPE_SMS_NOTIFICATION_OPTIN
            // Sections matching none of the above are shown as an empty row
            else -> return VIEWTYPE_EMPTY
        }
    }

    /**
     * VIEWTYPE_DELIVERY_METHOD is only returned when deliveryMethod is non-null, so a found
     * position always yields a non-null value. Null means no section has a delivery method, or
     * every such section also holds a cartItem and is classified as a product row.
     */
    fun getSelectedDeliveryMethod(): DeliveryMethod? {
        val position = getDeliveryMethodPosition()
        return if (position >= 0) cartSections[position].deliveryMethod else null
    }

    /**
     * Linear scan that reclassifies each section through getItemViewType and returns the first
     * index of a delivery method row, or -1. The other position helpers below follow the same
     * pattern for their own row type, so only the first matching section is ever seen.
     */
    fun getDeliveryMethodPosition(): Int {
        for (i in 0 until cartSections.size) {
            if (getItemViewType(i) == VIEWTYPE_DELIVERY_METHOD) {
                return i
            }
        }

        return -1
    }

    /**
     * Used only by getDeliveryInstructions; returns -1 when no section is classified as delivery
     * instructions.
     */
    private fun getDeliveryInstructionsPosition(): Int {
        for (i in 0 until cartSections.size) {
            if (getItemViewType(i) == VIEWTYPE_DELIVERY_INSTRUCTIONS) {
                return i
            }
        }

        return -1
    }

    fun getDeliveryInstructions(): String? {
        // getOrNull turns the -1 from a missing row into null instead of an index error.
        return cartSections.getOrNull(getDeliveryInstructionsPosition())?.deliveryInstructions
    }

    fun shakeErrorClickAndCollect() {
        val clickAndCollectPosition = getClickAndCollectPosition()
        if (clickAndCollectPosition >= 0) {
            // Sends two separate updates: the "SHAKE" string and a ValidationPayload. If both are
            // still pending at the next layout pass, RecyclerView hands them to setPayloads
            // together in one list.
            notifyItemChanged(clickAndCollectPosition, "SHAKE")
            notifyItemChanged(clickAndCollectPosition, ValidationPayload())
        }
    }

    fun shakeErrorDigitalDeliveryDetail() {
        val digitalDeliveryDetailPosition = getDigitalDeliveryDetailPosition()
        if (digitalDeliveryDetailPosition >= 0) {
            notifyItemChanged(digitalDeliveryDetailPosition, "SHAKE")
            notifyItemChanged(digitalDeliveryDetailPosition, ValidationPayload())
        }
    }

    fun shakeDeliveryMethod() {
        val position = getDeliveryMethodPosition()
        if (position >= 0) {
            // Unlike the other shake methods, this sends only the "SHAKE" payload, with no
            // ValidationPayload.
            notifyItemChanged(position, "SHAKE")
        }
    }

    /**
     * Returns the position of the section holding the first payload's cart item, matched by ID
     * ignoring case, or -1 if there is none.
     */
    fun findFirstCartItemPosition(payloads: List<Any?>?): Int {
        // A null list, an empty list or a null first element returns -1. A non-null first element
        // must be a CartItem, since the cast throws ClassCastException otherwise, and a null
        // cartItemId also returns -1.
        if (payloads.isNullOrEmpty() || payloads[0] == null) {
            return -1
        }

        val cartItemId = (payloads[0] as CartItem).cartItemId ?: return -1
        for (i in 0 until cartSections.size) {
            // Example: a payload ID "AB12" matches a section whose item ID is "ab12". Sections
            // without a cart item or without an ID are skipped by the safe calls.
            if (cartSections[i].cartItem?.cartItemId?.equals(cartItemId, true) == true) {
                return i
            }
        }

        return -1
    }

    /**
     * Same contract as findFirstCartItemPosition, but for coupon sections. The first payload must
     * be a Coupon, its couponItemId is compared ignoring case, and -1 is returned for missing
     * payloads, a null ID or no match.
     */
    fun findFirstCouponItemPosition(payloads: List<Any?>?): Int {
        if (payloads.isNullOrEmpty() || payloads[0] == null) {
            return -1
        }

        val couponItemId = (payloads[0] as Coupon).couponItemId ?: return -1
        for (i in 0 until cartSections.size) {
            if (cartSections[i].coupon?.couponItemId?.equals(couponItemId, true) == true) {
                return i
            }
        }

        return -1
    }

    private fun getSignatureRequiredPosition(): Int {
        for (i in 0 until cartSections.size) {
            if (getItemViewType(i) == VIEWTYPE_DELIVERY_SIGNATURE) {
                return i
            }
        }

        return -1
    }

    fun isSignatureRequired(): Boolean {
        // Defaults to false when there is no signature row. Otherwise it returns that row's flag,
        // which is non-null because the row type is chosen only for a non-null flag.
        return cartSections.getOrNull(getSignatureRequiredPosition())?.isSignatureRequired ?: false
    }

    fun getDeliveryAddress(): AddressDetailsModel? {
        // Null when no section is classified as delivery details; otherwise the model of the first
        // such section.
        return cartSections.getOrNull(getDeliveryAddressPosition())?.addressDetailsModel
    }

    private fun getDeliveryAddressPosition(): Int {
        for (i in 0 until cartSections.size) {
            if (getItemViewType(i) == VIEWTYPE_DELIVERY_DETAILS) {
                return i
            }
        }

        return -1
    }

    /**
     * Shared by getPaymentCards, notifyPaymentCardChanged and shakePaymentCardError. Each of them
     * treats -1 as no payment cards row.
     */
    fun getPaymentCardsPosition(): Int {
        for (i in 0 until cartSections.size) {
            if (getItemViewType(i) == VIEWTYPE_PAYMENT_CARDS) {
                return i
            }
        }

        return -1
    }

    fun getPaymentCards(): List<PaymentCardsAdapter.PaymentCard>? {
        return cartSections.getOrNull(getPaymentCardsPosition())?.paymentCards
    }

    fun notifyPaymentCardChanged() {
        val paymentCardsPosition = getPaymentCardsPosition()
        if (paymentCardsPosition == -1) return
        // Full rebind with no payload, so the payment cards holder redraws from its section data
        // instead of reacting to a shake or validation payload.
        notifyItemChanged(paymentCardsPosition)
    }

    fun notifyClickAndCollectChanged() {
        val clickAndCollectPosition = getClickAndCollectPosition()
        if (clickAndCollectPosition == -1) return
        // Same full rebind as notifyPaymentCardChanged, aimed at the first click-and-collect row;
        // nothing happens when the list has none.
        notifyItemChanged(clickAndCollectPosition)
    }

    /**
     * Also read by shakeErrorClickAndCollect and notifyClickAndCollectChanged, which both do
     * nothing when it returns -1.
     */
    fun getClickAndCollectPosition(): Int {
        for (i in 0 until cartSections.size) {
            if (getItemViewType(i) == VIEWTYPE_CLICK_AND_COLLECT) {
                return i
            }
        }

        return -1
    }

    /**
     * Read by shakeErrorDigitalDeliveryDetail; -1 when no section sets isDigitalDeliveryDetails
     * ahead of the fields that outrank it in getItemViewType.
     */
    fun getDigitalDeliveryDetailPosition(): Int {
        for (i in 0 until cartSections.size) {
            if (getItemViewType(i) == VIEWTYPE_DIGITAL_DELIVERY_DETAILS) {
                return i
            }
        }

        return -1
    }

    fun shakePaymentCardError(message: String?) {
        val position = getPaymentCardsPosition()
        if (position >= 0) {
            notifyItemChanged(position, "SHAKE")
            // The message travels inside ValidationPayload so the holder receives it with the
            // shake. The other shake methods send a ValidationPayload without one.
            notifyItemChanged(position, ValidationPayload(message))
        }
    }

    private fun getAddDeliveryPosition(): Int {
        for (i in 0 until cartSections.size) {
            if (getItemViewType(i) == VIEWTYPE_ADD_DELIVERY_DETAILS) {
                return i
            }
        }

        return -1
    }

    fun shakeErrorDelivery() {
        val addDeliveryPosition = getAddDeliveryPosition()
        if (addDeliveryPosition >= 0) {
            notifyItemChanged(addDeliveryPosition, "SHAKE")
            // Only the add-address row is targeted; when the list has no such section, nothing is
            // notified.
            notifyItemChanged(addDeliveryPosition, ValidationPayload())
        }
    }

    /**
     * View type IDs only need to be distinct, because onCreateViewHolder and getItemViewType
     * compare them for equality. VIEWTYPE_EMPTY has no branch of its own and reaches the empty row
     * through the else case.
     */
    companion object {
        private const val VIEWTYPE_CART_ITEM = 2
        private const val VIEWTYPE_CART_PRICE_INFO = 3
        private const val VIEWTYPE_DELIVERY_METHOD = 0
        private const val VIEWTYPE_DIGITAL_DELIVERY_METHOD = 1
        private const val VIEWTYPE_DIGITAL_DELIVERY_DETAILS = 28
        private const val VIEWTYPE_APPLIED_COUPON = 5
        private const val VIEWTYPE_APPLIED_GIFTCARD = 25
        private const val VIEWTYPE_PAYMENT_CARDS = 18
        private const val VIEWTYPE_SEPARATOR_DARK = 11
        private const val VIEWTYPE_SEPARATOR_LIGHT = 12
        private const val VIEWTYPE_VERTICAL_SPACING_16DP = 13
        private const val VIEWTYPE_VERTICAL_SPACING_8DP = 14
        private const val VIEWTYPE_SECTION_HEADING = 9
        private const val VIEWTYPE_DELIVERY_DETAILS = 10
        private const val VIEWTYPE_ADD_DELIVERY_DETAILS = 15
        private const val VIEWTYPE_DELIVERY_INSTRUCTIONS = 16
        private const val VIEWTYPE_ADD_DELIVERY_INSTRUCTIONS = 19
        private const val VIEWTYPE_DELIVERY_SIGNATURE = 17
        private const val VIEWTYPE_ADD_COUPON = 6
        private const val VIEWTYPE_ADD_FLYBUYS_CARD_NUMBER = 27
        private const val VIEWTYPE_ADD_GIFTCARD = 24
        private const val VIEWTYPE_CLICK_AND_COLLECT = 20
        private const val VIEWTYPE_SMS_NOTIFICATION_OPTIN = 23
        private const val VIEWTYPE_PAYMENT_OPTIONS = 8
        private const val VIEWTYPE_EMPTY = 4
    }
}
