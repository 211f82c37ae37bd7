/*
 * Shows and edits the recipient details for digital delivery: first name, last name, contact
 * number and email, each in a text input layout. bind fills the fields from the section's digital
 * delivery draft. As the user types, each field's text goes to the matching save draft call on the
 * cart event listener. When a field loses focus, or a ValidationPayload arrives, it is checked
 * with ValidationHelper and the result's message is set on the layout. Each field's length is
 * capped by the matching maximum from the config manager's field validations.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters

import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.google.android.material.textfield.TextInputLayout
import com.drateza.analytics.Analytics
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.show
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

class DigitalDeliveryDetailsViewHolder(
    view: View,
    iCartEventListener: ICartEventListener,
    private val configManager: ConfigManager,
    private val analytics: Analytics
) : CartSectionViewHolder(view, iCartEventListener) {

    private val firstName: TextInputLayout = view.findViewById(R.id.first_name)
    private val lastName: TextInputLayout = view.findViewById(R.id.last_name)
    private val contactNumber: TextInputLayout = view.findViewById(R.id.contact_number)
    private val email: TextInputLayout = view.findViewById(R.id.email)

    /**
     * Returns the entire row, rather than one field, as the container view the base class asks
     * for.
     */
    override fun getShakableContainer() = itemView

    override fun bind(cartSection: CartSection, method: DeliveryMethod?) {
        super.bind(cartSection, method)
        val digitalDeliveryDraft = cartSection.digitalDeliveryDraftDto

        // A null draft passes null to each of these setText calls, which leaves these three fields
        // empty.
        firstName.editText?.setText(digitalDeliveryDraft?.firstName)
        lastName.editText?.setText(digitalDeliveryDraft?.lastName)
        email.editText?.setText(digitalDeliveryDraft?.email)

        // The email field is shown or hidden per section, but it is filled above either way.
        if (cartSection.showDeliveryEmailInput) {
            email.show()
        } else {
            email.hide()
        }

        // The contact field is only written when the draft has a home phone, and it gets the
        // unformatted number. Otherwise it keeps whatever text it already had.
        digitalDeliveryDraft?.homePhone?.let {
            contactNumber.editText?.setText(it.phoneNumberUnFormatted)
        }
    }

    /**
     * Each ValidationPayload in the list reruns all four checks, so fields that were never focused
     * also get their messages. Other payload types are ignored.
     */
    override fun setPayloads(payloads: List<Any?>) {
        super.setPayloads(payloads)
        for (payload in payloads) {
            if (payload !is ValidationPayload) continue

            validateFirstName()
            validateLastName()
            validateEmail()
            validateContact()
        }
    }

    init {
        with(firstName.editText) {
            // The length filter stops input beyond the configured maximum, so later checks only
            // see text within it.
            this?.filters = arrayOf(InputFilter.LengthFilter(configManager.fieldValidations.maxFirstNameLength))
            // Every text change saves the current text as a draft, while validation waits until
            // focus leaves the field.
            this?.afterTextChanged(afterTextChanged = { saveFirstName() })
            this?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validateFirstName()
                }
            }
        }

        with(lastName.editText) {
            this?.filters = arrayOf(InputFilter.LengthFilter(configManager.fieldValidations.maxLastNameLength))
            this?.afterTextChanged(afterTextChanged = { saveLastName() })
            this?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validateLastName()
                }
            }
        }

        with(email.editText) {
            this?.filters = arrayOf(InputFilter.LengthFilter(configManager.fieldValidations.maxEmailLength))
            this?.afterTextChanged(afterTextChanged = { saveEmail() })
            this?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validateEmail()
                }
            }

        }

        with(contactNumber.editText) {
            this?.filters = arrayOf(InputFilter.LengthFilter(configManager.fieldValidations.maxContactNumberLength))
            this?.afterTextChanged(afterTextChanged = { saveContact() })
            this?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validateContact()
                }
            }
        }
    }

    private fun saveFirstName() {
        val firstName = firstName.editText?.text.toString()
        iCartEventListener.saveFirstNameDraft(firstName)
    }

    private fun validateFirstName() {
        val firstName = firstName.editText?.text.toString()
        val result = ValidationHelper.validateFirstName(firstName)
        this.firstName.errorMessage(result.message)
    }

    private fun saveLastName() {
        val lastName = lastName.editText?.text.toString()
        iCartEventListener.saveLastNameDraft(lastName)
    }

    private fun validateLastName() {
        val lastName = lastName.editText?.text.toString()
        val result = ValidationHelper.validateLastName(lastName)
        this.lastName.errorMessage(result.message)
    }

    private fun saveEmail() {
        val email = email.editText?.text.toString()
        iCartEventListener.saveEmailDraft(email)
    }

    private fun validateEmail() {
        val email = email.editText?.text.toString()
        // Email is also checked against the same maximum length used for its input filter.
        val result = ValidationHelper.validateEmail(email, configManager.fieldValidations.maxEmailLength)
        this.email.errorMessage(result.message)
    }

    private fun saveContact() {
        val contactNo = contactNumber.editText?.text.toString()
        iCartEventListener.saveContactDraft(contactNo)
    }

    private fun validateContact() {
        val contactNo = contactNumber.editText?.text.toString()
        // The contact check gets a true flag, the configured mobile prefixes and the maximum
        // length. Its message goes on the layout, and an invalid-number result also shows a toast.
        val result = ValidationHelper.validateContact(contactNo, true, configManager.getMobileNumberPrefixes(), configManager.fieldValidations.maxContactNumberLength)
        this.contactNumber.errorMessage(result.message)

        if (result == ValidationHelper.ContactValidationResult.ERROR_INVALID_PHONE_NUMBER) {
            showContactNumberError()
        }
    }

    private fun showContactNumberError() {
        // The toast lists the prefixes from PhoneNumberHelper joined with commas and is shown with
        // the row's context.
        val invalidPhoneNumberMessage = String.format("Contact number should start with either of %s", TextUtils.join(", ", PhoneNumberHelper.PHONE_PREFIXES))
        itemView.context?.let {
            Toast.makeText(it, invalidPhoneNumberMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
