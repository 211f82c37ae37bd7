/*
 * Publishes the shared RFC 2822 email pattern under Constants.
 */
package com.synovo.common.constants

import com.synovo.common.utils.regex.REGEX_rfc2822
import java.util.regex.Pattern

object Constants {
    val rfc2822: Pattern = REGEX_rfc2822
}
