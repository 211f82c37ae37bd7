package com.synovo.common.utils.regex

import java.util.regex.Pattern

/**
 * Email addresses in the RFC 2822 form (the practical subset without quoted strings and domain
 * literals). Lower-case only: callers lower-case the input first.
 */
val REGEX_rfc2822: Pattern = Pattern.compile(
    "[a-z0-9!#\$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#\$%&'*+/=?^_`{|}~-]+)*" +
        "@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?"
)
