/*
 * Keeps the checkout state across app restarts by mirroring it into SharedPreferences under the
 * keys in the companion object. That state is the order's payment phase, the save-card flag,
 * shopping history, the chosen click-and-collect or digital-delivery details, the last delivery
 * details kept for reuse, and a Flybuys number. The constructor loads these values back, and the
 * property setters and save methods write each change through at once. The payment-state methods
 * move orderState between the four ORDER_STATE values. fetchUserCart polls the warehouse service
 * while a requested card save has not appeared in the cart, and fetchUserCartSilently runs it in
 * the background and then syncs the stored Flybuys number.
 */
package nz.co.valvavio.mynlapp.managers.impl

import android.content.SharedPreferences
import android.text.TextUtils
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.request.ClickAndCollectDto
import com.drateza.middleware.models.request.DeliveryAddressDto
import com.drateza.middleware.models.request.DigitalDeliveryDetailsDto
import com.drateza.middleware.models.request.PaymentStatus
import com.drateza.middleware.models.response.containers.ProductShipmentAvailabilityContainer
import com.drateza.middleware.moshi.MoshiHelper
import com.drateza.middleware.services.WarehouseTokenizeService
import com.drateza.middleware.utils.getErrorData
import com.synovo.common.rx.SchedulerProvider
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import nz.co.valvavio.mynlapp.extensions.isFlybuysNumberEmpty
import nz.co.valvavio.mynlapp.managers.CheckoutStateManager
import nz.co.valvavio.mynlapp.utils.Utils
import timber.log.Timber

class CheckoutStateManagerImpl(
    sharedPref: SharedPreferences,
    private val warehouseTokenizeService: WarehouseTokenizeService,
    private val schedulerProvider: SchedulerProvider
) : CheckoutStateManager {

    /**
     * Every read and write goes through get() on this reference, so if it comes back null, writes
     * are dropped and reads fall back to their defaults.
     */
    private val sharedPrefWeakRef: WeakReference<SharedPreferences>
    private var disposable: Disposable? = null
    /**
     * Guards fetchUserCartSilently against starting a second background fetch while one is in
     * flight; both subscribe callbacks clear it.
     */
    private var isFetching = false
    private var hasShopped: Boolean
    private var lastPaymentOptionName: String? = null

    /**
     * Holds one of the ORDER_STATE_* values and is persisted only through saveOrderStateInPref, so
     * any new state change must call that method to survive a restart.
     */
    private var orderState: Int
    private var shoppingCount: Int
    /**
     * Public and mutable, but assigning it directly does not persist it; it reaches
     * PREF_SAVE_CARD_DETAILS only when saveOrderStateInPref runs.
     */
    var isSaveCardDetails = false
    private var deliveryRequiresSignature: Boolean? = null
    private var localAddressDto: DeliveryAddressDto? = null
    private var localClickAndCollectDto: ClickAndCollectDto? = null
    /**
     * Assigning this directly changes only memory; the copy under PREF_LOCAL_DIGITAL_DELIVERY_DTO
     * is written by saveLocalDigitalDeliveryDto.
     */
    var localDigitalDeliveryDto: DigitalDeliveryDetailsDto? = null
    /**
     * Its status name is sent with every request made by the next fetchUserCart call, and it is
     * cleared only after that call succeeds, so on error it is reused by the following fetch.
     */
    private var nextGetCartPaymentStatus: PaymentStatus? = null

    /**
     * The JvmName overrides keep the property's generated accessors from clashing with
     * getFlybuysNumber/setFlybuysNumber, which the class declares itself as interface overrides.
     */
    @get:JvmName("flybuysNumberValue") @set:JvmName("flybuysNumberValue")
    private var flybuysNumber: String? = null
        get() {
            // The value always comes from preferences rather than the backing field, so it reads
            // "" once the key is absent (for example after being set to null), and reads null only
            // when the preferences reference is gone.
            return sharedPrefWeakRef.get()?.getString(PREF_FLYBUYS_NUMBER, "")
        }
        set(flybuysNumber) {
            // putString with null removes the key, so setting null (as on logout) clears the
            // stored number.
            field = flybuysNumber
            sharedPrefWeakRef.get()?.edit()?.apply {
                putString(PREF_FLYBUYS_NUMBER, flybuysNumber)
                apply()
            }
        }

    private var productShipmentAvailabilityContainer: ProductShipmentAvailabilityContainer? = null

    /**
     * Only the setter is customised: reads return the in-memory field, and each write is also
     * stored, with null removing the key.
     */
    @set:JvmName("selectedPaymentInstrumentIdValue")
    private var selectedPaymentInstrumentId: String? = null
        set(paymentInstrumentsId) {
            field = paymentInstrumentsId
            sharedPrefWeakRef.get()?.edit()?.apply {
                putString(PREF_SELECTED_PAYMENT_INSTRUMENT_ID, paymentInstrumentsId)
                apply()
            }
        }

    /**
     * Serializes the DTO to JSON on every assignment; a null DTO or a serialization failure leaves
     * the JSON null, which removes PREF_CLICK_AND_COLLECT_DTO.
     */
    @set:JvmName("clickAndCollectDtoValue")
    private var clickAndCollectDto: ClickAndCollectDto? = null
        set(clickAndCollectDto) {
            field = clickAndCollectDto
            sharedPrefWeakRef.get()?.edit()?.apply {
                var collectAndCollectDtoJson: String? = null
                if (clickAndCollectDto != null) {
                    try {
                        collectAndCollectDtoJson = MoshiHelper.moshi.adapter(ClickAndCollectDto::class.java).toJson(clickAndCollectDto)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                putString(PREF_CLICK_AND_COLLECT_DTO, collectAndCollectDtoJson)
                apply()
            }
        }

    /**
     * Same write-through pattern as clickAndCollectDto, under PREF_DIGITAL_DELIVERY_DTO.
     */
    @set:JvmName("digitalDeliveryDtoValue")
    private var digitalDeliveryDto: DigitalDeliveryDetailsDto? = null
        set(digitalDeliveryDto) {
            field = digitalDeliveryDto
            sharedPrefWeakRef.get()?.edit()?.apply {
                var digitalDeliveryDtoJson: String? = null
                if (digitalDeliveryDto != null) {
                    try {
                        digitalDeliveryDtoJson = MoshiHelper.moshi.adapter(DigitalDeliveryDetailsDto::class.java).toJson(digitalDeliveryDto)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                putString(PREF_DIGITAL_DELIVERY_DTO, digitalDeliveryDtoJson)
                apply()
            }
        }

    private var fulfillmentPromiseCode: String
    private var fulfillmentPromiseText: String

    init {
        sharedPrefWeakRef = WeakReference(sharedPref)

        // Both branches assign every non-null lateinit-free field, which the compiler requires
        // before the refresh calls below can run.
        sharedPrefWeakRef.get()?.let {
            orderState = it.getInt(PREF_ORDER_STATE, 0)
            isSaveCardDetails = it.getBoolean(PREF_SAVE_CARD_DETAILS, false)
            hasShopped = it.getBoolean(SETTING_HAS_SHOPPED, false)
            // A stored hasShopped of true with no count on disk yields a count of 1 rather than 0.
            shoppingCount = it.getInt(SETTINGS_SHOPPING_COUNT, if (hasShopped) 1 else 0)
            lastPaymentOptionName = it.getString(SETTING_LAST_PAYMENT_OPTION_NAME, null)
        } ?: kotlin.run {
            orderState = 0
            isSaveCardDetails = false
            hasShopped = false
            shoppingCount = 0
            lastPaymentOptionName = null
        }

        // These run after the property initializers above, so assigning clickAndCollectDto and
        // digitalDeliveryDto here goes through their setters and writes the parsed JSON straight
        // back to preferences.
        refreshDeliveryClickAndCollectDtoFromPreference()
        refreshDigitalDeliveryDtoFromPreference()
        refreshLocalAddressesFromPreference()

        fulfillmentPromiseCode = ""
        fulfillmentPromiseText = ""
    }

    /**
     * The four nulled properties with custom setters clear their own keys as they are assigned;
     * the local DTO fields have no setters, so their keys are removed explicitly below. Shopping
     * history and the SMS opt-in are left untouched.
     */
    @Synchronized
    override fun onUserLogOut() {
        localAddressDto = null
        localClickAndCollectDto = null
        localDigitalDeliveryDto = null
        clickAndCollectDto = null
        selectedPaymentInstrumentId = null
        flybuysNumber = null
        digitalDeliveryDto = null

        // The digital delivery DTO and its key are cleared through its setter above.
        sharedPrefWeakRef.get()?.edit()?.apply {
            remove(PREF_CLICK_AND_COLLECT_DTO)
            remove(PREF_LOCAL_ADDRESS_DTO)
            remove(PREF_LOCAL_CLICK_AND_COLLECT_DTO)
            remove(PREF_LOCAL_DIGITAL_DELIVERY_DTO)
            apply()
        }

        // Resets orderState to default and the save-card flag to false, and persists both.
        setStatePaymentDefault()
    }

    /**
     * Persists the successful state before clearing the order's click-and-collect choice and
     * payment instrument. The next successful fetchUserCart sees ORDER_STATE_PAYMENT_SUCCESSFUL
     * and returns the state to default.
     */
    @Synchronized
    override fun setStatePaymentSuccessful(isSaveCardDetails: Boolean) {
        orderState = ORDER_STATE_PAYMENT_SUCCESSFUL
        this.isSaveCardDetails = isSaveCardDetails

        saveOrderStateInPref()

        clickAndCollectDto = null
        selectedPaymentInstrumentId = null
    }

    @Synchronized
    override fun setStatePaymentFailed() {
        orderState = ORDER_STATE_ON_PAYMENT_FAILED
        isSaveCardDetails = false
        saveOrderStateInPref()
    }

    @Synchronized
    fun setStatePaymentDefault() {
        orderState = ORDER_STATE_DEFAULT
        isSaveCardDetails = false
        saveOrderStateInPref()
    }

    /**
     * Unlike the other state setters, this leaves isSaveCardDetails as it was.
     */
    @Synchronized
    override fun setStatePaymentInitialized() {
        orderState = ORDER_STATE_PAYMENT_INITIALIZED
        saveOrderStateInPref()
    }

    /**
     * Every call adds one to the count, so calling it twice for one order counts two shops.
     */
    @Synchronized
    override fun setStateUserShopped() {
        hasShopped = true
        shoppingCount += 1
        sharedPrefWeakRef.get()?.edit()?.apply {
            putBoolean(SETTING_HAS_SHOPPED, true)
            putInt(SETTINGS_SHOPPING_COUNT, shoppingCount)
            apply()
        }
    }

    /**
     * Stores at most one kind of reusable details per cart, by priority. A digital-only cart with
     * billing details wins; otherwise click-and-collect, then delivery. A cart matching none of
     * these saves nothing.
     */
    @Synchronized
    override fun saveCartDetailsForFutureUsage(cartInfo: CartInfo) {
        if (cartInfo.getHasOnlyDigitalProducts() &&
            cartInfo.getFirstDigitalShipment()?.digitalDeliveryBillingDetails != null
        ) {
            saveLocalDigitalDeliveryDto(Utils.extractDigitalDeliveryDtoFromCart(cartInfo))
        } else if (cartInfo.hasClickAndCollect()) {
            saveLocalClickAndCollectDto(Utils.extractClickAndCollectDtoFromCart(cartInfo))
        } else if (cartInfo.hasDelivery()) {
            saveLocalAddress(Utils.extractDeliveryAddressDto(cartInfo))
        }
    }

    @Synchronized
    override fun hasUserShoppedOnce() = hasShopped

    /**
     * Rewrites the current orderState and save-card flag to preferences without changing them.
     */
    @Synchronized
    override fun paymentUrlsLoaded() = saveOrderStateInPref()

    /**
     * Sets the current order's persisted DTO, not the local copy kept for reuse.
     */
    override fun saveClickAndCollectDto(clickAndCollectDto: ClickAndCollectDto) {
        this.clickAndCollectDto = clickAndCollectDto
    }

    override fun saveDigitalDeliveryDto(digitalDeliveryDto: DigitalDeliveryDetailsDto) {
        this.digitalDeliveryDto = digitalDeliveryDto
    }

    /**
     * Goes through saveLocalAddress, so incomplete addresses are silently ignored.
     */
    override fun saveDeliveryDto(deliveryAddressDto: DeliveryAddressDto) = saveLocalAddress(deliveryAddressDto)

    override fun fetchUserCart(): Single<CartInfo> {
        // Sent as false on the final retry so the last request no longer asks to save the card
        var addToSavedCard: Boolean? = if (isSaveCardDetails) true else null

        var retries = 3

        // defer rebuilds the request on each resubscription, so every repeat reads the current
        // addToSavedCard and nextGetCartPaymentStatus. repeatWhen resubscribes 2 seconds after
        // each completed request, and takeUntil ends the loop on the first cart that passes the
        // check, which lastOrError then emits.
        return Single.defer {
            val paymentStatusName = nextGetCartPaymentStatus?.statusName

            warehouseTokenizeService.fetchCartDetails(addToSavedCard, paymentStatusName)
        }
            .toObservable()
            .repeatWhen { it -> it.delay(2, TimeUnit.SECONDS) }
            .takeUntil { cartInfo ->
                if (retries == 1) addToSavedCard = false
                // Stops at once when no card save was requested or the card details are present.
                // Otherwise, with retries starting at 3, the checks see 3, 2, 1 and 0, and only
                // the one at 0 is true. That makes up to four requests, and the check at 1
                // switches the fourth request to false.
                !isSaveCardDetails || !cartInfo.isCardDetailsMissing || retries-- <= 0
            }
            .lastOrError()
            .doOnError { throwable ->
                when (throwable.getErrorData().code) {
                    // Only 400 responses are logged and reported to Crashlytics; every error, 400
                    // or not, still reaches the subscriber.
                    400 -> {
                        Timber.e(throwable, "GetCart 400 error")
                        Firebase.crashlytics.recordException(throwable)
                    }
                }

            }
            .doOnSuccess { _ ->
                if (this.orderState == ORDER_STATE_PAYMENT_SUCCESSFUL) {
                    setStatePaymentDefault()
                }

                nextGetCartPaymentStatus = null
            }
    }

    /**
     * Falls back to false when the preferences reference is gone.
     */
    override fun fetchSmsNotificationOptInPreference() =
        sharedPrefWeakRef.get()?.getBoolean(PREF_SMS_NOTIFICATION_OPT_IN, false) ?: false

    override fun saveSmsNotificationOptInPreference(smsOptIn: Boolean) {
        sharedPrefWeakRef.get()?.edit()?.apply {
            putBoolean(PREF_SMS_NOTIFICATION_OPT_IN, smsOptIn)
            apply()
        }
    }

    /**
     * Drops the address without any change when the email is empty, the address is null, or the
     * home phone is null or empty, so the previously saved local address stays in place.
     */
    @Synchronized
    private fun saveLocalAddress(deliveryAddressDto: DeliveryAddressDto?) {
        if (deliveryAddressDto == null ||
            TextUtils.isEmpty(deliveryAddressDto.email) ||
            deliveryAddressDto.address == null ||
            deliveryAddressDto.homePhone == null || deliveryAddressDto.homePhone!!.isEmpty()
        ) {
            return
        }

        localAddressDto = deliveryAddressDto

        // store it to key-value pair DB as well
        var localCartAddressDtoString: String? = null

        try {
            localCartAddressDtoString = MoshiHelper.moshi.adapter(DeliveryAddressDto::class.java).toJson(localAddressDto)
        } catch (e: Exception) {
            Timber.e(e)
        }

        val editor = sharedPrefWeakRef.get()?.edit()

        // If serialization failed, the stored key is removed even though localAddressDto was
        // already set in memory, so the two disagree until the next save.
        if (!TextUtils.isEmpty(localCartAddressDtoString)) {
            editor?.putString(PREF_LOCAL_ADDRESS_DTO, localCartAddressDtoString)
        } else {
            editor?.remove(PREF_LOCAL_ADDRESS_DTO)
        }

        editor?.apply()
    }

    /**
     * Unlike saveLocalAddress, this does no field checks and accepts null.
     */
    @Synchronized
    private fun saveLocalClickAndCollectDto(clickAndCollectDto: ClickAndCollectDto?) {
        localClickAndCollectDto = clickAndCollectDto

        var localClickAndCollectDtoString: String? = null
        try {
            localClickAndCollectDtoString = MoshiHelper.moshi.adapter(ClickAndCollectDto::class.java).toJson(localClickAndCollectDto)
        } catch (e: Exception) {
            Timber.e(e)
        }

        val editor = sharedPrefWeakRef.get()?.edit()

        if (!TextUtils.isEmpty(localClickAndCollectDtoString)) {
            editor?.putString(PREF_LOCAL_CLICK_AND_COLLECT_DTO, localClickAndCollectDtoString)
        } else {
            editor?.remove(PREF_LOCAL_CLICK_AND_COLLECT_DTO)
        }

        editor?.apply()
    }

    /**
     * Same memory-then-preferences steps as saveLocalClickAndCollectDto, under
     * PREF_LOCAL_DIGITAL_DELIVERY_DTO.
     */
    @Synchronized
    private fun saveLocalDigitalDeliveryDto(digitalDeliveryDto: DigitalDeliveryDetailsDto?) {
        localDigitalDeliveryDto = digitalDeliveryDto

        var localDigitalDeliveryDtoString: String? = null
        try {
            localDigitalDeliveryDtoString = MoshiHelper.moshi.adapter(DigitalDeliveryDetailsDto::class.java).toJson(localDigitalDeliveryDto)
        } catch (e: Exception) {
            Timber.e(e)
        }

        val editor = sharedPrefWeakRef.get()?.edit()

        if (!localDigitalDeliveryDtoString.isNullOrEmpty()) {
            editor?.putString(PREF_LOCAL_DIGITAL_DELIVERY_DTO, localDigitalDeliveryDtoString)
        } else {
            editor?.remove(PREF_LOCAL_DIGITAL_DELIVERY_DTO)
        }

        editor?.apply()
    }

    /**
     * The single place that writes orderState and the save-card flag to disk; both are always
     * written together.
     */
    @Synchronized
    private fun saveOrderStateInPref() {
        sharedPrefWeakRef.get()?.edit()?.apply {
            putInt(PREF_ORDER_STATE, orderState)
            putBoolean(PREF_SAVE_CARD_DETAILS, isSaveCardDetails)
            apply()
        }
    }

    /**
     * A missing key leaves clickAndCollectDto null, and invalid JSON is logged and also leaves it
     * null.
     */
    private fun refreshDeliveryClickAndCollectDtoFromPreference() {
        sharedPrefWeakRef.get()?.let {
            val clickAndCollectDtoString = it.getString(PREF_CLICK_AND_COLLECT_DTO, null)
            if (clickAndCollectDtoString != null) {
                try {
                    clickAndCollectDto = MoshiHelper.moshi.adapter(ClickAndCollectDto::class.java).fromJson(clickAndCollectDtoString)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    private fun refreshDigitalDeliveryDtoFromPreference() {
        sharedPrefWeakRef.get()?.let {
            val digitalDeliveryDtoString = it.getString(PREF_DIGITAL_DELIVERY_DTO, null)
            if (digitalDeliveryDtoString != null) {
                try {
                    digitalDeliveryDto = MoshiHelper.moshi.adapter(DigitalDeliveryDetailsDto::class.java).fromJson(digitalDeliveryDtoString)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * All three parses share one try, so invalid address JSON also stops the click-and-collect and
     * digital-delivery copies from loading.
     */
    private fun refreshLocalAddressesFromPreference() {
        sharedPrefWeakRef.get()?.let {
            val localCartAddressDtoString = it.getString(PREF_LOCAL_ADDRESS_DTO, null)
            val localClickAndCollectDtoString = it.getString(PREF_LOCAL_CLICK_AND_COLLECT_DTO, null)
            val localDigitalDeliveryDtoString = it.getString(PREF_LOCAL_DIGITAL_DELIVERY_DTO, null)

            try {
                if (localCartAddressDtoString != null) {
                    localAddressDto = MoshiHelper.moshi.adapter(DeliveryAddressDto::class.java).fromJson(localCartAddressDtoString)
                }

                if (localClickAndCollectDtoString != null) {
                    localClickAndCollectDto = MoshiHelper.moshi.adapter(ClickAndCollectDto::class.java).fromJson(localClickAndCollectDtoString)
                }

                if (localDigitalDeliveryDtoString != null) {
                    localDigitalDeliveryDto = MoshiHelper.moshi.adapter(DigitalDeliveryDetailsDto::class.java).fromJson(localDigitalDeliveryDtoString)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * The flag is not synchronized, so the guard relies on this being called from one thread; each
     * call replaces the stored disposable with the new subscription.
     */
    override fun fetchUserCartSilently() {
        if (isFetching) {
            return
        }

        isFetching = true
        disposable = fetchUserCart()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { cartInfo: CartInfo ->
                    checkAndSetFlybuysNumberSilently(cartInfo)
                    // The Flybuys check runs before the flag is cleared, but its own request is
                    // not tracked by isFetching.
                    isFetching = false
                },
                {
                    isFetching = false
                }
            )
    }

    /**
     * Pushes the stored Flybuys number to the server only when one is stored and it differs from
     * the cart's. The request is fire-and-forget, and its errors are only logged.
     */
    private fun checkAndSetFlybuysNumberSilently(cartInfo: CartInfo) {
        val storedFlybuysNumber = flybuysNumber

        // Skips the push when preferences are gone (null), when the two numbers match, or when the
        // isFlybuysNumberEmpty extension reports true for this pair.
        if (storedFlybuysNumber == null ||
            storedFlybuysNumber == cartInfo.flybuysNumber ||
            storedFlybuysNumber.isFlybuysNumberEmpty(cartInfo.flybuysNumber)
        ) {
            return
        }

        warehouseTokenizeService
            .setFlybuysNumber(storedFlybuysNumber)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {},
                {
                    Timber.e(it)
                }
            )
    }

    // The Java interface declares getters and setters; these hand on to the properties above.
    override fun getOrderState() = orderState
    override fun getShoppingCount() = shoppingCount
    override fun setDeliveryRequiresSignature(deliveryRequiresSignature: Boolean?) { this.deliveryRequiresSignature = deliveryRequiresSignature }
    override fun getLocalAddressDto() = localAddressDto
    override fun getLocalClickAndCollectDto() = localClickAndCollectDto
    override fun setNextGetCartPaymentStatus(paymentStatus: PaymentStatus?) { nextGetCartPaymentStatus = paymentStatus }
    /**
     * Reads from preferences through the custom getter, not from the backing field.
     */
    override fun getFlybuysNumber() = flybuysNumber
    override fun setFlybuysNumber(flybuysNumber: String?) { this.flybuysNumber = flybuysNumber }
    override fun getProductShipmentAvailabilityContainer() = productShipmentAvailabilityContainer
    override fun setProductShipmentAvailabilityContainer(rawPnsResponse: ProductShipmentAvailabilityContainer?) { productShipmentAvailabilityContainer = rawPnsResponse }
    override fun getSelectedPaymentInstrumentId() = selectedPaymentInstrumentId
    /**
     * Goes through the property setter, so the id is also stored in preferences.
     */
    override fun setSelectedPaymentInstrumentId(id: String?) { selectedPaymentInstrumentId = id }
    override fun getClickAndCollectDto() = clickAndCollectDto
    override fun getDigitalDeliveryDto() = digitalDeliveryDto
    override fun setFulfillmentPromiseCode(code: String) { fulfillmentPromiseCode = code }
    override fun setFulfillmentPromiseText(text: String) { fulfillmentPromiseText = text }

    /**
     * The string values are the keys already on disk, so changing one orphans previously saved
     * data.
     */
    companion object {
        private const val PREF_ORDER_STATE = "PREF_ORDER_STATE"
        private const val PREF_SAVE_CARD_DETAILS = "PREF_SAVE_CARD_DETAILS"
        private const val SETTING_HAS_SHOPPED = "hasShopped"
        private const val SETTINGS_SHOPPING_COUNT = "SETTING_SHOPPING_COUNT"
        private const val SETTING_LAST_PAYMENT_OPTION_NAME = "lastPaymentOptionName"
        private const val PREF_FLYBUYS_NUMBER = "flybuysNumber"
        private const val PREF_SELECTED_PAYMENT_INSTRUMENT_ID = "PREF_SELECTED_PAYMENT_INSTRUMENT_ID"
        private const val PREF_CLICK_AND_COLLECT_DTO = "PREF_CLICK_AND_COLLECT_DTO"
        private const val PREF_DIGITAL_DELIVERY_DTO = "PREF_DIGITAL_DELIVERY_DTO"
        private const val PREF_LOCAL_ADDRESS_DTO = "PREF_LOCAL_ADDRESS_DTO"
        private const val PREF_LOCAL_CLICK_AND_COLLECT_DTO = "PREF_LOCAL_CLICK_N_COLLECT_DTO"
        private const val PREF_LOCAL_DIGITAL_DELIVERY_DTO = "PREF_LOCAL_DIGITAL_DELIVERY_DTO"
        private const val PREF_SMS_NOTIFICATION_OPT_IN = "PREF_SMS_NOTIFICATION_OPT_IN"

        /**
         * Stored as plain ints under PREF_ORDER_STATE, and 0 is also the default when nothing is
         * stored, so renumbering these would misread saved state.
         */
        private const val ORDER_STATE_DEFAULT = 0
        private const val ORDER_STATE_PAYMENT_INITIALIZED = 1
        private const val ORDER_STATE_PAYMENT_SUCCESSFUL = 2
        private const val ORDER_STATE_ON_PAYMENT_FAILED = 3
    }
}
