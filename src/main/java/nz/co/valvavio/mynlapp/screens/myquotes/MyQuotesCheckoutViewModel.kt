/*
 * Backs a quote checkout screen: it loads one quote, splits it into payment, click-and-collect,
 * delivery and loyalty-card sections published as LiveData, takes the user's edits, checks them
 * and sends them back as a quote update. setQuoteId must be called first, because getQuoteDetails
 * and updateQuoteDetails do nothing while the id is null. Loaded data flows through
 * processQuoteCheckoutData into the section builders. Edits arrive through the save methods, which
 * write to draftClickAndCollectDto, flyBuysCardNumber and the section LiveData. updateQuoteDetails
 * then validates those values, builds a QuoteDto from the current LiveData and reports progress in
 * its own network state, while validation failures go out as separate error events.
 */
package nz.co.valvavio.mynlapp.screens.myquotes

import android.telephony.PhoneNumberUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.drateza.coreui.network.NetworkState
import com.drateza.middleware.models.domain.Address
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.domain.PhoneModel
import com.drateza.middleware.models.domain.PickupPerson
import com.drateza.middleware.models.request.ClickAndCollectDto
import com.drateza.middleware.models.response.QuoteDto
import com.drateza.middleware.models.response.containers.ClickAndCollect
import com.drateza.middleware.models.response.containers.Delivery
import com.drateza.middleware.models.response.containers.Quote
import com.drateza.middleware.models.response.containers.QuoteShipping
import com.drateza.middleware.session.AppSession
import com.synovo.common.rx.SchedulerProvider
import com.synovo.common.utils.PhoneNumberHelper
import com.synovo.common.utils.Validations

import io.reactivex.Single

import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.managers.LoginManager
import nz.co.valvavio.mynlapp.shared.BaseViewModel
import nz.co.valvavio.mynlapp.utils.FlyBuyPointsCalculationHelper
import com.drateza.coreui.viewmodel.SingleLiveEvent

import timber.log.Timber

/**
 * Each public LiveData wraps a private mutable holder that only this class writes. Every write
 * uses setValue, so all section updates must happen on the main thread, which is why both network
 * calls observe on the ui scheduler before touching them.
 */
class MyQuotesCheckoutViewModel(
        private val myQuotesRepository: MyQuotesRepository,
        private val loginManager: LoginManager,
        private val configManager: ConfigManager,
        private val appSession: AppSession,
        schedulerProvider: SchedulerProvider) : BaseViewModel(schedulerProvider) {

    /**
     * Key for both the load and the update; while it is null both calls return without emitting
     * any state.
     */
    private var quoteId: String? = null

    private val myQuotesNetworkStateMutableLiveData = MutableLiveData<NetworkState>()
    val myQuotesNetworkStateLiveData: LiveData<NetworkState> = myQuotesNetworkStateMutableLiveData

    private val quotePaymentInfoSectionMutable = MutableLiveData<QuotePaymentInfoViewData>()
    val quotePaymentInfoSectionLiveData: LiveData<QuotePaymentInfoViewData> =
            quotePaymentInfoSectionMutable

    private val clickAndCollectInfoSectionMutable = MutableLiveData<ClickAndCollectViewData>()
    val clickAndCollectInfoSectionLiveData: LiveData<ClickAndCollectViewData> =
            clickAndCollectInfoSectionMutable

    private val deliveryInfoMutable = MutableLiveData<DeliveryInfoViewData>()
    val deliveryInfoLiveData: LiveData<DeliveryInfoViewData> = deliveryInfoMutable

    private var flyBuysCardNumber: String? = null
    private val flyBuysCardNumberMutable = MutableLiveData<String?>()
    val flyBuysCardNumberLiveData: LiveData<String?> = flyBuysCardNumberMutable

    private val updateQuoteNetworkStateMutableLiveData = MutableLiveData<NetworkState>()
    val updateQuoteNetworkStateLiveData: LiveData<NetworkState> = updateQuoteNetworkStateMutableLiveData

    /**
     * The three error events are fired with call() and carry no payload. They tell the screen
     * which section failed validation, and are separate from updateQuoteNetworkStateLiveData,
     * which never receives validation failures.
     */
    private val deliveryDetailsErrorMutable = SingleLiveEvent<Unit>()
    val deliveryDetailsErrorLiveData: LiveData<Unit> = deliveryDetailsErrorMutable

    private val clickAndCollectDetailsErrorMutable = SingleLiveEvent<Unit>()
    val clickAndCollectDetailsErrorLiveData: LiveData<Unit> = clickAndCollectDetailsErrorMutable

    private val flyBuysErrorMutable = SingleLiveEvent<Unit>()
    val flyBuysErrorLiveData: LiveData<Unit> = flyBuysErrorMutable

    /**
     * Working copy of the pickup contact. The draft setters write into its pickupPerson in place;
     * when pickupPerson is null those safe-call assignments are skipped and the edit is lost.
     */
    private var draftClickAndCollectDto = ClickAndCollectDto()

    fun getQuoteId(): String? = quoteId

    fun setQuoteId(quoteId: String) {
        this.quoteId = quoteId
    }

    /**
     * @Description: Check if user has entered valid details for click and collect
     * @return: boolean
     */
    private fun validateClickAndCollectDetails(): Boolean {
        clickAndCollectInfoSectionLiveData.value?.let {
            if (it.show) {
                // Elvis binds tighter than >=, so a missing name counts as length 0. A trimmed
                // first name must be 1 to 39 characters; 40 characters fails.
                if (draftClickAndCollectDto.pickupPerson?.firstName?.trim().isNullOrEmpty() || draftClickAndCollectDto.pickupPerson?.firstName?.trim()?.length ?: 0 >= 40) {
                    clickAndCollectDetailsErrorMutable.call()
                    return false
                }
                if (draftClickAndCollectDto.pickupPerson?.lastName?.trim().isNullOrEmpty() || draftClickAndCollectDto.pickupPerson?.lastName?.trim()?.length ?: 0 >= 80) {
                    clickAndCollectDetailsErrorMutable.call()
                    return false
                }
                // The email must be non-blank, at most 79 characters after trimming and match
                // Validations.EMAIL; a null email reaches "?: true" and is treated as invalid.
                if (draftClickAndCollectDto.pickupPerson?.email?.trim().isNullOrEmpty() || draftClickAndCollectDto.pickupPerson?.email?.trim()?.length ?: 0 >= 80 || draftClickAndCollectDto.pickupPerson?.email?.trim()?.matches(Regex(Validations.EMAIL.regex))?.not() ?: true) {
                    clickAndCollectDetailsErrorMutable.call()
                    return false
                }
                val phone = draftClickAndCollectDto.pickupPerson?.homePhone?.number

                // The phone number is checked untrimmed: it must be non-empty, shorter than 24
                // characters and pass PhoneNumberHelper.isValidPhonePrefix.
                if (phone.isNullOrEmpty() || phone.length >= 24 || !PhoneNumberHelper.isValidPhonePrefix(phone)) {
                    clickAndCollectDetailsErrorMutable.call()
                    return false
                }
            }
        }
        return true
    }

    /**
     * @Description: Save new entered first Name OR FirstName from address details
     * @param firstName: String
     */
    fun saveFirstNameDraft(firstName: String) {
        draftClickAndCollectDto.pickupPerson?.firstName = firstName
        savePickUpPerson()
    }

    /**
     * @Description: Save new entered last Name OR last Name from address details
     * @param lastName: String
     */
    fun saveLastNameDraft(lastName: String) {
        draftClickAndCollectDto.pickupPerson?.lastName = lastName
        savePickUpPerson()
    }

    /**
     * @Description: Save new entered email OR customer email from address details
     * @param email: String
     */
    fun saveEmailDraft(email: String) {
        draftClickAndCollectDto.pickupPerson?.email = email
        savePickUpPerson()
    }

    /**
     * @Description: Save new entered homePhoneNumber OR home Phone from address details
     * @param pickupPersonPhoneNumber: String
     */
    fun savePhoneNumberDraft(pickupPersonPhoneNumber: String) {
        // The number is stored with an empty first PhoneModel argument. Each call replaces the
        // whole PhoneModel rather than editing the existing one.
        draftClickAndCollectDto.pickupPerson?.homePhone = PhoneModel("", pickupPersonPhoneNumber)
        savePickUpPerson()
    }

    /**
     * @Description: Save new entered flyBuysCardNumber
     * @param flyBuysCardNumber: String
     */
    fun saveFlyBuysCardNumberDraft(flyBuysCardNumber: String) {
        // The value is posted only when it differs from the last stored value, so repeated
        // identical input causes no extra emission. This field is set only here, and it is the
        // value that validation and the update both use.
        if (this.flyBuysCardNumber != flyBuysCardNumber) {
            this.flyBuysCardNumber = flyBuysCardNumber
            flyBuysCardNumberMutable.value = flyBuysCardNumber
        }
    }

    /**
     * @Description:Save Draft to LiveData on Object change
     */
    private fun savePickUpPerson() {
        // Posts only when the draft differs from the displayed pickup person. After the first post
        // both hold the same PickupPerson instance, so later edits change it in place, the
        // comparison finds them equal and nothing new is posted.
        if (clickAndCollectInfoSectionLiveData.value?.pickupPerson != draftClickAndCollectDto.pickupPerson) {
            clickAndCollectInfoSectionMutable.value = ClickAndCollectViewData(true, draftClickAndCollectDto.pickupPerson)
        }
    }

    /**
     * @Description:Check if user has entered valid details for delivery
     * @return: boolean
     */
    private fun validateDeliveryDetails(): Boolean {
        deliveryInfoLiveData.value?.let {
            if (it.show) {
                deliveryInfoLiveData.value?.let {
                    // The delivery section fails when it is shown and has no address model, or
                    // when AddressDetailsModel.isValid() rejects the model. A hidden section
                    // always passes.
                    if (it.deliveryAddressDetailsModel == null || !it.deliveryAddressDetailsModel.isValid()) {
                        deliveryDetailsErrorMutable.call()
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * @Description:Check if user has entered valid details for flyBuys
     * @return: boolean
     */
    private fun validateFlyBuysCardNumber(): Boolean {
        // A null or empty number passes, since the card is optional. Otherwise it needs exactly 16
        // characters starting with "6014": "6014000011112222" passes, while a 12-character number
        // fails and fires flyBuysErrorMutable.
        flyBuysCardNumber?.let {
            if (it.isEmpty()) {
                return true
            }
            if (it.length == 16 && it.startsWith("6014")) {
                return true
            }
            flyBuysErrorMutable.call()
            return false
        }
        return true
    }

    /**
     * @Description:Save address details validated from address screen
     * @param addressDetailsModel: AddressDetailsModel
     */
    fun saveAddressDetails(addressDetailsModel: AddressDetailsModel) {
        // Applied only when the delivery section is shown; a hidden section leaves the passed
        // model unused for delivery.
        deliveryInfoLiveData.value?.let { value ->
            if (value.show) {
                // uses email of logged in user instead of what is stored with quote
                if (appSession.isLoggedIn) {
                    // This mutates the caller's model before posting it, so the caller's object
                    // also ends up with the login email.
                    addressDetailsModel.customerEmail = loginManager.userEmail
                }
                deliveryInfoMutable.value = DeliveryInfoViewData(true, addressDetailsModel)
            }
        }

        clickAndCollectInfoSectionLiveData.value?.let { value ->
            if (value.show) {
                // Address data is copied into the pickup draft only when all four draft fields are
                // blank, so anything the user has already typed is never overwritten.
                if (!draftClickAndCollectDto.pickupPerson?.firstName.isNullOrBlank() || !draftClickAndCollectDto.pickupPerson?.lastName.isNullOrBlank() || !draftClickAndCollectDto.pickupPerson?.email.isNullOrBlank() || !draftClickAndCollectDto.pickupPerson?.homePhone?.phoneNumberFormatted.isNullOrBlank()) {
                    // Do Nothing
                } else {
                    addressDetailsModel.firstName?.let { saveFirstNameDraft(it) }
                    addressDetailsModel.lastName?.let { saveLastNameDraft(it) }
                    addressDetailsModel.customerEmail?.let { saveEmailDraft(it) }
                    addressDetailsModel.homePhone?.let { savePhoneNumberDraft(it.phoneNumberUnFormatted) }
                    // Posted unconditionally in this branch, because the draft setters above post
                    // only when the pickup person differs from the displayed one.
                    clickAndCollectInfoSectionMutable.value = ClickAndCollectViewData(true, draftClickAndCollectDto.pickupPerson)
                }


            }
        }
    }

    /**
     * @Description: Get Quote Details
     */
    fun getQuoteDetails() {
        quoteId?.let {
            // LOADING is set synchronously before the request, so the screen sees it before any
            // result.
            myQuotesNetworkStateMutableLiveData.value = NetworkState.LOADING
            val disposable = myQuotesRepository.getQuoteDetails(it)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                            { container ->
                                processQuoteCheckoutData(container.quote)
                                // LOADED is set even when the response has no quote, in which case
                                // processQuoteCheckoutData posts nothing and the sections keep
                                // their earlier values.
                                myQuotesNetworkStateMutableLiveData.value = NetworkState.LOADED
                            }
                            ,
                            {
                                Timber.e(it)
                                myQuotesNetworkStateMutableLiveData.value = NetworkState.error(it)
                            }
                    )
            // Stored in the BaseViewModel disposables so the subscription can be released together
            // with the view model's others.
            disposables.add(disposable)
        }
    }

    /**
     * @Description: init all variables on success of get quote details api call
     */
    private fun processQuoteCheckoutData(quote: Quote?) {
        // Every section is replaced at once from the fresh quote. The loyalty id is only posted to
        // the LiveData; the flyBuysCardNumber field is left untouched.
        quote?.let {
            // payment section
            quotePaymentInfoSectionMutable.value = getQuotePaymentInfo(it)
            // clickAndCollect section
            clickAndCollectInfoSectionMutable.value = getQuoteCheckoutClickAndCollectInfo(it)
            // delivery section
            deliveryInfoMutable.value = getQuoteCheckoutDeliveryInfo(it)
            //flyBuys section
            flyBuysCardNumberMutable.value = it.loyaltyId
        }
    }

    /**
     * @Description: Get payment details from quote
     * @param quote: Quote
     * @return: QuotePaymentInfoViewData
     */
    private fun getQuotePaymentInfo(quote: Quote): QuotePaymentInfoViewData {
        // Points come from the quote total and the configured ratio; a missing total counts as 0F.
        val flybuysPTS = FlyBuyPointsCalculationHelper.calculateFlyBuyPoints(quote.priceInfo?.total
                ?: 0F, configManager.getFlyBuysRatio())

        // Each shipping price is included only when the quote has the matching product type, and
        // is null otherwise even if the shipping block holds a price.
        val deliveryTotalPrice = if (quote.hasDeliveryProduct
        )
            quote.shipping?.delivery?.priceInfo?.totalPrice
        else
            null

        val clickAndCollectTotalPrice = if (quote.hasClickAndCollectProduct)
            quote.shipping?.clickAndCollect?.priceInfo?.totalPrice
        else
            null

        return QuotePaymentInfoViewData(flybuysPTS, quote.hasDeliveryProduct, quote.hasClickAndCollectProduct, deliveryTotalPrice, clickAndCollectTotalPrice, quote.priceInfo)


    }

    /**
     * @Description: Get  click and collect details from quote
     * @param quote: Quote
     * @return: ClickAndCollectViewData
     */
    private fun getQuoteCheckoutClickAndCollectInfo(quote: Quote): ClickAndCollectViewData {
        var pickupPerson: PickupPerson? = null
        if (quote.hasClickAndCollectProduct) {
            // for logged in customer we prefill the detail form with details stored for user.
            if (appSession.isLoggedIn) {
                // The stored default pickup person is only a starting value for logged-in users;
                // quote data below replaces it.
                pickupPerson = loginManager.defaultPickupPerson
            }

            val clickAndCollect = quote.shipping?.clickAndCollect
            if (clickAndCollect != null) {
                val firstName = clickAndCollect.firstName
                val lastName = clickAndCollect.lastName
                val email = clickAndCollect.email
                val homePhone = clickAndCollect.homePhone
                // for logged in user if there is any quote data we don't want to use profile data.
                if (firstName != null ||
                        lastName != null ||
                        email != null ||
                        homePhone != null
                ) {
                    // A single non-null field is enough to replace the profile data. For example,
                    // a quote holding only an email yields a person with that email, null names
                    // and a phone with a null number.
                    val phone = PhoneModel("", homePhone)
                    pickupPerson = PickupPerson(email, firstName, lastName, phone)
                }
            }
            // The section is shown whenever the quote has a click-and-collect product, even when
            // pickupPerson is still null.
            return ClickAndCollectViewData(true, pickupPerson)

        }
        return ClickAndCollectViewData(false)
    }

    /**
     * @Description: Get  delivery details from quote
     * @param quote: Quote
     * @return: DeliveryInfoViewData
     */
    private fun getQuoteCheckoutDeliveryInfo(quote: Quote): DeliveryInfoViewData {
        var addressDetailsModel: AddressDetailsModel? = null
        if (quote.hasDeliveryProduct) {
            quote.shipping?.delivery?.let { delivery ->
                val model = AddressDetailsModel().apply {
                    firstName = delivery.firstName
                    lastName = delivery.lastName
                    homePhone = getPhoneModel(delivery.homePhone)
                    customerEmail = delivery.email
                    address = Address().apply {
                        building = delivery.building
                        street = delivery.street
                        suburb = delivery.suburb
                        city = delivery.city
                        postCode = delivery.postCode
                    }
                }
                // An invalid model is dropped instead of being shown half-filled, and the
                // registered user's default address is used instead; when logged out that is null.
                addressDetailsModel = if (model.isValid()) model else null
                val deliveryInfoViewData = DeliveryInfoViewData(true, addressDetailsModel
                        ?: getDeliveryAddressForRegisteredUsers())
                return deliveryInfoViewData
            }

            // Reached when the quote has a delivery product but no delivery block, so only the
            // default address can fill the form.
            return DeliveryInfoViewData(true, getDeliveryAddressForRegisteredUsers())
        }
        return DeliveryInfoViewData(false)
    }

    /**
     * @Description: For logged in user prefill the detail form with details stored for user.
     * @return: AddressDetailsModel
     */
    private fun getDeliveryAddressForRegisteredUsers(): AddressDetailsModel? {
        if (appSession.isLoggedIn)
            return loginManager.defaultQuoteDeliveryAddress
        return null
    }


    /**
     * @Description: Update Quote Details
     */
    fun updateQuoteDetails() {
        quoteId?.let {
            // The checks short-circuit in order delivery, click-and-collect, loyalty card. Only
            // the first failing section fires its error event; the later ones are not run and no
            // network state is emitted.
            if (!validateDeliveryDetails() || !validateClickAndCollectDetails() || !validateFlyBuysCardNumber()) {
                return
            }
            updateQuoteNetworkStateMutableLiveData.value = NetworkState.LOADING
            // The DTO is built eagerly inside getQuoteDetailsDto, so every LiveData read happens
            // on the calling thread before subscribeOn moves the repository call to io.
            val disposable = getQuoteDetailsDto(it, flyBuysCardNumber)
                    .flatMap {
                        myQuotesRepository.updateQuoteDetails(it)
                    }
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                            {
                                // Success only sets LOADED; the section LiveData is not reloaded
                                // from the server.
                                updateQuoteNetworkStateMutableLiveData.value = NetworkState.LOADED
                            },
                            {
                                Timber.e(it)
                                updateQuoteNetworkStateMutableLiveData.value = NetworkState.error(it)
                            }
                    )
            disposables.add(disposable)

        }
    }

    /**
     * @Description: Draft quote checkout details into quoteDetailsDto
     * @param quoteId: String
     * @param loyaltyId: String?
     * @return single of Quote Details Dto
     */
    private fun getQuoteDetailsDto(quoteId: String, loyaltyId: String?): Single<QuoteDto> {
        var delivery: Delivery? = null
        deliveryInfoLiveData.value?.let {
            // Unlike the click-and-collect block, this does not check the show flag: any delivery
            // model present is sent.
            it.deliveryAddressDetailsModel?.let {
                delivery = Delivery(
                        building = it.address?.building,
                        street = it.address?.street,
                        suburb = it.address?.suburb,
                        city = it.address?.city,
                        postCode = it.address?.postCode,
                        firstName = it.firstName,
                        lastName = it.lastName,
                        email = it.customerEmail,
                        homePhone = it.homePhone?.phoneNumberUnFormatted
                )
            }
        }
        var clickAndCollect: ClickAndCollect? = null
        clickAndCollectInfoSectionLiveData.value?.let {

            if (it.show) {
                // Pickup details are sent only when the section is shown; otherwise
                // clickAndCollect stays null in the shipping block.
                clickAndCollect = ClickAndCollect(
                        firstName = it.pickupPerson?.firstName,
                        lastName = it.pickupPerson?.lastName,
                        email = it.pickupPerson?.email,
                        homePhone = it.pickupPerson?.homePhone?.phoneNumberUnFormatted
                )
            }
        }
        // Single.just wraps an already-built value, so the flatMap in updateQuoteDetails can chain
        // the repository call onto it.
        return Single.just(QuoteDto(quoteId, loyaltyId, QuoteShipping(delivery, clickAndCollect)))
    }

    private fun getPhoneModel(number: String?): PhoneModel {
        // Separators are stripped first, so the prefix and the number are both taken from the same
        // cleaned string.
        val stripedNumber = PhoneNumberUtils.stripSeparators(number)
        return PhoneModel(PhoneNumberHelper.stripPrefix(stripedNumber), PhoneNumberHelper.stripNumber(stripedNumber))
    }

    companion object
}
