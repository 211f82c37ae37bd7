/*
 * Builds the ordered lists of CartSection rows that the cart screen and the checkout screen render
 * from a CartInfo. It also formats a message for removed coupons, checks the delivery mobile
 * number, and checks part-pay (Zip) amount limits. Both builders append heading, separator,
 * spacing and content rows in a fixed order, so each row's position in the list is its position on
 * screen. The checkout builder also assembles a payment section: saved cards from a
 * CardsContainer, followed by copies of a lazily built cache of built-in payment method entries,
 * with one entry then marked selected. ConfigManager supplies the feature flags, mobile prefixes
 * and price limits these steps read.
 */
package nz.co.valvavio.mynlapp.utils

import android.content.Context
import com.drateza.middleware.AppConfig
import com.drateza.middleware.PhoneNumberUtil
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.PhoneModel
import com.drateza.middleware.models.request.ClickAndCollectDto
import com.drateza.middleware.models.request.DigitalDeliveryDetailsDto
import com.drateza.middleware.models.response.containers.CardsContainer
import com.drateza.middleware.models.response.containers.StoreLocationsContainer
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.allNonClickAndCollectItems
import nz.co.valvavio.mynlapp.extensions.allNonDeliveryItems
import nz.co.valvavio.mynlapp.extensions.cartItemsAsCartSections
import nz.co.valvavio.mynlapp.extensions.couponsAsCartSections
import nz.co.valvavio.mynlapp.payment.PaymentMethod
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection
import nz.co.valvavio.mynlapp.screens.checkout.PaymentCardsAdapter

/**
 * The constructor's configManager is used by the validation and title methods, while the checkout
 * builder reads the ConfigManager passed as its own parameter.
 */
class CartHelper(private val configManager: ConfigManager) {

    /**
     * Cache of built-in payment method entries, created by initPaymentCards on the first checkout
     * build. Credit Card is always added, so after the first build the list is never empty and is
     * not rebuilt. The part-pay and warehouse-money flags from that first call therefore stay in
     * effect for the life of this helper.
     */
    private var paymentCards: MutableList<PaymentCardsAdapter.PaymentCard>? = null
    //region ForYourCart
    fun cartSectionsFromCartInfoForYourCart(c: CartInfo?): List<CartSection> {
        val cartSections = ArrayList<CartSection>()

        // A null cart yields an empty list rather than null, so callers can bind the result
        // directly.
        if(c == null) {
            return cartSections
        }

        //add 'Delivery Method' heading
        var isValidSection = cartSections.add(CartSection.forDeliveryMethodHeading(c))
        // ArrayList.add returns true, so every branch guarded by isValidSection runs whenever it
        // is reached; the flag chain only sets how the steps nest.
        if (isValidSection) {
            //add separator
            isValidSection = cartSections.add(CartSection.separatorDark())
            if(isValidSection){
                //add Delivery Section or Digital Delivery Method section
                if (c.getHasOnlyDigitalProducts()) {
                    cartSections.add(CartSection.forDigitalDeliveryMethod())
                } else {
                    val shipmentSection =
                        CartSection(c).apply {
                            deliveryMethod = c.getDeliveryMethod()
                            // An option stays enabled only when no item rules it out. For example,
                            // a cart with one item that cannot be delivered disables delivery for
                            // the whole cart.
                            isDeliveryEnabled = c.allNonDeliveryItems().isEmpty()
                            isClickAndCollectEnabled = c.allNonClickAndCollectItems().isEmpty()
                        }
                    cartSections.add(shipmentSection)
                }
            }
        }

        //add separator
        isValidSection = cartSections.add(CartSection.separatorDark())
        if(isValidSection){
            //add space
            isValidSection = cartSections.add(CartSection.verticalSpacing16dp())
            if(isValidSection){
                //add CartItems
                val cartItemSections = c.cartItemsAsCartSections()
                // Each item is wrapped as dark separator, item, dark separator, 16dp spacing, so
                // two items add eight rows.
                for(i in cartItemSections.indices) {
                    //add separator
                    isValidSection = cartSections.add(CartSection.separatorDark())
                    if(isValidSection){
                        //add Cart Item
                        isValidSection = cartSections.add(cartItemSections[i])
                        if(isValidSection){
                            //add separator
                            isValidSection = cartSections.add(CartSection.separatorDark())
                            if(isValidSection){
                                //add space 16dp
                                cartSections.add(CartSection.verticalSpacing16dp())
                            }
                        }
                    }
                }//End for
            }
        }
        // Applied coupons are wrapped in the same four-row pattern as the items, under a coupon
        // heading.
        if(c.hasCoupons()){
            //add coupon heading
            isValidSection = cartSections.add(CartSection.couponHeading(c))

            if(isValidSection){

                //add CartCoupons
                val couponSections = c.couponsAsCartSections()
                for(coupon in couponSections) {
                    //add separator
                    isValidSection = cartSections.add(CartSection.separatorDark())
                    if (isValidSection) {
                        // add Promo code
                        isValidSection = cartSections.add(coupon)
                        if (isValidSection) {
                            //add separator
                            isValidSection = cartSections.add(CartSection.separatorDark())
                            if(isValidSection){
                                //add space 16dp
                                cartSections.add(CartSection.verticalSpacing16dp())
                            }

                        }
                    }
                }//end coupon Sections for loop
            }
        }

        //add 'Add coupon' section
        isValidSection = cartSections.add(CartSection.forAddCoupon(c))


        // The 'add coupon' row, a 16dp space and the price summary are appended last, so the price
        // row is always the final entry of a non-empty list.
        if(isValidSection){
            //add space 16dp
            cartSections.add(CartSection.verticalSpacing16dp())

            //add Price Section
            cartSections.add(CartSection.forPriceInfo(c))
        }
        return cartSections
    }
    //endregion

    //region Checkout

    private fun selectPaymentCard(cartItem: CartSection, selectedCartId: String?, paymentType: AppConfig.PaymentType?) {

        // Clears isSelected on every entry, then marks at most one. It first looks for a saved
        // card whose paymentInstrumentId equals selectedCartId. Failing that, it looks for an
        // entry without a card whose paymentMethod equals the one PaymentMethod.getPaymentMethod
        // derives from the cart's cardType, the payment type and the payment info. The entries are
        // changed in place.
        val cartInfo = cartItem.cartInfo
        val paymentCards = cartItem.paymentCards
        paymentCards?.forEach { card -> card.isSelected = false }

        val cardType = cartInfo?.cardType

        // With a null or empty cardType, every entry stays unselected, even if selectedCartId
        // matches a saved card.
        if (cardType == null || cardType.isEmpty()) { //No payment card
            return
        }

        if (selectedCartId != null) {
            cartItem.paymentCards?.forEach { card ->
                if (card.card?.paymentInstrumentId != null) {
                    if (card.card?.paymentInstrumentId == selectedCartId) {
                        card.isSelected = true
                        // forEach is inline, so this return leaves selectPaymentCard itself. Only
                        // the first match is selected, and the fallback search below is skipped.
                        return
                    }
                }
            }
        }

        // Didn't find card, lets check paymentMethod
        val paymentMethod = PaymentMethod.getPaymentMethod(cardType, paymentType, cartInfo.paymentInfo)
        // Saved cards, which have a non-null card, are skipped here, so the fallback can only
        // select a built-in method entry.
        cartItem.paymentCards?.forEach { card ->
            if (card.card == null) { // Card null means paymentMethod card
                if (card.paymentMethod == paymentMethod) {
                    card.isSelected = true
                    return
                }
            }
        }
    }

    /**
     * Appends rows in this order: the address heading and delivery block, the flybuys heading and
     * number, any applied gift cards, the add-gift-card block, the payment method heading and
     * payment section, the coupons, the add-coupon row, and the price row. The add-gift-card block
     * and the payment block are left out when gift cards cover the whole total.
     */
    fun cartSectionsFromCartInfoForCheckout(
            cartInfo: CartInfo?,
            storeLocationsContainer: StoreLocationsContainer?,
            clickAndCollectDto: ClickAndCollectDto?,
            digitalDeliveryDetailsDto: DigitalDeliveryDetailsDto?,
            cardsContainer: CardsContainer?,
            selectedCardId: String?,
            isForYouChoiceSelected: Boolean?,
            flyBuysCardNumber : String?,
            flyBuysValidNumber: Boolean,
            configManager: ConfigManager
    ): List<CartSection> {

        val cartSections = ArrayList<CartSection>()

        if (cartInfo == null) return cartSections

        //region Address Details Heading
        var isValidSection = cartSections.add(CartSection.forAddressDetailsHeading(false, cartInfo))
        if (isValidSection)
        {
            //Add Separator
            isValidSection = cartSections.add(CartSection.separatorDark())

            if (isValidSection)
            {
                //region Section for delivery, shows address
                if (cartInfo.getHasOnlyDigitalProducts()) {

                    //Add Digital Delivery Details
                    isValidSection = cartSections.add(CartSection.forDigitalDeliveryDetails(digitalDeliveryDetailsDto, flyBuysValidNumber))

                    if (isValidSection) {

                        //Add Separator
                        cartSections.add(CartSection.separatorDark())
                    }

                } else if (cartInfo.hasDelivery()) {
                    // With a valid address, the stored address is shown; otherwise an 'add
                    // address' row prompts for one.
                    if (cartInfo.hasValidDeliveryAddress()) { //Address present
                        //Address Details
                         cartSections.add(CartSection.forAddressDetails(cartInfo))
                    } else {
                        //Add Address
                         cartSections.add(CartSection.forAddAddress(cartInfo))
                    }
                    //Separator Light
                    cartSections.add(CartSection.separatorLight())

                    //Delivery Instruction Details Content
                    cartSections.add(CartSection.forDeliveryInstructions(cartInfo))
                    //Separator Light
                    cartSections.add(CartSection.separatorLight())

                    // The signature row appears only when the config flag is on; no separator is
                    // added directly after it.
                    if (configManager.getShowCheckoutSignatureRequired()) {
                        cartSections.add(CartSection.forDeliverySignature(cartInfo))
                    }

                    // The SMS opt-in row is offered only when the delivery address is valid and
                    // its home phone starts with an allowed mobile prefix.
                    if (this.hasValidDeliveryMobileNumber(cartInfo)) {
                        //Separator Light
                        isValidSection = cartSections.add(CartSection.separatorLight())
                        if (isValidSection) {
                            //SMS Notification options view
                            cartSections.add(CartSection.forSmsNotificationOptIn(cartInfo, isForYouChoiceSelected))
                        }
                    }

                    //Add Separator Dark
                    cartSections.add(CartSection.separatorDark())
                } else {
                    //Add Click and Collect
                    cartSections.add(CartSection.forClickAndCollect(cartInfo, storeLocationsContainer, clickAndCollectDto, isForYouChoiceSelected, flyBuysValidNumber))
                    //Add Separator Dark
                    cartSections.add(CartSection.separatorDark())
                }
            }
        }
        //endregion

        //region 'flybuys card number' header and content

            //Add 'flybuys card number' header
            cartSections.add(CartSection.forAddFlybuysCardNumberHeading(cartInfo))

            //Add separator
            isValidSection = cartSections.add(CartSection.separatorDark())
            if(isValidSection){
                //Add 'flybuys' card number details
                cartSections.add(CartSection.forAddFlybuysCardNumber(cartInfo, flyBuysCardNumber))
                //Add separator
                cartSections.add(CartSection.separatorDark())
            }
        //endregion

        //region 'Gift Card' layout addup
        if (cartInfo.hasGiftCards()) {
            isValidSection = cartSections.add(CartSection.forAddGiftCardHeading(cartInfo))
            if(isValidSection){
                //Add All applied Gift Cards
                val giftCards = cartInfo.paymentInfo?.filter { giftCard ->  giftCard.giftCard != null} ?: listOf()
                giftCards.forEachIndexed { index, giftCardLabel ->
                    //Add separator
                    isValidSection = cartSections.add(CartSection.separatorDark())
                    if(isValidSection){
                        //Add Applied Gift Card
                        isValidSection = cartSections.add(CartSection.forGiftCard(giftCardLabel))
                        if(isValidSection){
                            //Add separator
                            isValidSection = cartSections.add(CartSection.separatorDark())
                            if(isValidSection){
                                //Add 16dp space if not last item
                                if(index < giftCards.size - 1) {
                                    cartSections.add(CartSection.verticalSpacing16dp())
                                }
                            }
                        }
                    }
                }
            }
        }
        //endregion

        val totalContainsGiftCard = cartInfo.isFullGiftCardPayment()
        // When gift cards already pay the full total, there is no offer to add another card. The
        // header reads 'add another' once at least one card is applied.
        if (!totalContainsGiftCard && configManager.isRedeemGiftCardEnabled()) {
            //region 'Add Gift Card' layout addup
            if (cartInfo.hasGiftCards()) {
                //Add 'Add another gift card' header
                cartSections.add(CartSection.forAddAnotherGiftCardHeading(cartInfo))
            } else {
                //Add 'Gift Card' header
                cartSections.add(CartSection.forAddGiftCardHeading(cartInfo))

            }
            //Add separator
            isValidSection = cartSections.add(CartSection.separatorDark())
            if(isValidSection){
                //Add 'Add Gift Card'
                cartSections.add(CartSection.forAddGiftCard(cartInfo))
                //Add separator
                cartSections.add(CartSection.separatorDark())
            }

            //endregion
        }

        // do not add these sections when total payment is covered by gift card(s)

        if (!totalContainsGiftCard) {
            //region 'Choose payment method title' layout addup
            //Add Choose payment method title
            isValidSection = cartSections.add(CartSection.forPaymentMethod(cartInfo))
            if (isValidSection) {
                //Add separator
                isValidSection = cartSections.add(CartSection.separatorDark())
                if (isValidSection) {
                    //endregion
                    //region payment section
                    val paymentSection = CartSection(cartInfo)
                    paymentSection.paymentCards = ArrayList()

                    //region Payment Account card
                    if (cardsContainer != null && cardsContainer.hasValidCard()) {
                        cardsContainer.cards?.forEach {
                            paymentSection.paymentCards?.add(PaymentCardsAdapter.PaymentCard(it))
                        }
                    }
                    //endregion
                    paymentSection.paymentCards?.addAll(getPaymentCardsCloned(configManager.isPartPayEnabled(), configManager.isWarehouseMoneyEnabled()))
                    // Selection must run after both saved cards and built-in entries are added,
                    // because it searches the whole list.
                    selectPaymentCard(paymentSection, selectedCardId, configManager.getPaymentType())
                    //region Display Payment Section
                    isValidSection = cartSections.add(paymentSection)
                    if (isValidSection)
                    //endregion
                    {
                        //Add separator
                        cartSections.add(CartSection.separatorDark())
                    }

                }
            }
            //endregion

        }
        //endregion

        //region coupon addup
        isValidSection = cartSections.add(CartSection.verticalSpacing16dp()) // space
        // Coupons appear after the payment section on checkout, using the same four-row pattern as
        // on the cart screen.
        if(isValidSection){
            if(cartInfo.hasCoupons()){
                isValidSection = cartSections.add(CartSection.couponHeading(cartInfo)) //Add Coupon Heading
                if(isValidSection){
                    val couponSections = cartInfo.couponsAsCartSections()
                    for(coupon in couponSections){
                        isValidSection = cartSections.add(CartSection.separatorDark()) //Separator
                        if (isValidSection) {
                            isValidSection = cartSections.add(coupon) // Coupon Details
                            if (isValidSection) {
                                isValidSection = cartSections.add(CartSection.separatorDark()) //Separator
                                if(isValidSection){
                                    cartSections.add(CartSection.verticalSpacing16dp()) // space
                                }
                            }
                        }
                    }
                }
            }

        }
        //endregion

        // Add 'add Promo code' section
        isValidSection = cartSections.add(CartSection.forAddCoupon(cartInfo))
        if(isValidSection){
            //Add space 16dp
            isValidSection = cartSections.add(CartSection.verticalSpacing16dp())
            if(isValidSection){
                //Add Price section
                cartSections.add(CartSection.forPriceInfo(cartInfo))
            }
        }

        return cartSections
    }

    /**
     * Fills the cache if needed, then maps each cached entry through PaymentCard(it), so every
     * call returns new PaymentCard objects.
     */
    private fun getPaymentCardsCloned(isPartPayEnabled: Boolean, isWarehouseMoneyEnabled: Boolean): List<PaymentCardsAdapter.PaymentCard> {
        // The cache is rebuilt only when it is null or empty; otherwise the flags passed in are
        // ignored.
        if (paymentCards == null || paymentCards?.isNullOrEmpty() == true) {
            initPaymentCards(isPartPayEnabled, isWarehouseMoneyEnabled)
        }

        return paymentCards?.map { PaymentCardsAdapter.PaymentCard(it) } ?: ArrayList()
    }

    /**
     * Entry order is fixed: Credit Card, then Warehouse Money Card, then Zip (part pay). With both
     * flags on there are three entries; with both off only Credit Card.
     */
    private fun initPaymentCards(isPartPayEnabled: Boolean, isWarehouseMoneyEnabled: Boolean) {
        paymentCards = ArrayList()
        //Credit card
        paymentCards?.add(PaymentCardsAdapter.PaymentCard("Credit Card", PaymentMethod.CreditCard))
        //Warehouse money card
        if (isWarehouseMoneyEnabled) {
            paymentCards?.add(PaymentCardsAdapter.PaymentCard("Warehouse Money Card", PaymentMethod.WarehouseMoney))
        }
        //Part Pay
        if (isPartPayEnabled) {
            paymentCards?.add(PaymentCardsAdapter.PaymentCard("Zip", PaymentMethod.PartPay))
        }
    }
    //endregion

    //Gets all removed coupons in the form of a string for display
    fun getRemovedCouponsMessage(cartInfo: CartInfo?): String? {
        val couponList = cartInfo?.removedCoupons
        // A null cart or a null or empty removed-coupon list returns null, meaning there is
        // nothing to show.
        if (cartInfo == null || couponList == null || couponList.isEmpty()) return null

        val sb = StringBuilder()
        // Coupon is plural only for more than one entry. For example, ["A", "B"] builds "Coupons :
        // A, B not applied", and ["X"] builds "Coupon : X not applied".
        sb.append("Coupon".plus(if (couponList.size > 1) "s" else "").plus(" :"))
        var isCouponMoreThanOne = false
        couponList.forEach {
            // A comma goes before every code except the first, so the list never starts or ends
            // with one.
            if (isCouponMoreThanOne) {
                sb.append(",")
            }
            sb.append(" ").append(it)
            isCouponMoreThanOne = true
        }
        sb.append(" ").append("not applied")
        return sb.toString()
    }

    fun hasValidDeliveryMobileNumber(cartInfo: CartInfo): Boolean {
        // Without a valid delivery address, this returns false without looking at any phone
        // number.
        if (cartInfo.hasValidDeliveryAddress()) {
            // Only the home phone of the first delivery shipment's address is checked.
            return validateMobileNumber(cartInfo.getFirstDeliveryShipment()?.address?.homePhone)
        }
        return false
    }

    private fun validateMobileNumber(homPhone :PhoneModel?):Boolean {
        // A null phone gives false. Otherwise the unformatted number is compared with the
        // configured mobile prefixes.
        return homPhone?.let { phoneModel ->
            PhoneNumberUtil.isValidMobileNumberPrefix(phoneModel.phoneNumberUnFormatted, configManager.getMobileNumberPrefixes()) //Checks the number against the allowed mobile prefixes
        } ?: kotlin.run {
            false
        }
    }

    /**
     * Part pay is rejected when gift cards are applied and Zip with gift cards is disabled, or
     * when the cart has no price info. Otherwise the total must fall within the configured limits.
     */
    fun validatePartPayAmount(cartInfo: CartInfo): Boolean {

        val isValidGiftCardBehavior = configManager.isZipWithGiftCardPartPaymentEnabled() || !cartInfo.hasGiftCards()
        if (!isValidGiftCardBehavior) return false

        val priceInfo = cartInfo.priceInfo ?: return false
        val maxPrice = configManager.getPartPayUpperLimit()
        val minPrice = configManager.getPartPayLowerLimit()

        // A non-positive upper limit or a negative lower limit turns off the range check. Both
        // bounds are inclusive: with limits 50 and 1000, a total of 1000 passes and 1200 fails.
        return maxPrice <= 0 || minPrice < 0 || priceInfo.total <= maxPrice && priceInfo.total >= minPrice
    }

    /**
     * Returns the message explaining why part pay is unavailable, checked in the same order as
     * validatePartPayAmount: the gift card rule first, then the price range. It returns null when
     * nothing blocks part pay or the price info is missing.
     */
    fun  getPartPayValidationTitle(context: Context, cartInfo: CartInfo): String?{

        val isValidGiftCardBehavior = configManager.isZipWithGiftCardPartPaymentEnabled() || !cartInfo.hasGiftCards()
        if (!isValidGiftCardBehavior) {
            return context.getString(R.string.zip_gift_cards_invalid_title)
        }

        val priceInfo = cartInfo.priceInfo ?: return null

        val maxPrice = configManager.getPartPayUpperLimit()
        val minPrice = configManager.getPartPayLowerLimit()

        // Compares balanceToPay with the limits, and the above-limit case wins. For example, with
        // a maximum of 1000, a balance of 1200 gives the above-range message with the maximum
        // filled in.
        return when {
            priceInfo.balanceToPay > maxPrice -> context.getString(R.string.zip_applicable_range_above_message,maxPrice.toString())
            priceInfo.balanceToPay < minPrice -> context.getString(R.string.zip_applicable_range_below_message,minPrice.toString())
            else -> null
        }
    }
}
