/*
 * Models one row of the cart list: a single mutable class whose nullable fields and boolean flags
 * mark what kind of row it is. The companion factories each create a section and fill only the
 * fields for one row kind, leaving the rest at their defaults. Callers build the screen's list by
 * calling these factories in display order. Most factories keep the given cart info on the
 * section. Spacing, separator, gift card and digital delivery rows pass null instead.
 */
package nz.co.valvavio.mynlapp.screens.cart.models

import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.CartItem
import com.drateza.middleware.models.domain.Coupon
import com.drateza.middleware.models.domain.PaymentInfoItem
import nz.co.valvavio.mynlapp.screens.checkout.PaymentCardsAdapter
import com.drateza.middleware.models.request.ClickAndCollectDto
import com.drateza.middleware.models.request.DigitalDeliveryDetailsDto
import com.drateza.middleware.models.response.containers.DeliveryMethod
import com.drateza.middleware.models.response.containers.StoreLocationsContainer
import nz.co.valvavio.mynlapp.screens.common.RecyclerViewSection

/**
 * The constructor only seeds cartInfo. A reader tells a section's row kind from which field is
 * non-null or which flag is true, so each factory sets exactly one such marker plus its data.
 */
class CartSection(cartInfo: CartInfo?) : RecyclerViewSection() {
    var cartInfo: CartInfo? = cartInfo
    /**
     * Set only by forAllCartItems, one item per section.
     */
    var cartItem: CartItem? = null
    /**
     * Set only by forPriceInfo, copied from the cart's priceInfo.
     */
    var cartPriceInfo: CartInfo.CartPriceInfo? = null
    var coupon: Coupon? = null
    var giftCardPaymentItem: PaymentInfoItem? = null
    var paymentCards: ArrayList<PaymentCardsAdapter.PaymentCard>? = null
    var addressDetailsModel: AddressDetailsModel? = null
    var deliveryMethod: DeliveryMethod? = null
    var deliveryMethodTimes: DeliveryMethodTimes? = null
        private set
    var storeLocationsContainer: StoreLocationsContainer? = null
    var clickAndCollectDraftDto: ClickAndCollectDto? = null
    var digitalDeliveryDraftDto: DigitalDeliveryDetailsDto? = null
    /**
     * Stays null unless forSmsNotificationOptIn or forClickAndCollect passes a value, and even
     * then it may be null.
     */
    var isSmsNotificationOptIn: Boolean? = null

    /**This indicates whether user can choose/edit click and collect option*/
    var isClickAndCollectEnabled = true

    /**This indicates whether the delivery option is enabled*/
    var isDeliveryEnabled = true
    /**
     * Set together with flybuysNumber by forAddFlybuysCardNumber.
     */
    var isAddFlybuysCardNumber = false

    /**
     * Null on every section except those from forDeliverySignature, which always sets true or
     * false.
     */
    var isSignatureRequired: Boolean? = null
    /**
     * Holds only non-empty instructions. When forDeliveryInstructions finds none, it sets
     * isAddDeliveryInstructions instead, so the two are never both set by that factory.
     */
    var deliveryInstructions: String? = null
    var isAddAddress = false
    var isAddCoupon = false
    var isAddDeliveryInstructions = false
    var isAddGiftCard = false
    var isDigitalDeliveryMethod = false
    var isDigitalDeliveryDetails = false

    /**This allows showing an option to provide delivery email in cart flow*/
    var showDeliveryEmailInput = false

    /**
     * A plain holder for heading rows. sectionId stays 0 when a factory does not set it, as in the
     * Flybuys, gift card and payment method headings. The factories here set 1 for the delivery
     * method heading and 2 for the coupon and address detail headings.
     */
    class SectionHeading {
        var editButtonTitle: String? = null
        var isEditable = false
        var title: String? = null
        var sectionId = 0
    }

    var sectionHeading: SectionHeading? = null

    var flybuysNumber: String? = null

    /**
     * Set only by forClickAndCollect.
     */
    var isClickAndCollect = false

    companion object {

        /**
         * Returns one section per cart item, in cartItems order, all sharing the same cartInfo. A
         * null cartInfo or null item list gives an empty list.
         */
        fun forAllCartItems(cartInfo: CartInfo?): List<CartSection> {
            val cartSection = ArrayList<CartSection>()

            cartInfo?.cartItems?.forEach {
                val cartItemSection = CartSection(cartInfo)
                cartItemSection.cartItem = it
                cartSection.add(cartItemSection)
            }

            return cartSection
        }

        /**
         * The coupon may be null, in which case the section carries only cartInfo.
         */
        fun from(coupon: Coupon?, cartInfo: CartInfo?): CartSection {
            val couponSection = CartSection(cartInfo)
            couponSection.coupon = coupon
            return couponSection
        }

        fun forAddCoupon(cartInfo: CartInfo?): CartSection {
            val couponSection = CartSection(cartInfo)
            couponSection.isAddCoupon = true
            return couponSection
        }

        /**
         * The title is plural only for more than one coupon. For example, two coupons give "Promo
         * Codes", while one coupon, none, or a null list give "Promo Code". The heading is marked
         * not editable even though it has an edit button title.
         */
        fun couponHeading(cartInfo: CartInfo?): CartSection {
            val coupons = cartInfo?.coupons
            val couponHeadingSection = CartSection(cartInfo)
            val sectionHeading = SectionHeading()
            sectionHeading.title =
                if (coupons != null && coupons.size > 1) "Promo Codes" else "Promo Code"
            sectionHeading.isEditable = false
            sectionHeading.sectionId = 2
            sectionHeading.editButtonTitle = "Change"
            couponHeadingSection.sectionHeading = sectionHeading
            return couponHeadingSection
        }

        /**
         * Unlike most factories, this one needs a non-null cart, because priceInfo is read from it
         * directly.
         */
        fun forPriceInfo(cartInfo: CartInfo): CartSection {
            val priceInfoSection = CartSection(cartInfo)
            priceInfoSection.cartPriceInfo = cartInfo.priceInfo
            priceInfoSection.cartInfo = cartInfo
            return priceInfoSection
        }

        /**
         * The digital-only check comes first, so a cart with only digital products is titled "Your
         * Details" whatever hasDelivery returns. Otherwise a cart with delivery gets "Delivery
         * Details" and any other cart gets "Click & Collect Details". Editability comes from the
         * caller.
         */
        fun forAddressDetailsHeading(isEditable: Boolean, cartInfo: CartInfo): CartSection {
            val addressDetailsSection = CartSection(cartInfo)
            val title =
                if (cartInfo.getHasOnlyDigitalProducts()) "Your Details"
                else {
                    if (cartInfo.hasDelivery())
                        "Delivery Details"
                    else
                        "Click & Collect Details"
                }

            val sectionHeading = SectionHeading()
            sectionHeading.title = title
            sectionHeading.isEditable = isEditable
            sectionHeading.sectionId = 2
            sectionHeading.editButtonTitle = "Change"
            addressDetailsSection.sectionHeading = sectionHeading
            return addressDetailsSection
        }

        /**
         * Uses sectionId 1 and the "Edit" button title, but is never marked editable.
         */
        fun forDeliveryMethodHeading(cartInfo: CartInfo?): CartSection {
            val deliveryMethodSection = CartSection(cartInfo)
            val sectionHeading = SectionHeading()
            sectionHeading.title = "Delivery Method"
            sectionHeading.isEditable = false
            sectionHeading.sectionId = 1
            sectionHeading.editButtonTitle = "Edit"
            deliveryMethodSection.sectionHeading = sectionHeading
            return deliveryMethodSection
        }

        /**
         * No sectionId is set, so it stays 0.
         */
        fun forAddFlybuysCardNumberHeading(cartInfo: CartInfo?): CartSection {
            val addFlybuysCardSection = CartSection(cartInfo)
            val sectionHeading = SectionHeading()
            sectionHeading.title = "Flybuys Card Number"
            sectionHeading.isEditable = false
            sectionHeading.editButtonTitle = "Edit"
            addFlybuysCardSection.sectionHeading = sectionHeading
            return addFlybuysCardSection
        }

        /**
         * flybuysNumber may be null, which gives an add row with no existing number.
         */
        fun forAddFlybuysCardNumber(cartInfo: CartInfo?, flybuysNumber: String?): CartSection {
            val addFlybuysCardSection = CartSection(cartInfo)
            addFlybuysCardSection.isAddFlybuysCardNumber = true
            addFlybuysCardSection.flybuysNumber = flybuysNumber
            return addFlybuysCardSection
        }

        fun forAddGiftCardHeading(cartInfo: CartInfo?): CartSection {
            val addGiftCardSection = CartSection(cartInfo)
            val sectionHeading = SectionHeading()
            sectionHeading.title = "Pay With Gift Card"
            sectionHeading.isEditable = false
            addGiftCardSection.sectionHeading = sectionHeading
            return addGiftCardSection
        }

        fun forAddAnotherGiftCardHeading(cartInfo: CartInfo?): CartSection {
            val addAnotherGiftCardSection = CartSection(cartInfo)
            val sectionHeading = SectionHeading()
            sectionHeading.title = "Add Another Gift Card"
            sectionHeading.isEditable = false
            addAnotherGiftCardSection.sectionHeading = sectionHeading
            return addAnotherGiftCardSection
        }

        fun forAddGiftCard(cartInfo: CartInfo?): CartSection {
            val addGiftCardSection = CartSection(cartInfo)
            addGiftCardSection.isAddGiftCard = true
            return addGiftCardSection
        }

        /**
         * Passes null as cart info, so this row carries only the gift card payment item.
         */
        fun forGiftCard(giftCardPaymentItem: PaymentInfoItem): CartSection {
            val giftCardSection = CartSection(null)
            giftCardSection.giftCardPaymentItem = giftCardPaymentItem
            return giftCardSection
        }

        fun forPaymentMethod(cartInfo: CartInfo?): CartSection {
            val paymentMethodSection = CartSection(cartInfo)
            val sectionHeading = SectionHeading()
            sectionHeading.title = "Payment Method"
            sectionHeading.isEditable = false
            sectionHeading.editButtonTitle = "Edit"
            paymentMethodSection.sectionHeading = sectionHeading
            return paymentMethodSection
        }

        /**
         * The address is copied only when the cart has delivery. Click & collect carts, and carts
         * with no first delivery shipment, give a section whose addressDetailsModel is null.
         */
        fun forAddressDetails(cartInfo: CartInfo): CartSection {
            val addressDetailsSection = CartSection(cartInfo)
            if (cartInfo.hasDelivery()) {
                addressDetailsSection.addressDetailsModel = cartInfo.getFirstDeliveryShipment()?.address
            }
            return addressDetailsSection
        }

        /**
         * Sets a flag declared on RecyclerViewSection. The row carries no cart data.
         */
        fun verticalSpacing16dp(): CartSection {
            val verticalSpacingSection = CartSection(null)
            verticalSpacingSection.isVerticalSpacing16DP = true
            return verticalSpacingSection
        }

        /**
         * Same pattern as verticalSpacing16dp, with the dark separator flag.
         */
        fun separatorDark(): CartSection {
            val verticalSpacingSection = CartSection(null)
            verticalSpacingSection.isSeparatorDark = true
            return verticalSpacingSection
        }

        /**
         * Same pattern, with the light separator flag.
         */
        fun separatorLight(): CartSection {
            val verticalSpacingSection = CartSection(null)
            verticalSpacingSection.isSeparatorLight = true
            return verticalSpacingSection
        }

        fun forAddAddress(cartInfo: CartInfo?): CartSection {
            val addAddressSection = CartSection(cartInfo)
            addAddressSection.isAddAddress = true
            return addAddressSection
        }

        /**
         * The instructions are read before the delivery check, but they are kept only when the
         * cart has delivery. For example, a delivery cart whose first shipment says "Leave at
         * door" gets that text. An empty string, a null value or a non-delivery cart sets
         * isAddDeliveryInstructions instead.
         */
        fun forDeliveryInstructions(cartInfo: CartInfo): CartSection {
            val deliveryInstructionsSection = CartSection(cartInfo)
            val deliveryInstructions = cartInfo.getFirstDeliveryShipment()?.deliveryInstructions
            if (cartInfo.hasDelivery() && !deliveryInstructions.isNullOrEmpty()) {
                deliveryInstructionsSection.deliveryInstructions = deliveryInstructions
            } else {
                deliveryInstructionsSection.isAddDeliveryInstructions = true
            }
            return deliveryInstructionsSection
        }

        /**
         * The result is true only when the cart has delivery and the first delivery shipment's
         * signatureRequired is exactly true. A missing shipment or a null flag gives false, never
         * null.
         */
        fun forDeliverySignature(cartInfo: CartInfo): CartSection {
            val Section = CartSection(cartInfo)
            Section.isSignatureRequired =
                if (cartInfo.hasDelivery() && cartInfo.getFirstDeliveryShipment()?.signatureRequired == true) {
                    true
                } else {
                    false
                }
            return Section
        }

        fun forSmsNotificationOptIn(
            cartInfo: CartInfo?,
            smsNotificationOptIn: Boolean?
        ): CartSection {
            val smsNotificationSection = CartSection(cartInfo)
            smsNotificationSection.isSmsNotificationOptIn = smsNotificationOptIn
            return smsNotificationSection
        }

        /**
         * Bundles store locations, the click & collect draft, the SMS opt-in and the email input
         * flag into one section. Every nullable argument is stored as given, including null.
         */
        fun forClickAndCollect(
            cartInfo: CartInfo?,
            storeLocations: StoreLocationsContainer?,
            clickAndCollectDraftDto: ClickAndCollectDto?,
            smsNotificationOptIn: Boolean?,
            showDeliveryEmailInput: Boolean
        ): CartSection {
            val clickAndCollectSection = CartSection(cartInfo)
            clickAndCollectSection.isClickAndCollect = true
            clickAndCollectSection.storeLocationsContainer = storeLocations
            clickAndCollectSection.clickAndCollectDraftDto = clickAndCollectDraftDto
            clickAndCollectSection.isSmsNotificationOptIn = smsNotificationOptIn
            clickAndCollectSection.showDeliveryEmailInput = showDeliveryEmailInput
            return clickAndCollectSection
        }

        /**
         * Passes null as cart info, so only the flag marks this row.
         */
        fun forDigitalDeliveryMethod(): CartSection {
            val digitalDeliveryMethodSection = CartSection(null)
            digitalDeliveryMethodSection.isDigitalDeliveryMethod = true
            return digitalDeliveryMethodSection
        }

        /**
         * Passes null as cart info. The row carries the digital delivery draft, which may be null,
         * and the email input flag.
         */
        fun forDigitalDeliveryDetails(
            digitalDeliveryDraftDto: DigitalDeliveryDetailsDto?,
            showDeliveryEmailInput: Boolean
        ): CartSection {
            val digitalDeliveryDetailsSection = CartSection(null)
            digitalDeliveryDetailsSection.isDigitalDeliveryDetails = true
            digitalDeliveryDetailsSection.digitalDeliveryDraftDto = digitalDeliveryDraftDto
            digitalDeliveryDetailsSection.showDeliveryEmailInput = showDeliveryEmailInput
            return digitalDeliveryDetailsSection
        }
    }
}
