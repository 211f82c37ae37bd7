/*
 * Splits phone numbers into a known area or service prefix and the remaining digits, and first
 * rewrites a leading +64 as 0.
 */
package com.synovo.common.utils

object PhoneNumberHelper {
    val PHONE_PREFIXES = arrayOf(
        "020",
        "021",
        "022",
        "024",
        "025",
        "026",
        "027",
        "028",
        "029",
        "03",
        "04",
        "06",
        "07",
        "09",
        "+64",
        "0508",
        "0800"
    )

    /**
     * Checks the raw input, so a +64 number passes on that entry alone.
     */
    fun isValidPhonePrefix(phoneNumber: String): Boolean {
        return phoneNumber.isNotEmpty() && PHONE_PREFIXES.any { phoneNumber.startsWith(it) }
    }

    fun stripPrefix(phoneNumber: String): String {
        return strip(phoneNumber)?.getOrNull(0) ?: ""
    }

    fun stripNumber(phoneNumber: String): String {
        return strip(phoneNumber)?.getOrNull(1) ?: ""
    }

    /**
     * Returns [prefix, rest], with an empty prefix when none matches; for example, +6421555
     * becomes 021555, which gives [021, 555].
     */
    private fun strip(phone: String): Array<String>? {
        if (phone.isEmpty()) return null
        val original: String
        var copy = phone
        if (copy.startsWith("+64")) {
            copy = copy.replace("^\\+64".toRegex(), "0")
        }
        original = copy
        val elements = arrayOf("", original)
        PHONE_PREFIXES.forEach {
            if (original.startsWith(it)) {
                elements[0] = it
                copy = original.substring(it.length)
                elements[1] = copy
            }
        }
        return elements
    }
}
