/*
 * Checks phone numbers against known leading digit sequences and builds display and plain dialable
 * strings from a PhoneModel's prefix, number and extension. Both builders turn a leading +64 into
 * 0 and put a 0 in front when the result has no leading 0.
 */
package com.drateza.middleware

import android.text.TextUtils

import com.drateza.middleware.models.domain.PhoneModel

object PhoneNumberUtil {

    /**
     * Matched by startsWith, so any number beginning with one of these, such as +6421 or 0800 123,
     * passes.
     */
    private val PHONE_PREFIXES = arrayOf("020", "021", "022", "024", "025", "026", "027", "028",
        "029", "03", "04", "06", "07", "09", "+64", "0508", "0800")

    fun isValidPhonePrefix(phoneNumber: String): Boolean {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false
        }

        return PHONE_PREFIXES.any { phoneNumber.startsWith(it) }
    }

    fun isValidMobileNumberPrefix(phoneNumber: String, mobilePrefixes: List<String>): Boolean {
        if (phoneNumber.isEmpty()) {
            return false
        }

        // An empty mobilePrefixes list makes this false for every number.
        return mobilePrefixes.any { phoneNumber.startsWith(it) }
    }

    fun getPhoneFormatted(model: PhoneModel?): String {
        return if (model == null) "" else if (TextUtils.isEmpty(model.prefix) && TextUtils.isEmpty(model.number)) "" else getPhoneFormatted(model.prefix, model.number, model.extension)
    }

    private fun getPhoneFormatted(
        prefix: String?,
        number: String?,
        extension: String?
    ): String {
        // Example: prefix 21, number 5551234 and no extension give 21 5551234, which lacks a
        // leading 0, so 021 5551234 is returned.
        var phone =
            if (extension == null || extension.isEmpty()) {
                String.format("%s %s", prefix ?: "", number)
            } else {
                String.format("%s %s,%s", prefix ?: "", number, extension)
            }
        if (phone.startsWith("+64")) {
            phone = phone.replaceFirst("^\\+64".toRegex(), "0")
        }
        if (phone.startsWith("0")) {
            return phone
        }
        phone = "0$phone"
        return phone
    }

    fun getPhoneUnformatted(model: PhoneModel?): String {
        return if (model == null) "" else if (TextUtils.isEmpty(model.prefix) && TextUtils.isEmpty(model.number)) "" else {
            // Unlike the formatted form, no space or extension is added: +64 and 211234567 become
            // +64211234567, then 0211234567.
            var phone =
                String.format("%s%s", model.prefix ?: "", model.number)
            if (phone.startsWith("+64")) {
                phone = phone.replaceFirst("^\\+64".toRegex(), "0")
            }
            if (phone.startsWith("0")) {
                return phone
            }
            phone = "0$phone"
            phone
        }
    }
}
