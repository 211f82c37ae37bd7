/*
 * Collects a delivery contact and address, checks every field, and saves the result in one of
 * three ways. A signed-in user's address is posted as a CustomerAddressDto; when the cart has
 * items, the matching stored address is then applied to the cart as delivery details. A guest's
 * address becomes an AddressDetailsModel that is either handed back to the caller for a quote or
 * saved as cart delivery details. onCreate loads the mode fields from saved state or the intent,
 * and onResume uses them to choose a path: edit a supplied address, show fetched address details,
 * fetch details for a suggestion, or open AddressSearchActivity. Deletion goes through
 * ManageAddressesViewModel, whose LiveData observers react with an alert, a new-default dialog or
 * a finished result.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.drateza.analytics.firebase.FirebaseAnalytics
import com.drateza.middleware.models.domain.Address
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.domain.AddressDetailsNZPost
import com.drateza.middleware.models.domain.AddressSuggestion
import com.drateza.middleware.models.domain.CartInfo
import com.drateza.middleware.models.domain.ErrorData
import com.drateza.middleware.models.domain.PhoneModel
import com.drateza.middleware.models.request.AddressDto
import com.drateza.middleware.models.request.CustomerAddressDto
import com.drateza.middleware.models.request.DeliveryAddressDto
import com.drateza.middleware.models.response.containers.StoredAddressesContainer
import com.drateza.middleware.networking.NetworkState
import com.drateza.middleware.networking.Status
import com.drateza.middleware.services.WarehouseService
import com.drateza.middleware.services.WarehouseTokenizeService
import com.synovo.common.extensions.lower
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.errorMessage
import nz.co.valvavio.mynlapp.infrastructure.helpers.ErrorCodes
import nz.co.valvavio.mynlapp.infrastructure.helpers.PhoneNumberHelper
import nz.co.valvavio.mynlapp.infrastructure.widgets.ErrorWidget
import nz.co.valvavio.mynlapp.screens.address.ManageAddressesViewModel
import nz.co.valvavio.mynlapp.screens.address.ManageAddressesViewModel.DeleteAddressCase
import nz.co.valvavio.mynlapp.screens.address.NewDefaultAddressDialogFragment
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.shared.WHSnackbar
import nz.co.valvavio.mynlapp.utils.getErrorData
import nz.co.valvavio.mynlapp.utils.getUIMessage
import nz.co.valvavio.mynlapp.utils.Validations.ADDRESS
import nz.co.valvavio.mynlapp.utils.Validations.EMAIL
import nz.co.valvavio.mynlapp.utils.Validations.NAME
import nz.co.valvavio.mynlapp.utils.Validations.PHONE_NUMBER
import nz.co.valvavio.mynlapp.utils.Validations.POST_CODE
import timber.log.Timber

@AndroidEntryPoint
class AddressDetailsActivity : Hilt_AddressDetailsActivity(), NewDefaultAddressDialogFragment.NewDefaultSelectionListener {

    /**
     * Used for saving the customer address and for both delivery-details saves.
     */
    @Inject
    lateinit var warehouseTokenizeService: WarehouseTokenizeService

    /**
     * Used only by fetchAddress to turn addressSuggestion's id into full address details.
     */
    @Inject
    lateinit var warehouseService: WarehouseService

    /**
     * Set when the search screen returns RESULT_OK, or restored from saved state; onResume fetches
     * details for it when its addressId is not blank and no details are loaded yet.
     */
    private var addressSuggestion: AddressSuggestion? = null

    private lateinit var companyNameLayout: TextInputLayout
    private lateinit var emailLayout: TextInputLayout
    private lateinit var contactNumberLayout: TextInputLayout
    private lateinit var buildingLayout: TextInputLayout
    private lateinit var streetLayout: TextInputLayout
    private lateinit var suburbLayout: TextInputLayout
    private lateinit var cityLayout: TextInputLayout
    private lateinit var postCodeLayout: TextInputLayout
    private lateinit var makeDefaultSwitch: SwitchCompat

    private lateinit var progressBar: View
    private lateinit var mainContainer: View
    private lateinit var addressDetailsContainer: View
    private lateinit var saveToolBarButton: Button
    private lateinit var saveButtonBottom: Button
    private lateinit var deleteButton: Button
    /**
     * Set from the intent or saved state, or by ENTER_MANUALLY_RESULT_CODE from the search screen.
     * When true, onResume enables the address fields instead of launching the search, and
     * saveAddress builds the address from the typed fields.
     */
    private var enterAddressManually: Boolean = false

    /**
     * The user's stored addresses as passed in. They are used to find suppliedAddress by id and to
     * seed the view model. When null or empty, a saved address is always marked default.
     */
    private var providedAddresses: StoredAddressesContainer? = null

    /**
     * Details fetched for addressSuggestion. When no address is supplied for editing and manual
     * entry is off, saveAddress uses this address instead of the disabled text fields.
     */
    private var addressDetailsNZPost: AddressDetailsNZPost? = null

    /**
     * A copy taken from the cart manager in onCreate. The guest cart save and applyAddressToCart
     * both return early when it is null, and saveCustomerAddress only applies the address to the
     * cart when it has items.
     */
    private var cartInfo: CartInfo? = null

    private lateinit var firstNameLayout: TextInputLayout

    private lateinit var lastNameLayout: TextInputLayout

    private val analyticsScreenName: String
        get() {
            // An edit id takes priority over the manual flag. For example, with
            // SELECTED_ADDRESS_ID "a1" and enterAddressManually true, the name is still "delivery
            // address editor". Only the intent extra is read here, not the restored
            // selectedAddressId.
            val selectedAddressId = intent.getStringExtra(SELECTED_ADDRESS_ID)
            return if (!selectedAddressId.isNullOrEmpty()) {
                "delivery address editor"
            } else if (enterAddressManually) {
                "delivery address creator"
            } else "delivery address search"
        }

    /**
     * The stored address whose id matches selectedAddressId. When it is non-null the screen is in
     * edit mode: the typed fields are saved, its addressId is sent, and the delete button can act.
     */
    private var suppliedAddress: AddressDetailsModel? = null

    /**
     * Lets onResume fill the fields from suppliedAddress only once, so text the user edited is not
     * overwritten when the activity resumes again.
     */
    private var suppliedAddressShown: Boolean = false

    private val pageType: String
        get() = "account"
    private var selectedAddressId: String? = null
    private lateinit var errorWidget: ErrorWidget
    /**
     * onCreate replaces this with the intent extra or the saved value, either of which can be
     * null. guestDone only checks for equality with DELIVERY_ADDRESS_SRC_QUOTE, so a null source
     * takes the cart path.
     */
    private var source: String? = DELIVERY_ADDRESS_SRC_CART

    /**
     * Returning true consumes the Done action after hiding the keyboard. Any other IME action
     * returns false, so the view keeps its default handling, such as moving focus on Next.
     */
    private val onDonePressListener = TextView.OnEditorActionListener { _, actionId, _ ->
        return@OnEditorActionListener when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                hideKeyboard()
                true
            }
            else -> false
        }
    }

    /**
     * Shared by the toolbar save button and the bottom save button, so both run the same
     * validation and save.
     */
    private var saveClickListener = View.OnClickListener { saveAddress() }

    /**
     * The error handler for both saveDeliveryDetails calls: it clears the progress dialog and
     * shows the failure message in a snackbar on mainContainer.
     */
    private val errorConsumer = Consumer<Throwable> { throwable ->
        hideProgressDialog()
        WHSnackbar.make(mainContainer, getUIMessage(throwable), Snackbar.LENGTH_LONG).show()
    }

    /**
     * Scoped to this activity, so the same instance survives configuration changes and holds the
     * delete state observed in subscribeToViewModel.
     */
    private val manageAddressViewModel: ManageAddressesViewModel by viewModels()

    private val btnLabel: String
    get() = if (getCredentialManager().isLoggedIn){
        getString(R.string.save)
    } else {
        getString(R.string.done)
    }

    private fun saveAddress() {
        // Kotlin's infix `and` on Boolean evaluates both sides, unlike `&&`, so every validator
        // runs and every invalid field shows its error in one pass. Each validator also writes its
        // trimmed text back to its field, so the reads below get trimmed values.
        if (validateFirstName() and
            validateLastName() and
            validateEmail() and
            validateContact() and
            validateBuilding() and
            validateStreet() and
            validateSuburb() and
            validateCity() and
            validatePostCode()) {

            val loggedIn = getCredentialManager().isLoggedIn
            // stripSeparators keeps only dialable characters, so "021 234-5678" becomes
            // "0212345678". That string is then split by PhoneNumberHelper into the two PhoneModel
            // parts.
            val phone = PhoneNumberUtils.stripSeparators(contactNumberLayout.editText?.text.toString())
            val prefix = PhoneNumberHelper.stripPrefix(phone)
            val number = PhoneNumberHelper.stripNumber(phone)
            val firstName = firstNameLayout.editText?.text.toString()
            val lastName = lastNameLayout.editText?.text.toString()
            val homePhone = PhoneModel(prefix, number)
            // When the config hides the company field, its text is ignored and replaced by "",
            // which becomes null in both the guest and the signed-in branch.
            val company = if (getConfigManager().showAddressCompanyName) {
                companyNameLayout.editText?.text.toString()
            } else {
                ""
            }
            val building = buildingLayout.editText?.text.toString()
            val street = streetLayout.editText?.text.toString()
            val suburb = suburbLayout.editText?.text.toString()
            val city = cityLayout.editText?.text.toString()
            val postCode = postCodeLayout.editText?.text.toString()
            // Guests have no stored address book, so the details go into an AddressDetailsModel
            // that guestDone routes to the quote result or the cart.
            if (!loggedIn) {
                val detailsModel = AddressDetailsModel()
                detailsModel.firstName = firstName
                detailsModel.lastName = lastName
                detailsModel.homePhone = homePhone
                // Empty optional fields are sent as null rather than "".
                detailsModel.company = if (company.isEmpty()) null else company

                // The typed fields are used when the user entered the address by hand or is
                // editing a stored one. Otherwise the fields were disabled and filled from the
                // fetched details, so that address object is used directly; it is null if the
                // details never loaded.
                if (enterAddressManually || suppliedAddress != null) {
                    val address = Address()

                    address.building = if (building.isEmpty()) null else building
                    address.street = street
                    address.suburb = if (suburb.isEmpty()) null else suburb
                    address.city = city
                    address.postCode = postCode

                    detailsModel.address = address
                }else{
                    detailsModel.address = addressDetailsNZPost?.address
                }
                // The trim predicate removes every character up to and including the space, so
                // control characters at either end go too. The email is only validated for guests,
                // so this is the only branch that reads it.
                detailsModel.customerEmail = emailLayout.editText?.text.toString().trim { it <= ' ' }
                detailsModel.fixPhoneNumbers()
                guestDone(detailsModel)
            } else {
                val customerAddressDto = CustomerAddressDto()
                customerAddressDto.firstName = firstName
                customerAddressDto.lastName = lastName
                customerAddressDto.homePhone = homePhone
                customerAddressDto.company = if (company.isEmpty()) null else company

                // This reduces to: switch checked, or no stored addresses. Switch off with two
                // stored addresses gives false. Switch off with providedAddresses null or empty
                // gives true, so a user's first address is always default. Switch on gives true.
                customerAddressDto.isDefault = !(!makeDefaultSwitch.isChecked && providedAddresses != null && !providedAddresses!!.isEmpty)

                if (enterAddressManually || suppliedAddress != null) {
                    val addressDto = AddressDto()

                    addressDto.building = if (building.isEmpty()) null else building
                    addressDto.street = street
                    addressDto.suburb = if (suburb.isEmpty()) null else suburb
                    addressDto.city = city
                    addressDto.postCode = postCode

                    customerAddressDto.address = addressDto
                }else{
                    // The fetched address is converted to the request type. When the details were
                    // never fetched, the DTO's address is left null.
                    customerAddressDto.address = addressDetailsNZPost?.address?.toAddressDto()
                }
                customerAddressDto.fixPhoneNumbers()
                // Null for a new address. When editing, it carries the stored id so the same
                // address is saved again.
                customerAddressDto.addressId = suppliedAddress?.addressId

                saveCustomerAddress(customerAddressDto)
            }
        }
    }

    /**
     * Building is optional. An empty field passes, and text that is only whitespace is trimmed to
     * "" and passes too. Any other text must fit the configured maximum and match the ADDRESS
     * regex.
     */
    private fun validateBuilding(): Boolean {
        if (buildingLayout.editText?.text.isNullOrEmpty()){
            return true
        }

        val building: String = (buildingLayout.editText?.text ?: "").trim { it <= ' ' }.toString()
        // The trimmed text is written back to the field so saveAddress, which reads the fields
        // after validation, saves the trimmed value.
        buildingLayout.editText?.setText(building)

        if (building.isEmpty()){
            return true
        }

        // The length limit is checked before the regex, so overlong text reports the limit and not
        // a format error.
        val buildingMaxLength: Int =
            getConfigManager().fieldValidations.maxBuildingLength
        if (building.length > buildingMaxLength) {
            errorMessage(
                buildingLayout,
                getString(R.string.should_be_less_than_limit_template, buildingMaxLength)
            )
            return false
        }

        val pattern: Pattern = Pattern.compile(ADDRESS.regex)
        val matcher: Matcher = pattern.matcher(building)
        return if (!matcher.matches()) {
            errorMessage(buildingLayout, ADDRESS.errorMessage)
            false
        } else {
            // A null message clears any earlier error on the layout once the value passes.
            errorMessage(buildingLayout, null)
            true
        }
    }

    /**
     * City is mandatory. Text that is empty, or only whitespace once trimmed, gets the mandatory
     * message; then come the configured length limit and the ADDRESS regex.
     */
    private fun validateCity(): Boolean {
        if (cityLayout.editText?.text.isNullOrEmpty()){
            errorMessage(cityLayout, getString(R.string.address_validation_city_mandatory))
            return false
        }

        val city: String = (cityLayout.editText?.text ?: "").trim { it <= ' ' }.toString()
        cityLayout.editText?.setText(city)

        if (city.isEmpty()) {
            errorMessage(cityLayout, getString(R.string.address_validation_city_mandatory))
            return false
        }

        val cityLengthValidation: Int =
            getConfigManager().fieldValidations.maxCityLength
        if (city.length > cityLengthValidation) {
            errorMessage(
                cityLayout,
                getString(R.string.should_be_less_than_limit_template, cityLengthValidation)
            )
            return false
        }

        val pattern: Pattern = Pattern.compile(ADDRESS.regex)
        val matcher: Matcher = pattern.matcher(city)
        return if (!matcher.matches()) {
            errorMessage(cityLayout, ADDRESS.errorMessage)
            false
        } else {
            errorMessage(cityLayout, null)
            true
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty, longer than the configured
     * maximum, shorter than 9 characters, unaccepted prefix, then the PHONE_NUMBER regex. For
     * example, "02112" is 5 characters long and stops at the 9-character check with
     * invalid_phone_number.
     */
    private fun validateContact(): Boolean {
        if (contactNumberLayout.editText?.text.isNullOrEmpty()){
            errorMessage(contactNumberLayout, getString(R.string.please_enter_phone_number))
            return false
        }

        val contactNumber: String = (contactNumberLayout.editText?.text ?: "").trim { it <= ' ' }.toString()
        // The trimmed number is written back, but inner spaces stay. saveAddress strips separators
        // later, yet the length and regex checks here run on the number with its spaces.
        contactNumberLayout.editText?.setText(contactNumber)

        if (contactNumber.isEmpty())
        {
            errorMessage(contactNumberLayout, getString(R.string.please_enter_phone_number))
            return false
        }

        val maxContactNumberLengthValidation: Int =
            getConfigManager().fieldValidations.maxContactNumberLength
        if (contactNumber.length > maxContactNumberLengthValidation) {
            errorMessage(contactNumberLayout, getString(R.string.phone_number_too_long))
            return false
        }

        if (contactNumber.length < 9) {
            errorMessage(contactNumberLayout, getString(R.string.invalid_phone_number))
            return false
        }

        // A prefix failure sets the field error and also shows a toast listing every accepted
        // prefix.
        if (!PhoneNumberHelper.isValidPhonePrefix(contactNumber.toString())) {
            errorMessage(contactNumberLayout, getString(R.string.invalid_phone_number))
            showContactNumberError()
            return false
        }

        val pattern: Pattern = Pattern.compile(PHONE_NUMBER.regex)
        val matcher: Matcher = pattern.matcher(contactNumber)

        return if (!matcher.matches()) {
            errorMessage(contactNumberLayout, PHONE_NUMBER.errorMessage)
            false
        } else {
            errorMessage(contactNumberLayout, null)
            true
        }
    }

    /**
     * Signed-in users pass without a check because onCreate hides the email field for them and the
     * signed-in save never reads it.
     */
    private fun validateEmail(): Boolean {
        if (getCredentialManager().isLoggedIn) {
            return true
        }

        if (emailLayout.editText?.text.isNullOrEmpty()){
            errorMessage(emailLayout, getString(R.string.please_enter_email))
            return false
        }

        val email: String = (emailLayout.editText?.text ?: "").trim { it <= ' ' }.toString()
        emailLayout.editText?.setText(email)

        if (email.isEmpty())  {
            errorMessage(emailLayout, getString(R.string.please_enter_email))
            return false
        }

        val emailMaxLengthValidation: Int =
            getConfigManager().fieldValidations.maxEmailLength
        if (email.length > emailMaxLengthValidation) {
            errorMessage(
                emailLayout,
                getString(R.string.should_be_less_than_limit_template, emailMaxLengthValidation)
            )
            return false
        }

        val pattern: Pattern = Pattern.compile(EMAIL.regex)
        val matcher: Matcher = pattern.matcher(email)

        return if (!matcher.matches()) {
            // A format failure shows invalid_email_format from resources rather than the message
            // carried by EMAIL.
            errorMessage(emailLayout, getString(R.string.invalid_email_format))
            false
        } else {
            errorMessage(emailLayout, null)
            true
        }
    }

    /**
     * First name is mandatory. It is trimmed and written back, then checked against the configured
     * maximum and the NAME regex, which is shared with last name.
     */
    private fun validateFirstName(): Boolean {
        if (firstNameLayout.editText?.text.isNullOrEmpty()){
            errorMessage(firstNameLayout, getString(R.string.please_enter_first_name))
            return false
        }

        val firstName: String = (firstNameLayout.editText?.text ?: "").trim { it <= ' ' }.toString()
        firstNameLayout.editText?.setText(firstName)

        if (firstName.isEmpty()) {
            errorMessage(firstNameLayout, getString(R.string.please_enter_first_name))
            return false
        }

        val firstNameMaxLengthValidation: Int =
            getConfigManager().fieldValidations.maxFirstNameLength
        if (firstName.length > firstNameMaxLengthValidation) {
            errorMessage(
                firstNameLayout,
                getString(
                    R.string.should_be_less_than_limit_template,
                    firstNameMaxLengthValidation
                )
            )
            return false
        }

        val pattern: Pattern = Pattern.compile(NAME.regex)
        val matcher: Matcher = pattern.matcher(firstName)

        return if (!matcher.matches()) {
            errorMessage(firstNameLayout, NAME.errorMessage)
            false
        } else {
            errorMessage(firstNameLayout, null)
            true
        }
    }

    /**
     * Same rules as validateFirstName, with the last-name limit and messages.
     */
    private fun validateLastName(): Boolean {
        if (lastNameLayout.editText?.text.isNullOrEmpty()){
            errorMessage(lastNameLayout, getString(R.string.please_enter_last_name))
            return false
        }

        val lastName: String = (lastNameLayout.editText?.text ?: "").trim { it <= ' ' }.toString()
        lastNameLayout.editText?.setText(lastName)

        if (lastName.isEmpty()) {
            errorMessage(lastNameLayout, getString(R.string.please_enter_last_name))
            return false
        }

        val lastNameMaxLengthValidation: Int =
            getConfigManager().fieldValidations.maxLastNameLength
        if (lastName.length > lastNameMaxLengthValidation) {
            errorMessage(
                lastNameLayout,
                getString(R.string.should_be_less_than_limit_template, lastNameMaxLengthValidation)
            )
            return false
        }

        val pattern: Pattern = Pattern.compile(NAME.regex)
        val matcher: Matcher = pattern.matcher(lastName)

        return if (!matcher.matches()) {
            errorMessage(lastNameLayout, NAME.errorMessage)
            false
        } else {
            errorMessage(lastNameLayout, null)
            true
        }
    }

    /**
     * Postcode is mandatory. The trimmed value is compared with maxPostCodeLength and then the
     * POST_CODE regex. For example, with a configured value of 4, "601" gets postcode_invalid, and
     * because onCreate caps input at that same length, only a postcode of exactly that length
     * reaches the regex.
     */
    private fun validatePostCode(): Boolean {
        if (postCodeLayout.editText?.text.isNullOrEmpty()){
            errorMessage(postCodeLayout, getString(R.string.postcode_mandatory))
            return false
        }

        val postCode: String = postCodeLayout.editText?.text.toString().trim { it <= ' ' }
        postCodeLayout.editText?.setText(postCode)

        if (postCode.isEmpty()) {
            errorMessage(postCodeLayout, getString(R.string.postcode_mandatory))
            return false
        }

        val postCodeMaxLengthValidation: Int =
            getConfigManager().fieldValidations.maxPostCodeLength
        if (postCode.length < postCodeMaxLengthValidation) {
            errorMessage(postCodeLayout, getString(R.string.postcode_invalid))
            return false
        }

        val pattern = Pattern.compile(POST_CODE.regex)
        val matcher: Matcher = pattern.matcher(postCode)

        return if (!matcher.matches()) {
            errorMessage(postCodeLayout, POST_CODE.errorMessage)
            false
        } else {
            errorMessage(postCodeLayout, null)
            true
        }
    }

    /**
     * Street is mandatory, with the street length limit and the ADDRESS regex; an empty or
     * whitespace-only value gets the "please enter" message.
     */
    private fun validateStreet(): Boolean {
        if (streetLayout.editText?.text.isNullOrEmpty()){
            errorMessage(streetLayout, getString(R.string.address_validation_address_please_enter))
            return false
        }

        val street: String = (streetLayout.editText?.text ?: "").trim { it <= ' ' }.toString()
        streetLayout.editText?.setText(street)

        if (street.isEmpty()) {
            errorMessage(streetLayout, getString(R.string.address_validation_address_please_enter))
            return false
        }

        val streetMaxLengthValidation: Int =
            getConfigManager().fieldValidations.maxStreetLength
        if (street.length > streetMaxLengthValidation) {
            errorMessage(
                streetLayout,
                getString(R.string.should_be_less_than_limit_template, streetMaxLengthValidation)
            )
            return false
        }

        val pattern: Pattern = Pattern.compile(ADDRESS.regex)
        val matcher: Matcher = pattern.matcher(street)

        return if (!matcher.matches()) {
            errorMessage(streetLayout, ADDRESS.errorMessage)
            false
        } else {
            errorMessage(streetLayout, null)
            true
        }
    }

    /**
     * Suburb is optional like building: empty or whitespace-only text passes, and other text must
     * fit the limit and match ADDRESS.
     */
    private fun validateSuburb(): Boolean {
        if (suburbLayout.editText?.text.isNullOrEmpty()){
            return true
        }

        val suburb: String = (suburbLayout.editText?.text ?: "").trim { it <= ' ' }.toString()
        suburbLayout.editText?.setText(suburb)

        if (suburb.isEmpty()){
           return true
        }

        val maxSuburbLength: Int =
            getConfigManager().fieldValidations.maxSuburbLength
        if (suburb.length > maxSuburbLength) {
            errorMessage(
                suburbLayout,
                getString(R.string.should_be_less_than_limit_template, maxSuburbLength)
            )
            return false
        }

        val pattern: Pattern = Pattern.compile(ADDRESS.regex)
        val matcher: Matcher = pattern.matcher(suburb)

        return if (!matcher.matches()) {
            errorMessage(suburbLayout, ADDRESS.errorMessage)
            false
        } else {
            errorMessage(suburbLayout, null)
            true
        }
    }

    /**
     * Hides any progress dialog when the activity stops; onDestroy does the same.
     */
    override fun onStop() {
        super.onStop()
        hideProgressDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // wireControls must run before anything below, because every lateinit view field is
        // assigned there.
        setContentView(R.layout.activity_address_details)
        wireControls()
        // The cart is read once here. Later decisions use this copy; only the delivery-details
        // saves write a new cart back to the cart manager.
        cartInfo = getCartManager().cartInfo
        // Saved state takes priority over the intent so a recreated activity keeps its mode. The
        // source key used here holds the same string as SRC, which onSaveInstanceState writes.
        if (savedInstanceState != null) {
            source = savedInstanceState.getString("addressDetailsSource")
            if (savedInstanceState.getParcelable<Parcelable>(ADDRESS_SUGGESTION) != null) {
                addressSuggestion = savedInstanceState.getParcelable(ADDRESS_SUGGESTION)
            }
            if (savedInstanceState.getParcelable<Parcelable>(ADDRESS_DETAILS) != null) {
                addressDetailsNZPost = savedInstanceState.getParcelable(ADDRESS_DETAILS)
            }
            enterAddressManually = savedInstanceState.getBoolean(ENTER_ADDRESS_MANUALLY, false)
            providedAddresses = savedInstanceState.getParcelable(CURRENT_ADDRESSES)
            selectedAddressId = savedInstanceState.getString(SELECTED_ADDRESS_ID)
            // suppliedAddress is not restored directly; it is found again by matching
            // selectedAddressId in the restored list. With no id, or no match, it stays null and
            // the screen is not in edit mode.
            suppliedAddress = providedAddresses?.addresses?.firstOrNull { it.addressId == selectedAddressId }
        } else if (intent != null) {
            source = intent.getStringExtra(SRC)
            enterAddressManually = intent.getBooleanExtra(ENTER_ADDRESS_MANUALLY, false)
            providedAddresses = intent.getParcelableExtra(CURRENT_ADDRESSES)
            selectedAddressId = intent.getStringExtra(SELECTED_ADDRESS_ID)
            suppliedAddress = providedAddresses?.addresses?.firstOrNull { it.addressId == selectedAddressId }
        }
        // The view model needs the full list so a delete can tell whether other addresses could
        // become the new default.
        providedAddresses?.let {
            manageAddressViewModel.setDeliveryAddresses(it)
        }
        // onConfirm reads this id later to know which address to delete.
        manageAddressViewModel.currentAddressId = selectedAddressId
        subscribeToViewModel()

        val isLoggedIn = getCredentialManager().isLoggedIn
        // The email field is hidden for signed-in users, so focus from the name fields is sent
        // straight to the contact number instead of to the hidden field. Guests have no stored
        // addresses, so the delete area is hidden.
        if (isLoggedIn) {
            emailLayout.visibility = View.GONE
            firstNameLayout.nextFocusDownId = R.id.contact_number
            lastNameLayout.nextFocusDownId = R.id.contact_number
            lastNameLayout.nextFocusRightId = R.id.contact_number
            lastNameLayout.nextFocusForwardId = R.id.contact_number
        }else{
            findViewById<View>(R.id.delete_container).visibility = View.GONE
        }
        // Matches saveAddress, which only reads the company text when this same config flag is on.
        companyNameLayout.visibility =
            if (getConfigManager().showAddressCompanyName) View.VISIBLE else View.GONE

        saveToolBarButton.text = btnLabel
        saveButtonBottom.text = btnLabel

        // Set max length EditText fields
        firstNameLayout.editText?.apply {
            // Each LengthFilter caps input at the same configured maximum that the matching
            // validator checks.
            filters = arrayOf<InputFilter>(LengthFilter(getConfigManager().fieldValidations.maxFirstNameLength))

            // Checking when focus leaves shows a field's error as soon as the user moves on, not
            // only on save.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Code to execute when focus is lost
                    validateFirstName()
                }
            }
        }

        lastNameLayout.editText?.apply {
            filters = arrayOf<InputFilter>(LengthFilter(getConfigManager().fieldValidations.maxLastNameLength))

            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Code to execute when focus is lost
                    validateLastName()
                }
            }
        }

        emailLayout.editText?.apply {
            filters = arrayOf<InputFilter>(LengthFilter(getConfigManager().fieldValidations.maxEmailLength))

            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Code to execute when focus is lost
                    validateEmail()
                }
            }
        }

        contactNumberLayout.editText?.apply {
            filters = arrayOf<InputFilter>(LengthFilter(getConfigManager().fieldValidations.maxContactNumberLength))

            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Code to execute when focus is lost
                    validateContact()
                }
            }
        }

        buildingLayout.editText?.apply {
            filters = arrayOf<InputFilter>(LengthFilter(getConfigManager().fieldValidations.maxBuildingLength))

            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Code to execute when focus is lost
                    validateBuilding()
                }
            }
        }

        streetLayout.editText?.apply {
            filters = arrayOf<InputFilter>(LengthFilter(getConfigManager().fieldValidations.maxStreetLength))

            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Code to execute when focus is lost
                    validateStreet()
                }
            }
        }

        suburbLayout.editText?.apply {
            filters = arrayOf<InputFilter>(LengthFilter(getConfigManager().fieldValidations.maxSuburbLength))

            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Code to execute when focus is lost
                    validateSuburb()
                }
            }
        }

        cityLayout.editText?.apply {
            filters = arrayOf<InputFilter>(LengthFilter(getConfigManager().fieldValidations.maxCityLength))

            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Code to execute when focus is lost
                    validateCity()
                }
            }
        }

        postCodeLayout.editText?.apply {
            filters = arrayOf<InputFilter>(LengthFilter(getConfigManager().fieldValidations.maxPostCodeLength))
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Code to execute when focus is lost
                    validatePostCode()
                }
            }
            // Done on the postcode or company field hides the keyboard through
            // onDonePressListener.
            setOnEditorActionListener(onDonePressListener)
        }

        companyNameLayout.editText?.apply {
            filters = arrayOf<InputFilter>(LengthFilter(getConfigManager().fieldValidations.maxCompanyNameLength))
            setOnEditorActionListener(onDonePressListener)
        }

        saveToolBarButton.setOnClickListener(saveClickListener)
        saveButtonBottom.setOnClickListener(saveClickListener)

        // The delete button hands the supplied address id to the view model; there is no
        // confirmation step in between.
        deleteButton.setOnClickListener { showDeleteConfirmation() }
    }

    /**
     * All three observers are tied to this activity's lifecycle, so updates only arrive while it
     * is at least started and stop when it is destroyed.
     */
    private fun subscribeToViewModel() {
        manageAddressViewModel.deleteAddressCase.observe(this, Observer { deleteAddressCase ->
            when (deleteAddressCase) {
                // The view model reports this case when the address is the only one and the
                // default, so deleting it is refused with an alert.
                DeleteAddressCase.CANNOT_DELETE_ONLY_AND_DEFAULT_ADDRESS -> {
                    val title = getString(
                        R.string.address_cannot_delete_default
                    )
                    val desc = getString(
                        R.string.address_cannot_delete_default_message
                    )
                    val label = getString(R.string.button_ok)
                    showAlertDialog(title, desc, label)
                }
                else -> {
                }
            }
        })

        // When other addresses exist, the user must pick a new default first. The dialog calls
        // onConfirm with the chosen id, or onCancel.
        manageAddressViewModel.otherAddressForDefaultSelection.observe(
            this,
            Observer { optionalList ->
                val fragment = NewDefaultAddressDialogFragment.newInstance(optionalList!!)
                fragment.show(supportFragmentManager, "NewDefaultAddressDialog")
            })

        // Tracks the delete request. LOADING shows progress. SUCCESS finishes with the view
        // model's current address list via done. FAILED wraps the description in a Throwable so
        // showErrors can map it.
        manageAddressViewModel.deleteAddressState.observe(
            this,
            Observer<NetworkState> { networkState ->
                when (networkState!!.status) {
                    Status.SUCCESS -> {
                        hideProgressDialog()
                        done(manageAddressViewModel.storedAddressesContainerLiveData.value)
                    }
                    Status.FAILED -> {
                        hideProgressDialog()
                        showErrors(Throwable(networkState.errorDescription))
                    }
                    Status.LOADING -> showProgressDialog()
                    else -> {
                    }
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.address_details, menu)
        return true
    }

    /**
     * The menu's delete item is always hidden, so deletion goes only through the delete button.
     * The toolbar save button is made visible again each time the menu is prepared, including
     * after invalidateOptionsMenu in showSuppliedAddress.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.action_delete)
        item?.isVisible = false
        saveToolBarButton.visibility = View.VISIBLE
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The save runs on the io scheduler and its result is handled on the main thread. When the
     * cart has items, progress stays up while customerAddressSaved applies the address to the
     * cart; otherwise progress is hidden and the returned list goes back to the caller.
     */
    private fun saveCustomerAddress(customerAddressDto: CustomerAddressDto) {
        showProgressDialog()

        val disposable = warehouseTokenizeService.saveCustomerAddress(customerAddressDto)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ storedAddressesContainer ->
                storedAddressesContainer?.verify()
                if (cartInfo!= null && cartInfo!!.hasCartItems()){
                    customerAddressSaved(storedAddressesContainer, customerAddressDto)
                } else {
                    hideProgressDialog()
                    done(storedAddressesContainer)
                }
            }) { throwable ->
                hideProgressDialog()
                this@AddressDetailsActivity.showErrors(throwable)
                Timber.e(throwable)
            }
        // Added to the composite subscription so the request is tracked alongside this activity's
        // other calls.
        getCompositeSubscription().add(disposable)
    }

    /**
     * Returns ADDRESS_SAVED_RESULT with the stored-address list, which may be null, under
     * STORED_ADDRESS_CONTAINER.
     */
    private fun done(storedAddressesContainer: StoredAddressesContainer?) {
        val intent = Intent()
        intent.putExtra(STORED_ADDRESS_CONTAINER, storedAddressesContainer)
        setResult(ADDRESS_SAVED_RESULT, intent)
        finish()
    }

    /**
     * Binds every lateinit view field and enables the up arrow; any view used later must be bound
     * here first.
     */
    private fun wireControls() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        makeDefaultSwitch = findViewById(R.id.switch_default_address)
        mainContainer = findViewById(R.id.main_container)
        saveToolBarButton = findViewById(R.id.btn_save)
        saveButtonBottom = findViewById(R.id.btn_save_big)
        deleteButton = findViewById(R.id.btn_delete)

        firstNameLayout = findViewById(R.id.first_name)
        lastNameLayout = findViewById(R.id.last_name)
        emailLayout = findViewById(R.id.email)
        contactNumberLayout = findViewById(R.id.contact_number)
        companyNameLayout = findViewById(R.id.company_name)

        buildingLayout = findViewById(R.id.building)
        streetLayout = findViewById(R.id.street)
        suburbLayout = findViewById(R.id.suburb)
        cityLayout = findViewById(R.id.city)
        postCodeLayout = findViewById(R.id.postcode)

        progressBar = findViewById(R.id.progress_bar)
        addressDetailsContainer = findViewById(R.id.address_details_container)
        errorWidget = findViewById(R.id.error_widget)
    }

    /**
     * Runs before onResume when AddressSearchActivity returns. RESULT_CANCELED cancels this screen
     * too. RESULT_OK stores the suggestion so onResume fetches it. ENTER_MANUALLY_RESULT_CODE sets
     * the flag so onResume enables the fields instead of reopening the search.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RESULT_ADDRESS_DETAILS) {
            if (resultCode == Activity.RESULT_CANCELED) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            if (resultCode == Activity.RESULT_OK) {
                addressSuggestion = data?.getParcelableExtra(ADDRESS_SUGGESTION)
                // RESULT_OK without a suggestion is treated like a cancel.
                if (addressSuggestion == null) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                    return
                }
            }
            if (resultCode == ENTER_MANUALLY_RESULT_CODE) {
                enterAddressManually = true
                return
            }
        }
        // Reached for other request codes, and also after the cancel or valid-suggestion branches
        // above, because only the manual-entry and missing-suggestion branches return early.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        hideProgressDialog()
    }

    /**
     * Saves the mode fields that onCreate reads back. The suggestion and fetched details are only
     * written when present, so onCreate checks for them before assigning.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (addressSuggestion != null) {
            outState.putParcelable(ADDRESS_SUGGESTION, addressSuggestion)
        }
        if (addressDetailsNZPost != null) {
            outState.putParcelable(ADDRESS_DETAILS, addressDetailsNZPost)
        }
        if (suppliedAddress != null) {
            outState.putParcelable("ADDRESS_DETAILS_MODEL", suppliedAddress)
        }
        outState.putBoolean(ENTER_ADDRESS_MANUALLY, enterAddressManually)
        outState.putString(SRC, source)
        outState.putParcelable(CURRENT_ADDRESSES, providedAddresses)
        outState.putString(SELECTED_ADDRESS_ID, selectedAddressId)
        super.onSaveInstanceState(outState)
    }

    /**
     * The order of checks sets the mode: edit an address first, then show already-fetched details,
     * then fetch for a suggestion, then manual entry, and finally launch the search. For example,
     * after the search returns a suggestion with an id, this resume fetches; the next resume finds
     * addressDetailsNZPost set and only shows it.
     */
    override fun onResume() {
        super.onResume()
        val suppliedNonNZPostAddress: AddressDetailsModel? = suppliedAddress
        val nzPostAddress: AddressDetailsNZPost? = addressDetailsNZPost

        if (suppliedNonNZPostAddress != null) {
            if (!suppliedAddressShown) {
                showSuppliedAddress(suppliedNonNZPostAddress)
                suppliedAddressShown = true
            }
        } else if (nzPostAddress != null) {
            showNZPostAddress(nzPostAddress)
        } else {
            if (addressSuggestion?.addressId?.isNotBlank() == true) {
                fetchAddress()
            } else {
                if (enterAddressManually) {
                    enableAddressFields()
                } else {
                    // The fields are locked before the search opens, so an address picked there
                    // can only be shown read-only.
                    disableAddressFields()
                    val addressSearchIntent =
                        Intent(this, AddressSearchActivity::class.java)
                    startActivityForResult(addressSearchIntent, RESULT_ADDRESS_DETAILS)
                }
            }
        }
        // Every resume, including the one after returning from the search, reports the current
        // screen name with pageType "account".
        val analytics: FirebaseAnalytics = this.analytics.firebaseTracker()
        val screenName: String = analyticsScreenName.lower()
        val params = Bundle()
        params.putString("pageType", pageType)
        analytics.trackFirebaseScreen(screenName, this, params)
    }

    /**
     * Fills only non-blank values, so empty stored parts leave the fields as they are. A default
     * address keeps its switch checked but hidden, so saving keeps isDefault true.
     */
    private fun showSuppliedAddress(suppliedAddress: AddressDetailsModel) {
        if (suppliedAddress.firstName?.isNotBlank() == true) {
            firstNameLayout.editText?.setText(suppliedAddress.firstName)
        }

        if (suppliedAddress.lastName?.isNotBlank() == true) {
            lastNameLayout.editText?.setText(suppliedAddress.lastName)
        }

        if (suppliedAddress.homePhone != null) {
            contactNumberLayout.editText?.setText(suppliedAddress.homePhone?.phoneNumberUnFormatted)
        }

        if (suppliedAddress.company?.isNotBlank() == true) {
            companyNameLayout.editText?.setText(suppliedAddress.company)
        }

        suppliedAddress.address?.let { showAddress(it) }

        if (suppliedAddress.isDefault) {
            makeDefaultSwitch.isChecked = true
            makeDefaultSwitch.visibility = View.GONE
        } else {
            makeDefaultSwitch.isChecked = false
            makeDefaultSwitch.visibility = View.VISIBLE
        }

        enableAddressFields()
        title = "Edit Address"
        // Makes the menu be prepared again, which brings back the toolbar save button.
        invalidateOptionsMenu()
        // Delete is shown only for signed-in users, matching onCreate, which hides it for guests.
        if (getCredentialManager().isLoggedIn) {
            findViewById<View>(R.id.delete_container).visibility = View.VISIBLE
        }
    }

    /**
     * Blank parts are skipped rather than written as empty text, so any existing text in those
     * fields stays.
     */
    private fun showAddress(address: Address) {
        if (address.building?.isNotBlank() == true) {
            buildingLayout.editText?.setText(address.building)
        }

        if (address.street?.isNotBlank() == true) {
            streetLayout.editText?.setText(address.street)
        }

        if (address.suburb?.isNotBlank() == true) {
            suburbLayout.editText?.setText(address.suburb)
        }

        if (address.city?.isNotBlank() == true) {
            cityLayout.editText?.setText(address.city)
        }

        if (address.postCode?.isNotBlank() == true) {
            postCodeLayout.editText?.setText(address.postCode)
        }
    }

    private fun disableAddressFields() {
        buildingLayout.isEnabled = false
        streetLayout.isEnabled = false
        suburbLayout.isEnabled = false
        cityLayout.isEnabled = false
        postCodeLayout.isEnabled = false
        // The company field's keyboard action depends on whether the address fields are enabled:
        // Done here, Next in enableAddressFields.
        companyNameLayout.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    private fun enableAddressFields() {
        buildingLayout.isEnabled = true
        streetLayout.isEnabled = true
        suburbLayout.isEnabled = true
        cityLayout.isEnabled = true
        postCodeLayout.isEnabled = true
        companyNameLayout.editText?.imeOptions = EditorInfo.IME_ACTION_NEXT
    }

    /**
     * Fetched details are shown read-only: the fields are disabled and the default switch is
     * hidden. When the details carry no address, a generic error is shown and the fields stay as
     * they were.
     */
    private fun showNZPostAddress(nzPostAddress: AddressDetailsNZPost) {
        makeDefaultSwitch.visibility = View.GONE
        disableAddressFields()
        val address = nzPostAddress.address
        if (address == null) {
            showErrors(ErrorData(ErrorCodes.GENERICERRORMESSAGE, 0))
            return
        }
        hideLoading()
        addressDetailsContainer.visibility = View.VISIBLE
        showAddress(address)
        // Optional rows with no value are hidden because the user cannot fill them while the
        // fields are disabled.
        if (address.building.isNullOrBlank()) {
            buildingLayout.visibility = View.GONE
        } else {
            buildingLayout.visibility = View.VISIBLE
        }
        if (address.suburb.isNullOrBlank()) {
            suburbLayout.visibility = View.GONE
        } else {
            suburbLayout.visibility = View.VISIBLE
        }
    }

    private fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    /**
     * Does nothing without a suggestion id. The details container is hidden and the spinner shown
     * until the request completes; on failure the spinner is hidden and an error shown, but the
     * container stays hidden.
     */
    private fun fetchAddress() {
        val addressId = addressSuggestion?.addressId ?: return

        addressDetailsContainer.visibility = View.GONE
        showLoading()

        val disposable = warehouseService.fetchAddressDetails(addressId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ addressDetails ->
                addressDetailsNZPost = addressDetails
                showNZPostAddress(addressDetails)
            }) { throwable ->
                hideLoading()
                showErrors(throwable)
            }

        getCompositeSubscription().add(disposable)
    }

    private fun showContactNumberError() {
        // Joins PhoneNumberHelper.PHONE_PREFIXES with ", " into the message, so the toast always
        // lists the current accepted prefixes.
        val message = String.format(
            "Contact number should start with either of %s",
            TextUtils.join(", ", PhoneNumberHelper.PHONE_PREFIXES)
        )
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun showErrors(throwable: Throwable) {
        // getErrorData turns the throwable into ErrorData, which the overload below shows.
        val errorData = getErrorData(throwable)
        showErrors(errorData)
    }

    private fun showErrors(errorData: ErrorData?) {
        // runOnUiThread lets this be called from any thread. A null ErrorData shows nothing.
        runOnUiThread {
            errorData?.let {
                WHSnackbar.make(mainContainer, it.getUiMessage(), Snackbar.LENGTH_LONG).show()
            }
        }
    }

    private fun showDeleteConfirmation() {
        // Without a supplied address, for example a new or guest address, there is no id and the
        // call does nothing.
        val addressId = suppliedAddress?.addressId ?: return
        manageAddressViewModel.deleteAddress(addressId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow behaves like the system back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_close -> {
                // Close ends the screen with RESULT_CLOSE so the caller can tell closing apart
                // from cancelling or saving.
                setResult(RESULT_CLOSE)
                finish()
                super.onOptionsItemSelected(item)
            }
            R.id.action_delete -> {
                showDeleteConfirmation()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Finds the address just saved in the server's list by comparing each entry with the request
     * through isEquals. If no entry matches, the screen finishes without applying anything to the
     * cart. An empty or null list hides progress and finishes.
     */
    private fun customerAddressSaved(
        storedAddressesContainer: StoredAddressesContainer?,
        customerAddressDto: CustomerAddressDto
    ) {
        if (storedAddressesContainer != null && !storedAddressesContainer.isEmpty) {
            val addressDetailsModel = storedAddressesContainer
                .addresses
                .orEmpty()
                .firstOrNull { addressDetailsModel -> addressDetailsModel.isEquals(customerAddressDto) }
            if (addressDetailsModel == null) {
                finish()
                return
            }
            applyAddressToCart(storedAddressesContainer, addressDetailsModel)
        }else{
            hideProgressDialog()
            finish()
        }
    }

    /**
     * Both null checks return without finishing or hiding progress. The delivery request uses the
     * signed-in user name as email and copies the cart's delivery instructions and signature
     * setting, so changing the address keeps those choices.
     */
    private fun applyAddressToCart(
        storedAddressesContainer: StoredAddressesContainer,
        addressDetailsModel: AddressDetailsModel?
    ) {
        if (addressDetailsModel == null) {
            return
        }
        if (cartInfo == null) {
            return
        }

        val deliveryAddressDto = DeliveryAddressDto.fromAddressDetailsModel(addressDetailsModel)
        deliveryAddressDto.email = getCredentialManager().userName
        deliveryAddressDto.deliveryInstructions = cartInfo!!.getDeliveryInstructions()
        deliveryAddressDto.signatureRequired = cartInfo!!.isSignatureRequired()
        showProgressDialog()

        val disposable = warehouseTokenizeService.saveDeliveryDetails(deliveryAddressDto)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { cartInfo ->
                    hideProgressDialog()
                    // The response is the updated cart, which replaces the cart manager's copy
                    // before the list is returned.
                    getCartManager().cartInfo = cartInfo
                    finishGoBack(storedAddressesContainer)
                },
                errorConsumer
            )
        getCompositeSubscription().add(disposable)
        // Also added to the network-call subscription in addition to the composite subscription.
        getNetworkCallSubscription().add(disposable)
    }

    /**
     * Like done, but the extra is only added when a list exists, so guest saves return
     * ADDRESS_SAVED_RESULT with no list.
     */
    private fun finishGoBack(storedAddressesContainer: StoredAddressesContainer?) {
        val intent = Intent()
        if (storedAddressesContainer != null) {
            intent.putExtra(STORED_ADDRESS_CONTAINER, storedAddressesContainer)
        }
        setResult(ADDRESS_SAVED_RESULT, intent)
        finish()
    }

    /**
     * Routes a guest's details: a quote source gets them back directly, and any other source,
     * including null, saves them as cart delivery details.
     */
    private fun guestDone(addressDetailsModel: AddressDetailsModel?) {
        if (addressDetailsModel == null) {
            return
        }
        if (source == DELIVERY_ADDRESS_SRC_QUOTE) {
            saveAddressDetailsForQuoteCheckout(addressDetailsModel)
        } else {
            saveAddressDetailsForGuestCartCheckout(addressDetailsModel)
        }
    }

    /**
     * Needs the cart copy taken in onCreate; without it the method returns and nothing happens.
     * The delivery instructions and signature setting come from that cart, and there is no email
     * here because the model already carries customerEmail.
     */
    private fun saveAddressDetailsForGuestCartCheckout(addressDetailsModel: AddressDetailsModel) {

        if (cartInfo == null)
            return

        val deliveryAddressDto = DeliveryAddressDto.fromAddressDetailsModel(addressDetailsModel)
        deliveryAddressDto.deliveryInstructions = cartInfo!!.getDeliveryInstructions()
        deliveryAddressDto.signatureRequired = cartInfo!!.isSignatureRequired()
        showProgressDialog()

        val disposable = warehouseTokenizeService.saveDeliveryDetails(deliveryAddressDto)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { cartInfo ->
                    hideProgressDialog()
                    getCartManager().cartInfo = cartInfo
                    finishGoBack(null)
                },
                errorConsumer
            )
        getCompositeSubscription().add(disposable)
        getNetworkCallSubscription().add(disposable)
    }

    /**
     * Makes no network call: the model is returned under WIREKEY_GUEST_QUOTE_DELIVERY_DETAILS with
     * AUTO_ADDRESS_CONFIRMATION_RESULT for the caller to use.
     */
    private fun saveAddressDetailsForQuoteCheckout(addressDetailsModel: AddressDetailsModel) {
        val intent = Intent()
        intent.putExtra(WIREKEY_GUEST_QUOTE_DELIVERY_DETAILS, addressDetailsModel)
        setResult(AUTO_ADDRESS_CONFIRMATION_RESULT, intent)
        finish()
    }

    /**
     * Deletes the address being edited and makes the chosen one default in a single view-model
     * call; its progress and result arrive through deleteAddressState.
     */
    override fun onConfirm(newDefaultAddressId: String) {
        val currentAddressId = manageAddressViewModel.currentAddressId
        if (currentAddressId != null)
            manageAddressViewModel.deleteAddressAndSetNewDefault(currentAddressId, newDefaultAddressId)
    }

    override val analyticsName: String get()
    {
        return "Create address"
    }

    /**
     * Cancelling the new-default dialog leaves the address undeleted.
     */
    override fun onCancel() {}

    /**
     * Intent and bundle keys, the search request code and the result codes this screen returns.
     * Callers match on the result codes, so changing a value changes how callers read this
     * screen's results.
     */
    companion object {

        private const val ENTER_ADDRESS_MANUALLY = "enter_address_manually"
        private const val RESULT_ADDRESS_DETAILS = 105
        private const val ENTER_MANUALLY_RESULT_CODE = 1010
        private const val ADDRESS_SUGGESTION = "ADDRESS_SUGGESTION"
        private const val ADDRESS_DETAILS = "ADDRESS_DETAILS"
        private const val CURRENT_ADDRESSES = "CURRENT_ADDRESSES"
        private const val SELECTED_ADDRESS_ID = "SELECTED_ADDRESS_ID"
        private const val SRC = "addressDetailsSource"
        private const val DELIVERY_ADDRESS_SRC_CART = "fromCartCheckout"
        private const val DELIVERY_ADDRESS_SRC_QUOTE = "fromQuoteCheckout"
        private const val WIREKEY_GUEST_QUOTE_DELIVERY_DETAILS =
            "guestQuoteDeliveryDetails"
        private const val AUTO_ADDRESS_CONFIRMATION_RESULT = 20031
        private const val STORED_ADDRESS_CONTAINER = "STORED_ADDRESS_CONTAINER"
        private const val ADDRESS_SAVED_RESULT = 1004
        private const val RESULT_CLOSE = 1000

        /**
         * Only the source extra is set. From this intent onCreate gets enterAddressManually false
         * and no addresses or selected id, so onResume locks the fields and opens the address
         * search.
         */
        fun startingIntentWith(
            context: Context,
            source: String?
        ): Intent {
            val intent = Intent(context, AddressDetailsActivity::class.java)
            intent.putExtra(SRC, source)
            return intent
        }
    }
}
