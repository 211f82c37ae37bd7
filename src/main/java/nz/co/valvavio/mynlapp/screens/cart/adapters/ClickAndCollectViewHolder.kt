/*
 * Binds the click-and-collect part of the cart: a store field, pickup name, email and contact
 * fields, an SMS opt-in switch, and a banner that estimates when items can be collected. The init
 * block wires each text field the same way. Every text change saves a draft through the inherited
 * cart event listener, and losing focus runs that field's validation. bind() fills the fields from
 * the section's draft, shows the matching store or an unavailable error, and builds the banner
 * text with coloured and bold spans. setPayloads reruns all validations when it is given a
 * ValidationPayload. Two pieces of state persist across binds: currentStore, which limits store
 * analytics to real changes, and the switch's tag, which holds the opt-in value last bound or
 * saved.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.material.textfield.TextInputLayout
import com.drateza.analytics.Analytics
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.show
import com.drateza.coreui.network.NetworkState
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.models.response.containers.DeliveryMethod
import com.synovo.common.utils.PhoneNumberHelper
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.afterTextChanged
import nz.co.valvavio.mynlapp.extensions.errorMessage
import nz.co.valvavio.mynlapp.screens.cart.ValidationHelper
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.CartSectionViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.ICartEventListener
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection
import nz.co.valvavio.mynlapp.screens.cart.models.ClickAndCollectDeliveryType

/**
 * The listener is handed to CartSectionViewHolder, and the save helpers below reach it through the
 * inherited iCartEventListener. configManager supplies the field length limits, the mobile
 * prefixes and the same-day pickup messages, and analytics records store selections.
 */
class ClickAndCollectViewHolder(
    view: View,
    iCartEventListener: ICartEventListener,
    private val configManager: ConfigManager,
    private val analytics: Analytics
) : CartSectionViewHolder(view, iCartEventListener) {

    /**
     * Nobody types into this field. Tapping its edit text opens the store picker, and
     * onStoreLocationSelected stores the chosen StoreLocation in its tag and shows the store name.
     */
    private val store: TextInputLayout = view.findViewById(R.id.store)
    /**
     * This banner container is visible only while delivery times are loaded. Tapping anywhere on
     * it opens the list of stores with their estimated availability.
     */
    private val storeShipmentAvailabilityContainer: View = view.findViewById(R.id.store_shipment_availability)
    private val storeShipmentAvailabilityClockImage: ImageView = view.findViewById(R.id.iv_estimated_delivery_time)
    private val storeShipmentAvailabilityText: TextView = view.findViewById(R.id.tv_selected_store_estimated_availability)
    private val firstName: TextInputLayout = view.findViewById(R.id.first_name)
    private val lastName: TextInputLayout = view.findViewById(R.id.last_name)
    private val contactNumber: TextInputLayout = view.findViewById(R.id.contact_number)
    private val smsNotificationSwitch: Switch = view.findViewById(R.id.sms_order_updates_switch)
    private val email: TextInputLayout = view.findViewById(R.id.email)
    /**
     * Holds the last store given to onStoreLocationSelected, compared with equality. It starts as
     * null, so the first store selected is always tracked, and re-binding the same store sends no
     * further event.
     */
    private var currentStore: StoreLocation? = null

    init {
        // LengthFilter cuts input at the configured maximum. This covers typing and pasting, and
        // also text set by bind(), so a longer draft name is shown truncated.
        firstName.editText?.setFilters(arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                configManager.fieldValidations.maxFirstNameLength
            )
        ))

        // The draft is saved on every change, not on blur, so the listener always has the field's
        // current text even if the field never loses focus.
        firstName.editText?.afterTextChanged {
            saveFirstName()
        }

        // Validation runs only when focus leaves the field, so an error appears after the user
        // moves on rather than on each keystroke.
        firstName.editText?.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus: Boolean ->
                if (!hasFocus) {
                    validateFirstName()
                }
            }

        lastName.editText?.setFilters(arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                configManager.fieldValidations.maxLastNameLength
            )
        ))

        lastName.editText?.afterTextChanged {
            saveLastName()
        }

        lastName.editText?.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus: Boolean ->
                if (!hasFocus) {
                    validateLastName()
                }
            }

        // The same maxEmailLength is passed to validateEmail below, so the filter and the
        // validation agree on the limit.
        email.editText?.setFilters(arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                configManager.fieldValidations.maxEmailLength
            )
        ))

        email.editText?.afterTextChanged {
            saveEmail()
        }

        email.editText?.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus: Boolean ->
                if (!hasFocus) {
                    validateEmail()
                }
            }

        // maxContactNumberLength is also passed to validateContact, together with the switch state
        // and the mobile prefixes.
        contactNumber.editText?.setFilters(arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                configManager.fieldValidations.maxContactNumberLength
            )
        ))

        contactNumber.editText?.afterTextChanged {
            saveContact()
        }

        contactNumber.editText?.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus: Boolean ->
                if (!hasFocus) {
                    validateContact()
                }
            }

        // The keyboard is hidden first so it does not cover the picker. The chosen store reaches
        // this field only through bind(), which looks up the draft's branchId in the section's
        // store list.
        store.editText?.setOnClickListener {
            iCartEventListener.hideKeyboard()
            iCartEventListener.showStorePicker()
        }

        // The tag holds the opt-in value last bound or saved, so a preference is saved only on a
        // real change. Example: bind with true sets the tag to true and then checks the switch, so
        // no save happens. The user then turns it off: the tag (true) differs from false, the tag
        // becomes false, and false is saved. Contact is revalidated on every toggle because the
        // switch state is one of validateContact's inputs.
        smsNotificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (smsNotificationSwitch.tag as Boolean != isChecked) {
                smsNotificationSwitch.tag = isChecked
                iCartEventListener.saveSmsNotificationOptInPreference(isChecked)
            }
            validateContact()
        }

        storeShipmentAvailabilityContainer.setOnClickListener {
            iCartEventListener.showStoresWithProductEstimatedClickAndCollectAvailabilities()
        }
    }

    /**
     * Returns the whole row as the container the base class asks for.
     */
    override fun getShakableContainer(): View {
        return itemView
    }

    /**
     * The superclass binds first. After that this method fills the names and email, sets email
     * visibility and the contact number, then the switch, then the store, and finally the
     * availability banner.
     */
    override fun bind(cartSection: CartSection, method: DeliveryMethod?) {
        super.bind(cartSection, method)

        val stores = cartSection.storeLocationsContainer?.stores
        val storeId = cartSection.clickAndCollectDraftDto?.branchId

        firstName.editText?.setText(cartSection.clickAndCollectDraftDto?.pickupPerson?.firstName)
        lastName.editText?.setText(cartSection.clickAndCollectDraftDto?.pickupPerson?.lastName)
        email.editText?.setText(cartSection.clickAndCollectDraftDto?.pickupPerson?.email)

        // When showDeliveryEmailInput is false, the email field is only hidden: its text has
        // already been set from the draft above.
        if (cartSection.showDeliveryEmailInput) {
            email.show()
        } else {
            email.hide()
        }

        // Set the value only when we have it.
        cartSection.clickAndCollectDraftDto?.pickupPerson?.homePhone?.let {
            // If homePhone is null, the contact field keeps whatever text it had. The name and
            // email fields are different: they are always overwritten, even with null.
            contactNumber.editText?.setText(it.phoneNumberUnFormatted)
        }

        // The tag must be set before isChecked. The change listener then sees the bound value as
        // already saved and does not echo it back. A null opt-in shows as unchecked.
        smsNotificationSwitch.tag = cartSection.isSmsNotificationOptIn
        smsNotificationSwitch.isChecked = cartSection.isSmsNotificationOptIn ?: false

        // The store is found by branchId in the section's store list. A null branchId, a null list
        // or no match leaves the store field untouched, with no error. A store that is found but
        // is not available for click-and-collect, or is in the cart's excluded branches, gets the
        // unavailable error instead of being selected.
        val selectedStore = if (storeId != null) stores?.firstOrNull { it.branchId == storeId } else null
        if (selectedStore != null) {
            if (selectedStore.availableForClickAndCollect &&
                    !isExcludedBranch(cartSection.cartInfo, selectedStore.branchId)) {
                onStoreLocationSelected(selectedStore)
            } else {
                store.errorMessage(itemView.context.getString(R.string.selected_store_cnc_unavailable))
            }
        }

        val deliveryTimes = cartSection.deliveryMethodTimes
        // The banner is built only for delivery times in the LOADED state. For null times or any
        // other state, the else branch at the end hides it.
        if (deliveryTimes != null && deliveryTimes.state == NetworkState.LOADED) {
            storeShipmentAvailabilityContainer.show()
            val spannableStringBuilder = SpannableStringBuilder()
            // closestStoreColor is used in every branch, and only for the trailing " See details"
            // text.
            val closestStoreColor = ContextCompat.getColor(itemView.context, R.color.lick_red)
            // TODAY and TOMORROW both colour the time green. Each uses the config message and time
            // when both are present, and otherwise a built-in sentence around clickAndCollectTime.
            // Every other type falls into the orange "some items will take" wording.
            when(deliveryTimes.clickAndCollectDeliveryType) {
                ClickAndCollectDeliveryType.TODAY -> {
                    val clickAndCollectTodayColor =
                        ContextCompat.getColor(itemView.context, R.color.green_600)
                    val pickupTodayMessage = configManager.getSameDayClickAndCollect()?.pickupTodayMessage
                    val pickupTodayTime = configManager.getSameDayClickAndCollect()?.pickupTodayTime
                    if (pickupTodayMessage != null && pickupTodayTime != null) {
                        // The config message is a format template filled with the time. Example:
                        // template "Order now, collect from %s" with time "2pm" gives "Order now,
                        // collect from 2pm". indexOf returns 24, so characters 24 to 26 become
                        // bold green.
                        spannableStringBuilder.append(String.format(pickupTodayMessage, pickupTodayTime))
                        // The span covers the first occurrence of the time text in the formatted
                        // message. If the message template does not contain the time, no span
                        // is set.
                        val start =
                            spannableStringBuilder.indexOf(pickupTodayTime)
                        val end = spannableStringBuilder.indexOf(pickupTodayTime).plus(
                            pickupTodayTime.length
                        )
                        if (start >= 0) {
                            spannableStringBuilder.setSpan(
                                ForegroundColorSpan(clickAndCollectTodayColor),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableStringBuilder.setSpan(
                                StyleSpan(Typeface.BOLD),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    } else {
                        // Fallback when the config lacks a message or a time. The prefix is 56
                        // characters long, so timeStart is 56. A time of "today" is spanned over
                        // 56..61, and because the span end is exclusive, the "." appended at 61
                        // stays unstyled.
                        spannableStringBuilder.append("We estimate that all items will be ready for collection ")
                        val timeStart = spannableStringBuilder.length
                        spannableStringBuilder.append(deliveryTimes.clickAndCollectTime)
                        spannableStringBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            timeStart,
                            spannableStringBuilder.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(clickAndCollectTodayColor),
                            timeStart,
                            spannableStringBuilder.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.append(".")
                    }
                    ImageViewCompat.setImageTintList(
                        storeShipmentAvailabilityClockImage,
                        ColorStateList.valueOf(clickAndCollectTodayColor)
                    )
                    // detailsStart is read after the message is complete, so the " See details"
                    // span covers only that suffix, including its leading space.
                    val detailsStart = spannableStringBuilder.length
                    spannableStringBuilder.append(" See details")
                    spannableStringBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        detailsStart,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(closestStoreColor),
                        detailsStart,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The asterisk is appended after the details span. With an exclusive span end
                    // it is neither bold nor coloured.
                    if (deliveryTimes.hasPreOrderItems) {
                        spannableStringBuilder.append("*")
                    }
                    storeShipmentAvailabilityText.text = spannableStringBuilder
                }
                // This branch mirrors TODAY but uses the tomorrow message and time from the same
                // getSameDayClickAndCollect config. Its colour is the same green_600, and it tints
                // the clock after setting the text, which does not affect the result.
                ClickAndCollectDeliveryType.TOMORROW -> {
                    val clickAndCollectTomorrowColor =
                        ContextCompat.getColor(itemView.context, R.color.green_600)
                    val pickupTomorrowMessage = configManager.getSameDayClickAndCollect()?.pickupTomorrowMessage
                    val pickupTomorrowTime = configManager.getSameDayClickAndCollect()?.pickupTomorrowTime
                    if (pickupTomorrowMessage != null && pickupTomorrowTime != null) {
                        spannableStringBuilder.append(String.format(pickupTomorrowMessage, pickupTomorrowTime))
                        val start =
                            spannableStringBuilder.indexOf(pickupTomorrowTime)
                        val end = spannableStringBuilder.indexOf(pickupTomorrowTime).plus(
                            pickupTomorrowTime.length
                        )
                        if (start >= 0) {
                            spannableStringBuilder.setSpan(
                                ForegroundColorSpan(clickAndCollectTomorrowColor),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableStringBuilder.setSpan(
                                StyleSpan(Typeface.BOLD),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    } else {
                        spannableStringBuilder.append("We estimate that all items will be ready for collection ")
                        val timeStart = spannableStringBuilder.length
                        spannableStringBuilder.append(deliveryTimes.clickAndCollectTime)
                        spannableStringBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            timeStart,
                            spannableStringBuilder.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(clickAndCollectTomorrowColor),
                            timeStart,
                            spannableStringBuilder.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.append(".")
                    }
                    val detailsStart = spannableStringBuilder.length
                    spannableStringBuilder.append(" See details")
                    spannableStringBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        detailsStart,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(closestStoreColor),
                        detailsStart,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    if (deliveryTimes.hasPreOrderItems) {
                        spannableStringBuilder.append("*")
                    }
                    storeShipmentAvailabilityText.text = spannableStringBuilder
                    ImageViewCompat.setImageTintList(
                        storeShipmentAvailabilityClockImage,
                        ColorStateList.valueOf(clickAndCollectTomorrowColor)
                    )
                }
                else -> {
                    // Any type other than TODAY and TOMORROW lands here. This branch never reads
                    // the config messages: it names the store from deliveryTimes and colours the
                    // wait time orange.
                    val clickAndCollectLaterColor =
                        ContextCompat.getColor(itemView.context, R.color.orange_800)
                    val prefix = "Please note that some items will take between "
                    spannableStringBuilder.append(prefix)
                    val waitTime = deliveryTimes.clickAndCollectTime
                    // The prefix is 46 characters long, so waitTimeStart is 46. A wait time of "2
                    // to 5 days" (11 characters) is spanned bold orange over 46..57, and the
                    // postfix with the store name follows unstyled.
                    val waitTimeStart = spannableStringBuilder.length
                    spannableStringBuilder.append(waitTime)
                    spannableStringBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        waitTimeStart,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(clickAndCollectLaterColor),
                        waitTimeStart,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    val postfix =
                        " before they can be collected in " + deliveryTimes.currentClickAndCollectStoreName + "."
                    spannableStringBuilder.append(postfix)
                    val detailsStart = spannableStringBuilder.length
                    spannableStringBuilder.append(" See details")
                    spannableStringBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        detailsStart,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(closestStoreColor),
                        detailsStart,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    if (deliveryTimes.hasPreOrderItems) {
                        spannableStringBuilder.append("*")
                    }
                    storeShipmentAvailabilityText.text = spannableStringBuilder
                    ImageViewCompat.setImageTintList(
                        storeShipmentAvailabilityClockImage,
                        ColorStateList.valueOf(clickAndCollectLaterColor)
                    )
                }
            }
        } else {
            // This covers null delivery times and every state other than LOADED.
            storeShipmentAvailabilityContainer.hide()
        }
    }

    /**
     * A missing cart info or exclusion list counts as not excluded. Otherwise the branch is
     * excluded when its id appears in clickAndCollectExcludedBranches.
     */
    private fun isExcludedBranch(cartInfo: CartInfo?, branchId: String?): Boolean {
        return cartInfo?.clickAndCollectExcludedBranches?.contains(branchId) ?: false
    }

    /**
     * The base class handles the payloads first. Each ValidationPayload in the list then runs all
     * five validations, so a list holding two of them runs the validations twice. Other payload
     * types are ignored here.
     */
    override fun setPayloads(payloads: List<Any?>) {
        super.setPayloads(payloads)

        payloads.forEach { payload ->
            when (payload) {
                is ValidationPayload -> {
                    // Each validation sets only its own field's error, so all invalid fields show
                    // errors together. validateContact may also show a toast.
                    validateFirstName()
                    validateLastName()
                    validateStoreSelection()
                    validateEmail()
                    validateContact()
                }
            }
        }
    }

    /**
     * A null store is ignored. Otherwise the field always gets the store in its tag, shows its
     * name and clears any earlier unavailable error. The analytics event fires only when the store
     * differs from currentStore. Example: branchId "12" with name "Central" gives the label
     * "12:Central", sent with value 0.
     */
    private fun onStoreLocationSelected(storeLocation: StoreLocation?) {
        if (storeLocation == null) {
            return
        }
        store.tag = storeLocation
        store.editText?.setText(storeLocation.name)
        store.isErrorEnabled = false

        if (this.currentStore != storeLocation) {
            this.currentStore = storeLocation
            val label = storeLocation.branchId + ":" + storeLocation.name
            analytics.googleTracker()
                .trackGAEvent("Checkout", "Selected Store", label, 0L)
        }
    }

    /**
     * This checks the text shown in the store field, not the StoreLocation in its tag. With no
     * store selected, the text is whatever the field last held, empty by default.
     */
    private fun validateStoreSelection() {
        val result = ValidationHelper.validateStore(
            store.editText?.text.toString()
        )
        store.errorMessage(result.message)
    }

    /**
     * The name, email and contact save helpers each pass the field's whole current text to the
     * matching draft method on the listener.
     */
    private fun saveFirstName() {
        iCartEventListener.saveFirstNameDraft(firstName.editText?.text.toString())
    }

    /**
     * ValidationHelper's result carries the message, and errorMessage applies it to the layout.
     * The email, last name and store validations follow the same pattern.
     */
    private fun validateFirstName() {
        val result = ValidationHelper.validateFirstName(firstName.editText?.text.toString())
        firstName.errorMessage(result.message)
    }

    private fun saveLastName() {
        iCartEventListener.saveLastNameDraft(lastName.editText?.text.toString())
    }

    private fun validateLastName() {
        val result = ValidationHelper.validateLastName(lastName.editText?.text.toString())
        lastName.errorMessage(result.message)
    }

    private fun saveEmail() {
        iCartEventListener.saveEmailDraft(email.editText?.text.toString())
    }

    private fun validateEmail() {
        val result = ValidationHelper.validateEmail(
            email.editText?.text.toString(),
            configManager.fieldValidations.maxEmailLength
        )
        email.errorMessage(result.message)
    }

    private fun saveContact() {
        iCartEventListener.saveContactDraft(contactNumber.editText?.text.toString())
    }

    /**
     * The result depends on the number, on whether SMS updates are switched on, on the configured
     * mobile prefixes and on the length limit. An invalid phone number also shows a toast, so the
     * toast repeats on every blur or toggle while the number stays invalid.
     */
    private fun validateContact() {
        val result = ValidationHelper.validateContact(
            contactNumber.editText?.text.toString(),
            smsNotificationSwitch.isChecked,
            configManager.getMobileNumberPrefixes(),
            configManager.fieldValidations.maxContactNumberLength
        )
        contactNumber.errorMessage(result.message)
        if (result == ValidationHelper.ContactValidationResult.ERROR_INVALID_PHONE_NUMBER) {
            showContactNumberError()
        }
    }

    /**
     * The toast lists PhoneNumberHelper.PHONE_PREFIXES joined with ", " into a single sentence. It
     * is shown only when the row's context is non-null.
     */
    private fun showContactNumberError() {
        val message = String.format(
            "Contact number should start with either of %s",
            TextUtils.join(", ", PhoneNumberHelper.PHONE_PREFIXES)
        )
        if (itemView.context != null) {
            Toast.makeText(itemView.context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
