/*
 * Validates the cart's checkout inputs, namely store, names, email and phone number. Each check
 * returns an enum whose non-VALID entries carry the message to show. Every validator except the
 * store check trims its input first and returns at the first failed rule, so the order of checks
 * decides which message wins. Name and email patterns and their messages come from Validations.
 */
package nz.co.valvavio.mynlapp.screens.cart

import com.drateza.middleware.PhoneNumberUtil
import com.synovo.common.utils.PhoneNumberHelper
import com.synovo.common.utils.Validations

object ValidationHelper {

    enum class StoreValidationResult(val message: String? = null) {
        VALID,
        ERROR_INVALID_STORE(message = "Please select a store.")
    }

    fun validateStore(storeId: String?): StoreValidationResult {

        // Null gives null != false, which is true, and "" gives true, so both are errors; a blank
        // "  " is not empty and counts as VALID.
        if (storeId?.isEmpty() != false) {
            return StoreValidationResult.ERROR_INVALID_STORE
        }

        return StoreValidationResult.VALID
    }

    enum class FullNameValidationResult(val message: String? = null) {
        VALID,
        ERROR_EMPTY_NAME(message = "Please enter name."),
        ERROR_INVALID_NAME(message = Validations.NAME.errorMessage)
    }

    fun validateFullName(fullName: String?): FullNameValidationResult {

        val trimmedFullName = fullName?.trim()

        if (trimmedFullName.isNullOrBlank()) {
            return FullNameValidationResult.ERROR_EMPTY_NAME
        }

        // matches requires the whole trimmed string to fit the pattern, not just a part of it.
        if (!trimmedFullName.matches(Validations.NAME.regex.toRegex())) {
            return FullNameValidationResult.ERROR_INVALID_NAME
        }

        return FullNameValidationResult.VALID
    }

    enum class FirstNameValidationResult(val message: String? = null) {
        VALID,
        ERROR_EMPTY_FIRST_NAME(message = "Please enter first name."),
        ERROR_INVALID_FIRST_NAME(message = Validations.NAME.errorMessage)
    }

    fun validateFirstName(firstName: String?): FirstNameValidationResult {

        val trimmedFirstName = firstName?.trim()

        if (trimmedFirstName.isNullOrBlank()) {
            return FirstNameValidationResult.ERROR_EMPTY_FIRST_NAME
        }

        if (!trimmedFirstName.matches(Validations.NAME.regex.toRegex())) {
            return FirstNameValidationResult.ERROR_INVALID_FIRST_NAME
        }

        return FirstNameValidationResult.VALID
    }

    enum class LastNameValidationResult(val message: String? = null) {
        VALID,
        ERROR_EMPTY_LAST_NAME(message = "Please enter last name."),
        ERROR_INVALID_LAST_NAME(message = Validations.NAME.errorMessage)
    }

    fun validateLastName(lastName: String?): LastNameValidationResult {

        val trimmedLastName = lastName?.trim()

        if (trimmedLastName.isNullOrBlank()) {
            return LastNameValidationResult.ERROR_EMPTY_LAST_NAME
        }

        if (!trimmedLastName.matches(Validations.NAME.regex.toRegex())) {
            return LastNameValidationResult.ERROR_INVALID_LAST_NAME
        }

        return LastNameValidationResult.VALID
    }

    enum class EmailValidationResult(val message: String? = null) {
        VALID,
        ERROR_NULL_OR_BLANK("Please enter email."),
        ERROR_LENGTH_TOO_LONG("Should be less than 80 characters."),
        ERROR_INVALID_EMAIL(message = Validations.EMAIL.errorMessage)
    }

    /**
     * maxLength is applied to the trimmed text, so surrounding spaces never count toward the
     * limit.
     */
    fun validateEmail(email: String?, maxLength: Int): EmailValidationResult {

        val trimmedEmail = email?.trim()

        if (trimmedEmail.isNullOrBlank()) {
            return EmailValidationResult.ERROR_NULL_OR_BLANK
        }

        // The length check runs before the pattern, so an overlong address reports
        // ERROR_LENGTH_TOO_LONG even when it is also malformed.
        if (trimmedEmail.length > maxLength) {
            return EmailValidationResult.ERROR_LENGTH_TOO_LONG
        }

        if (!trimmedEmail.matches(Validations.EMAIL.regex.toRegex())) {
            return EmailValidationResult.ERROR_INVALID_EMAIL
        }

        return EmailValidationResult.VALID
    }

    enum class ContactValidationResult(val message: String? = null) {
        VALID,
        ERROR_NULL_OR_BLANK("Please enter phone number."),
        ERROR_LENGTH_TOO_LONG("Phone number too long."),
        ERROR_INVALID_PHONE_NUMBER("Invalid phone number"),
        ERROR_INVALID_MOBILE_FOR_SMS_UPDATES("Please enter a valid NZ mobile number for text updates.");
    }

    /**
     * The mobile prefix list and maximum length come from the caller; SMS updates add a stricter
     * mobile check on top of the general one.
     */
    fun validateContact(contact: String?, isSmsUpdates: Boolean, mobileNumberPrefixes: List<String>, maxLength: Int): ContactValidationResult {
        val trimmedContact = contact?.trim()

        if (trimmedContact.isNullOrBlank()) {
            return ContactValidationResult.ERROR_NULL_OR_BLANK
        }

        if (trimmedContact.length > maxLength) {
            return ContactValidationResult.ERROR_LENGTH_TOO_LONG
        }

        // Any trimmed number shorter than 9 characters fails before the prefix is checked;
        // "02112345" has 8 characters, so it returns ERROR_INVALID_PHONE_NUMBER.
        if (trimmedContact.length < 9) {
            return ContactValidationResult.ERROR_INVALID_PHONE_NUMBER
        }
        
        // The general prefix check runs first, so a number with a bad prefix reports
        // ERROR_INVALID_PHONE_NUMBER even when SMS updates are on.
        if (!PhoneNumberHelper.isValidPhonePrefix(trimmedContact)) {
            return ContactValidationResult.ERROR_INVALID_PHONE_NUMBER
        }

        // This receives the trimmed contact, like the earlier checks.
        if (isSmsUpdates && !PhoneNumberUtil.isValidMobileNumberPrefix(trimmedContact, mobileNumberPrefixes)) {
            return ContactValidationResult.ERROR_INVALID_MOBILE_FOR_SMS_UPDATES
        }

        return ContactValidationResult.VALID
    }
}
