/*
 * Holds a cart as the server returns it: Moshi-generated adapters build it from JSON, and Android
 * Parcels carry it between components. The helper methods read `shipments`, `priceInfo`,
 * `cardType`, `paymentInfo` and `cartItems` to answer display and checkout questions, such as
 * which delivery kinds the cart has, whether discounts apply, or whether gift cards cover the
 * balance. Parceling depends on `writeToParcel` and the Parcel constructor handling fields in
 * exactly the same order. A nullable object is written as a 1 followed by its contents, or as a
 * lone 0. A nullable list adds its size after the 1. The companion builds a `SummaryInfo` from a
 * cart, and two top-level extensions match price adjustments to a coupon code without regard to
 * case.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import android.text.TextUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.models.response.containers.DeliveryMethod
import com.drateza.middleware.networking.TWGApiResponse

/**
 * Every property either is nullable or has a default, so a key missing from the JSON yields null
 * or false rather than a parse failure. `orderId` is the only `var` and can be set after parsing.
 */
@JsonClass(generateAdapter = true)
class CartInfo(
    @Json(name = "products")
    val cartItems: List<CartItem> ? = null,
    @Json(name = "shipmentList")
    val shipments: List<Shipment> ? = null,
    @Json(name = "shipmentType")
    val shipmentType: String? = null,
    @Json(name = "coupons")
    val coupons: ArrayList<Coupon>? = null,
    @Json(name = "removedCoupons")
    val removedCoupons: List<String>? = null,
    @Json(name = "priceInfo")
    val priceInfo: CartPriceInfo? = null,
    @Json(name = "ageRestriction")
    val ageRestriction: String? = null,
    @Json(name = "cardType")
    val cardType: String? = null,
    @Json(name = "orderId")
    var orderId: String? = null,
    @Json(name = "priceAdjustments")
    val priceAdjustments: List<PriceAdjustment>? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "previousPayment")
    val previousPayment: PreviousPayment? = null,
    @Json(name = "shipMate")
    val shipMate: Boolean = false,
    @Json(name = "flash")
    val flash: List<Flash>? = null,
    @Json(name = "gst")
    val gst: Double? = null,
    @Json(name = "paymentInfo")
    val paymentInfo: List<PaymentInfoItem>? = null,
    @Json(name = "isCardDetailsMissing")
    val isCardDetailsMissing: Boolean = false,
    @Json(name = "flybuysNumber")
    val flybuysNumber: String? = null,
    @Json(name = "flybuysPoints")
    val flyBuysPoints: FlyBuysPoints? = null,
    @Json(name = "clickAndCollectExcludedBranches")
    val clickAndCollectExcludedBranches: List<String>? = null,
    @Json(name = "deliveryPromise")
    val deliveryPromise: DeliveryPromise? = null,
    @Json(name = "pickupPromise")
    val pickupPromise: DeliveryPromise? = null,
): TWGApiResponse(), Parcelable {

    // Reads fields in the order `writeToParcel` writes them. Each nullable list starts with a
    // presence int (0 means null), then a count, then that many elements. For example, two cart
    // items arrive as 1, 2, item, item. The string lists use `createStringArrayList` with no flag,
    // because `writeStringList` already encodes null itself.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ArrayList<CartItem>().apply {
            // This count is the list size written right after the presence flag, so it controls
            // how many elements are consumed before the next field.
            repeat(parcel.readInt()) {
                add(CartItem.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<Shipment>().apply {
            repeat(parcel.readInt()) {
                add(Shipment.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<Coupon>().apply {
            repeat(parcel.readInt()) {
                add(Coupon.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else CartPriceInfo.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<PriceAdjustment>().apply {
            repeat(parcel.readInt()) {
                add(PriceAdjustment.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else PreviousPayment.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ArrayList<Flash>().apply {
            repeat(parcel.readInt()) {
                add(Flash.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else ArrayList<PaymentInfoItem>().apply {
            repeat(parcel.readInt()) {
                // `PaymentInfoItem` is resolved through the kotlinx.parcelize `parcelableCreator`
                // lookup instead of a `CREATOR` reference. Its reader must still consume exactly
                // what `PaymentInfoItem.writeToParcel` produced, or every later field shifts.
                add(parcelableCreator<PaymentInfoItem>().createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else FlyBuysPoints.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else DeliveryPromise.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DeliveryPromise.CREATOR.createFromParcel(parcel),
    )

    // The six amounts default to 0f, so a price value missing from the JSON reads as zero and
    // makes checks like `hasItemDiscounts` false. None of them is nullable, so the Parcel form is
    // just six floats with no flags.
    @JsonClass(generateAdapter = true)
    class CartPriceInfo(
        @Json(name = "subTotal")
        val subTotal: Float = 0f,
        @Json(name = "total")
        val total: Float = 0f,
        @Json(name = "totalSaving")
        val totalSaving: Float = 0f,
        @Json(name = "lineSavings")
        val lineSavings: Float = 0f,
        @Json(name = "orderSavings")
        val orderSavings: Float = 0f,
        @Json(name = "balanceToPay")
        val balanceToPay: Float = 0f
    ): Parcelable {
        // Reads the floats in the same order `writeToParcel` writes them: subTotal, total,
        // totalSaving, lineSavings, orderSavings, balanceToPay.
        constructor(parcel: Parcel) : this(
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(subTotal)
            parcel.writeFloat(total)
            parcel.writeFloat(totalSaving)
            parcel.writeFloat(lineSavings)
            parcel.writeFloat(orderSavings)
            parcel.writeFloat(balanceToPay)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Naming the companion `CREATOR` gives the class a static `CREATOR` field, which is the
        // name Android's Parcel looks up.
        companion object CREATOR : Parcelable.Creator<CartPriceInfo> {
            override fun createFromParcel(parcel: Parcel): CartPriceInfo {
                return CartPriceInfo(parcel)
            }

            override fun newArray(size: Int): Array<CartPriceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returns 0 when `priceInfo` is missing.
    fun getItemDiscounts(): Float {
        return priceInfo?.lineSavings ?: 0F
    }

    // Unlike `getItemDiscounts`, this returns null when there is no `priceInfo`, not 0.
    fun getOrderDiscount(): Float? {
        return priceInfo?.orderSavings
    }

    // Gives false only when `cartItems` is present and empty. A null `cartItems` gives true.
    fun hasCartItems(): Boolean {
        return !(cartItems != null && cartItems.isEmpty())
    }

    // Each of the three `has…` checks does an exact, case-sensitive comparison of `shipmentType`,
    // and a null `shipments` list gives false.
    fun hasDelivery(): Boolean {
        return shipments?.any { shipment ->
            shipment.shipmentType == "delivery"
        } ?: false
    }

    fun hasDigitalDelivery(): Boolean {
        return shipments?.any { shipment ->
            shipment.shipmentType == "digital"
        } ?: false
    }

    fun hasClickAndCollect(): Boolean {
        return shipments?.any { shipment ->
            shipment.shipmentType == "pickup"
        } ?: false
    }

    // Looks only at the first shipment of type "delivery", so a valid address on a later delivery
    // shipment does not count. A non-empty cart email is also required.
    fun hasValidDeliveryAddress(): Boolean {
        return getFirstDeliveryShipment()?.address?.isValid() == true
                && hasValidEmail()
    }

    // Both branch fields come from the same first "pickup" shipment, and an email is needed too.
    // If there is no pickup shipment, both lookups are null and the result is false.
    fun hasValidClickAndCollectAddress(): Boolean {
        return getFirstClickAndCollectShipment()?.pickupPerson != null
                && getFirstClickAndCollectShipment()?.branchAddress != null
                && hasValidEmail()
    }

    // `TextUtils.isEmpty` treats both null and "" as empty, so either one means no payment type.
    fun hasPaymentType(): Boolean {
        return !TextUtils.isEmpty(cardType)
    }

    // A null `cardType` gives false even when `paymentInfo` names PartPay or ZIP. Otherwise the
    // check matches the card type or any item's `paymentMethodId`, ignoring case. For example,
    // cardType "visa" with an item whose id is "zip" gives true.
    fun hasPartPay(): Boolean {
        return cardType?.let {
            if ("PartPay".equals(cardType, ignoreCase = true)
                || "ZIP".equals(cardType, ignoreCase = true)) {
                // This `return` exits `hasPartPay` itself, not just the `let` block, so
                // `paymentInfo` is not examined.
                return true
            }
            paymentInfo?.any { item ->
                "PartPay".equals(item.paymentMethodId, ignoreCase = true)
                        || "ZIP".equals(item.paymentMethodId, ignoreCase = true)
            } == true
        } ?: false
    }

    // Adds up each shipment's `price`, not its `total`. Shipments priced 5.5 and 0 give 5.5, and a
    // null or empty list gives 0.
    fun getTotalDeliveryCost(): Float {
        var cost = 0F
        shipments?.forEach { shipment ->
            cost += shipment.price
        }
        return cost
    }

    // Returns a description only when all shipments share the same one. ["Standard", "Standard"]
    // gives a set of size 1 and returns "Standard". ["Standard", "Express"] gives size 2 and
    // returns null. An empty list gives size 0 and returns null, and a null list makes
    // `distinctSize` null.
    fun getDeliveryMethodDescription(): String? {
        val distinctSize = shipments?.map { it.methodDescription }?.toSet()?.size
        return if (distinctSize == 1)
            shipments?.firstOrNull()?.methodDescription
        else
            null
    }

    // Returns 0 when `priceInfo` is missing.
    fun getTotalSavings(): Float {
        return priceInfo?.totalSaving?: 0F
    }

    fun hasOrderDiscount(): Boolean {
        return getOrderDiscount() != 0F
    }

    // Any non-zero `lineSavings` counts, including a negative one.
    fun hasItemDiscounts(): Boolean {
        return getItemDiscounts() != 0F
    }

    fun hasCoupons(): Boolean {
        return coupons != null && coupons.isNotEmpty()
    }

    // True as soon as one payment item carries a non-null `giftCard`.
    fun hasGiftCards(): Boolean {
        return paymentInfo?.any { paymentInfoItem ->
            paymentInfoItem.giftCard != null
        } ?: false
    }

    // Requires `balanceToPay` to be exactly 0F. A missing `priceInfo` makes the comparison null ==
    // 0F, which is false.
    fun isFullGiftCardPayment(): Boolean {
        return hasGiftCards() && (priceInfo?.balanceToPay == 0F)
    }

    // Goes by the cart-level `shipmentType`, not the `shipments` list. A cart marked "digital"
    // becomes `Digital` only if every item is digital. Otherwise none of the later branches match
    // "digital", so it falls through to `Empty`.
    fun getDeliveryMethod(): DeliveryMethod {
        return when {
            shipmentType == "digital" && getHasOnlyDigitalProducts() -> DeliveryMethod.Digital
            shipmentType == "delivery" -> DeliveryMethod.Delivery
            shipmentType == "pickup" -> DeliveryMethod.ClickAndCollect
            else -> DeliveryMethod.Empty
        }
    }

    // One entry in the cart's shipment list. It carries the fields for delivery (address,
    // instructions, signature), pickup (branch, pickup person) and digital billing together, and
    // the `CartInfo` helpers choose among shipments by `shipmentType`.
    @JsonClass(generateAdapter = true)
    data class Shipment(
        @Json(name = "shipmentId")
        val shipmentId: String? = null,
        @Json(name = "shipmentType")
        val shipmentType: String? = null,
        @Json(name = "vendorName")
        val vendorName: String? = null,
        @Json(name = "isMarketplaceShipment")
        val isMarketPlaceShipment: Boolean = false,
        @Json(name = "hasShipmentAddress")
        val hasShipmentAddress: Boolean = false,
        @Json(name = "estimatedArrivalTime")
        val estimatedArrivalTime: String? = null,
        @Json(name = "price")
        val price: Float = 0f,
        @Json(name = "total")
        val total: Float = 0f,
        @Json(name = "method")
        val method: String? = null,
        @Json(name = "methodDescription")
        val methodDescription: String? = null,
        @Json(name = "priceAdjustments")
        val priceAdjustments: List<PriceAdjustment>? = null,
        @Json(name = "address")
        val address: AddressDetailsModel? = null,
        @Json(name = "deliveryInstructions")
        val deliveryInstructions: String? = null,
        @Json(name = "signatureRequired")
        val signatureRequired: Boolean = false,
        @Json(name = "branchId")
        val branchId: String? = null,
        @Json(name = "name")
        val name: String? = null,
        @Json(name = "branchAddress")
        val branchAddress: Address? = null,
        @Json(name = "pickupPerson")
        val pickupPerson: PickupPerson? = null,
        @Json(name = "branchEmail")
        val branchEmail: String? = null,
        @Json(name = "digitalDeliveryBillingDetails")
        val digitalDeliveryBillingDetails: DigitalDeliveryBillingDetails? = null,
    ): Parcelable {
        // Field order here must match `writeToParcel` below. Booleans are read as non-zero ints,
        // and each nullable nested object sits behind a 0/1 flag.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ArrayList<PriceAdjustment>().apply {
                repeat(parcel.readInt()) {
                    add(PriceAdjustment.CREATOR.createFromParcel(parcel))
                }
            },
            if (parcel.readInt() == 0) null else AddressDetailsModel.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PickupPerson.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else DigitalDeliveryBillingDetails.CREATOR.createFromParcel(parcel),
        )

        // Two price adjustments are written as 1, 2, a, b. A null list is written as a lone 0.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(shipmentId)
            parcel.writeString(shipmentType)
            parcel.writeString(vendorName)
            parcel.writeInt(if (isMarketPlaceShipment) 1 else 0)
            parcel.writeInt(if (hasShipmentAddress) 1 else 0)
            parcel.writeString(estimatedArrivalTime)
            parcel.writeFloat(price)
            parcel.writeFloat(total)
            parcel.writeString(method)
            parcel.writeString(methodDescription)
            // The `let` block ends in a call that returns Unit, which is non-null, so the `run`
            // branch runs only when the value itself is null.
            priceAdjustments?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (priceAdjustment in it) {
                    priceAdjustment.writeToParcel(parcel, flags)
                }
            } ?: run {
                parcel.writeInt(0)
            }
            address?.let{
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: run {
                parcel.writeInt(0)
            }
            parcel.writeString(deliveryInstructions)
            parcel.writeInt(if (signatureRequired) 1 else 0)
            parcel.writeString(branchId)
            parcel.writeString(name)
            branchAddress?.let{
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: run {
                parcel.writeInt(0)
            }
            pickupPerson?.let{
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: run {
                parcel.writeInt(0)
            }
            parcel.writeString(branchEmail)
            digitalDeliveryBillingDetails?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: run {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // Delegates to the top-level extension of the same name on this shipment's own
        // adjustments.
        fun getPriceAdjustmentsForCouponCode(couponCode: String): List<PriceAdjustment>? {
            return priceAdjustments.getPriceAdjustmentsForCouponCode(couponCode)
        }

        companion object CREATOR : Parcelable.Creator<Shipment> {
            override fun createFromParcel(parcel: Parcel): Shipment {
                return Shipment(parcel)
            }

            override fun newArray(size: Int): Array<Shipment?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Billing contact for a digital shipment. In a Parcel it is three strings, then a flagged
    // `phone`, then `name`.
    @JsonClass(generateAdapter = true)
    data class DigitalDeliveryBillingDetails(
        @Json(name = "email")
        val email: String? = null,
        @Json(name = "firstName")
        val firstName: String? = null,
        @Json(name = "lastName")
        val lastName: String? = null,
        @Json(name = "phone")
        val phone: PhoneModel? = null,
        @Json(name = "name")
        val name: String? = null,
    ): Parcelable {
        /**
         * Reads in the order `writeToParcel` writes: email, firstName, lastName, the phone flag
         * and phone, then name.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else PhoneModel.CREATOR.createFromParcel(parcel),
            parcel.readString(),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(email)
            parcel.writeString(firstName)
            parcel.writeString(lastName)
            phone?.let{
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: run {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DigitalDeliveryBillingDetails> {
            override fun createFromParcel(parcel: Parcel): DigitalDeliveryBillingDetails {
                return DigitalDeliveryBillingDetails(parcel)
            }

            override fun newArray(size: Int): Array<DigitalDeliveryBillingDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    // `all` on an empty list is true, so an empty `cartItems` counts as only digital, while a null
    // `cartItems` gives false. An item whose `isDigital` is null counts as not digital.
    fun getHasOnlyDigitalProducts(): Boolean {
        return cartItems?.all { cartItem: CartItem ->
            cartItem.isDigital == true
        } ?: run { false }
    }

    // `find` returns the first match in list order, or null when there is none or `shipments` is
    // null. The two lookups below work the same way.
    fun getFirstDigitalShipment(): Shipment? {
        return shipments?.find { shipment: Shipment ->
            shipment.shipmentType == "digital"
        }
    }

    fun getFirstDeliveryShipment(): Shipment? {
        return shipments?.find { shipment: Shipment ->
            shipment.shipmentType == "delivery"
        }
    }

    fun getFirstClickAndCollectShipment(): Shipment? {
        return shipments?.find { shipment: Shipment ->
            shipment.shipmentType == "pickup"
        }
    }

    // Taken from the first "delivery" shipment only, and null when the cart has no delivery
    // shipment.
    val deliveryInstructions: String? get() {
        return if(hasDelivery()) getFirstDeliveryShipment()?.deliveryInstructions else null
    }

    // `?:` binds tighter than `&&`, so this reads as `hasDelivery() && (signatureRequired ?:
    // false)`.
    val isSignatureRequired: Boolean get() {
        return hasDelivery() && getFirstDeliveryShipment()?.signatureRequired ?: false
    }

    // Only null or "" fail this check. A whitespace-only email counts as present.
    fun hasValidEmail() = email.isNullOrEmpty().not()

    // Returning 0 declares that the Parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Must stay in step with the Parcel constructor above. A new field has to be added at the same
    // position in both places, or every later field will be read wrongly.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cartItems?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (cartItemModel in cartItems) {
                cartItemModel.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        shipments?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (shipment in shipments) {
                shipment.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(shipmentType)
        coupons?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (coupon in coupons) {
                coupon.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        // No presence flag here, because `writeStringList` writes null in its own form, which
        // `createStringArrayList` reads back.
        parcel.writeStringList(removedCoupons)
        priceInfo?.let {
            parcel.writeInt(1)
            priceInfo.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(ageRestriction)
        parcel.writeString(cardType)
        parcel.writeString(orderId)
        priceAdjustments?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (priceAdjustment in priceAdjustments) {
                priceAdjustment.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(email)
        previousPayment?.let {
            parcel.writeInt(1)
            previousPayment.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (shipMate) 1 else 0)
        flash?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (flashItem in it) {
                flashItem.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        // A presence flag comes before the double, so a missing `gst` can come back as null.
        gst?.let {
            parcel.writeInt(1)
            parcel.writeDouble(gst)
        } ?: run {
            parcel.writeInt(0)
        }
        paymentInfo?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (paymentInfoItem in paymentInfo) {
                paymentInfoItem.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isCardDetailsMissing) 1 else 0)
        parcel.writeString(flybuysNumber)
        flyBuysPoints?.let {
            parcel.writeInt(1)
            flyBuysPoints.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeStringList(clickAndCollectExcludedBranches)
        deliveryPromise?.let {
            parcel.writeInt(1)
            deliveryPromise.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        pickupPromise?.let {
            parcel.writeInt(1)
            pickupPromise.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    // A single message tied to a detail id. In a Parcel it is three strings in declaration order.
    @JsonClass(generateAdapter = true)
    class Flash(
        @Json(name = "detailId")
        val detailId: String? = null,
        @Json(name = "type")
        val type: String? = null,
        @Json(name = "message")
        val message: String? = null
    ): Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(detailId)
            parcel.writeString(type)
            parcel.writeString(message)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Flash> {
            override fun createFromParcel(parcel: Parcel): Flash {
                return Flash(parcel)
            }

            override fun newArray(size: Int): Array<Flash?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Wraps a single `responseText`, written as one string in a Parcel.
    @JsonClass(generateAdapter = true)
    class PreviousPayment(
        @Json(name = "responseText")
        val responseText: String? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(responseText)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PreviousPayment> {
            override fun createFromParcel(parcel: Parcel): PreviousPayment {
                return PreviousPayment(parcel)
            }

            override fun newArray(size: Int): Array<PreviousPayment?> {
                return arrayOfNulls(size)
            }
        }
    }

    // A mutable holder that `getSummaryInfo` fills in. Delivery cost and savings are kept as the
    // text of a Float, such as "4.5". It is not Parcelable, and `getSummaryInfo` does not set
    // `bundledProducts`.
    @JsonClass(generateAdapter = true)
    class SummaryInfo {
        @Json(name = "bundledProducts")
        var bundledProducts: List<CartItem>? = null
        @Json(name = "deliveryCost")
        var deliveryCost: String? = null
        @Json(name = "total")
        var total: Float = 0F
        @Json(name = "totalCartItemsQuantity")
        var totalCartItemsQuantity = 0
        @Json(name = "totalSavings")
        var totalSavings: String? = null
    }

    // The shipments of a cart grouped by how they reach the customer.
    @JsonClass(generateAdapter = true)
    class Shipments(
        @Json(name = "total")
        val total: Float = 0f,
        @Json(name = "delivery")
        val delivery: ShipmentDelivery? = null,
        @Json(name = "clickAndCollect")
        val clickAndCollect: ShipmentClickNCollect? = null,
        @Json(name = "digitalDeliveryBillingDetails")
        val digitalDeliveryBillingDetails: DigitalDeliveryBillingDetails? = null,
        @Json(name = "digitalDeliveries")
        val digitalDeliveries: List<ShipmentDigital>? = null
    )

    // The fields each kind of shipment in Shipments carries.
    open class ShipmentCharge {
        @Json(name = "method")
        var method: String? = null
        @Json(name = "methodDescription")
        var methodDescription: String? = null
        @Json(name = "price")
        var price: Float = 0f
        @Json(name = "priceAdjustments")
        var priceAdjustments: List<PriceAdjustment>? = null
        @Json(name = "shipmentId")
        var shipmentId: String? = null
        @Json(name = "total")
        var total: Float = 0f
    }

    // Adds the delivery address, instructions and signature flag to the fields shared through
    // `ShipmentCharge`.
    @JsonClass(generateAdapter = true)
    class ShipmentDelivery(
        @Json(name = "address")
        val address: AddressDetailsModel? = null,
        @Json(name = "deliveryInstructions")
        val deliveryInstructions: String? = null,
        @Json(name = "signatureRequired")
        val signatureRequired: Boolean = false
    ) : ShipmentCharge()

    // Adds the pickup branch and the person collecting to the fields shared through
    // `ShipmentCharge`.
    @JsonClass(generateAdapter = true)
    class ShipmentClickNCollect(
        @Json(name = "branchId")
        val branchId: String? = null,
        @Json(name = "name")
        val name: String? = null,
        @Json(name = "branchAddress")
        val branchAddress: Address? = null,
        @Json(name = "pickupPerson")
        val pickupPerson: PickupPerson? = null,
        @Json(name = "branchEmail")
        val branchEmail: String? = null
    ) : ShipmentCharge()

    // Declares no fields of its own beyond those in `ShipmentCharge`.
    @JsonClass(generateAdapter = true)
    class ShipmentDigital : ShipmentCharge()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartInfo> = object : Parcelable.Creator<CartInfo> {
            override fun createFromParcel(parcel: Parcel): CartInfo {
                return CartInfo(parcel)
            }

            override fun newArray(size: Int): Array<CartInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null for a null cart or for a null `cartItems`. An empty item list gives a
         * quantity of 0. Example: quantities 2 and 3 with one shipment priced 4.5 and no
         * `priceInfo` give quantity 5, deliveryCost "4.5", total 0 and totalSavings "0.0".
         */
        fun getSummaryInfo(cartInfo: CartInfo?): SummaryInfo? {
            cartInfo?.also {
                val summaryInfo = SummaryInfo()
                // `also` is inline, so this `return null` exits `getSummaryInfo` itself and yields
                // no summary, rather than a summary with a zero count.
                summaryInfo.totalCartItemsQuantity = it.cartItems?.sumOf { cartItem ->
                    cartItem.quantity
                } ?: return null
                summaryInfo.deliveryCost = it.getTotalDeliveryCost().toString()
                summaryInfo.total = it.priceInfo?.total ?: 0F
                summaryInfo.totalSavings = it.getTotalSavings().toString()
                // This return also exits the whole function, so the `run` branch below is reached
                // only when `cartInfo` is null.
                return summaryInfo
            } ?: run {
                return null
            }
        }
    }
}

/**
 * Collects into a new list every adjustment whose `couponCode` equals the given code, ignoring
 * case. "Save10" matches "SAVE10" and "save10" but not "X". An empty code or a null receiver gives
 * an empty list.
 */
fun List<PriceAdjustment>?.getPriceAdjustmentsForCouponCode(couponCode: String): List<PriceAdjustment> {
    val adjustments = mutableListOf<PriceAdjustment>()

    // The early exit means an empty code matches nothing, whatever codes the adjustments hold.
    if (couponCode.isEmpty()) {
        return adjustments
    }

    this?.forEach {
        if (it.couponCode.equals(couponCode, true)) {
            adjustments.add(it)
        }
    }

    return adjustments
}

/**
 * Same case-insensitive match as `getPriceAdjustmentsForCouponCode`, but stops at the first hit.
 * An empty code or a null list gives false.
 */
fun List<PriceAdjustment>?.isCouponCodeApplied(couponCode: String): Boolean {
    if (couponCode.isEmpty()) {
        return false
    }

    this?.forEach {
        if (it.couponCode.equals(couponCode, true)) {
            // This `return` leaves `isCouponCodeApplied` from inside the `forEach` lambda, so the
            // remaining adjustments are not checked.
            return true
        }
    }

    return false
}
