package com.drateza.middleware.extensions

import com.drateza.middleware.models.domain.ItemGist
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber

/**
 * Returns false when there is no in-stock date or it fails to parse.
 */
fun ItemGist.isDayBeforePreOrderDate(): Boolean {
    inventory?.inStockDate?.let {
        try {
            val inStockDate = LocalDateTime.parse(it, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            // Get the day before the pre-order date and set its time to 0,
            // to ensure that the dates are valid for the entirety of the day.
            val dayBefore = inStockDate.minusDays(1).truncatedTo(ChronoUnit.DAYS)
            // For an in-stock date of the 10th at any time, this is true from just after midnight
            // on the 9th onward.
            return LocalDateTime.now().isAfter(dayBefore)
        } catch (e: Exception) {
            Timber.e(e, "Unable to parse inStockDate for product.")
        }
    }
    return false
}
