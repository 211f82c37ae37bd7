/*
 * Formats dates and times for display, mostly with ThreeTen localized short styles, and treats
 * times at the very start or in the last minute of a day as date-only.
 */
package com.synovo.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

//Example 2021-02-18 08:59:38
val DATE_FORMAT_YEAR_MONTH_DATE_HOUR_MIN_SEC = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

//Example 2021-02-18
val DATE_FORMAT_YEAR_MONTH_DATE = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

/**
 * Check if timestamp indicate start or end of the day.
 */
fun isMidnight(timestamp: LocalDateTime): Boolean {
    return isMidnight(timestamp.toLocalTime())
}

/**
 * True for 00:00:00 at any fraction of a second, or for any second within 23:59, so 23:59:30
 * passes and 00:00:01 does not.
 */
fun isMidnight(timestamp: LocalTime): Boolean {
    return timestamp.hour == 0 && timestamp.minute == 0 && timestamp.second == 0 ||
        timestamp.hour == 23 && timestamp.minute == 59
}

/**
 * Formats an ISO local date such as '2010-01-30' as a short date in the client's locale.
 */
fun getFormattedDateForApp(isoDateTime: String?): String? {
    // Throws a parse exception unless the text is an ISO local date such as 2010-01-30.
    val date = LocalDate.parse(isoDateTime)
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
    return formatter.format(date)
}

fun getFormattedDateTimeExcludingMidnightTime(dateTime: LocalDateTime?): String? {
    return dateTime?.let {
        // This return leaves the whole function from inside let, so midnight values are shown as
        // the date alone.
        return if (isMidnight(it)) getFormattedDateTimeForApp(dateTime, false)
        else getFormattedDateTimeForApp(dateTime)
    }
}

fun getFormattedDateTimeForApp(dateTime: LocalDateTime?, withTime: Boolean = true): String? =
    dateTime?.let {
        // The date-only path writes an ISO date string and parses it again, so its output matches
        // getFormattedDateForApp exactly.
        if (withTime)
            DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).format(it)
        else getFormattedDateForApp(it.format(DateTimeFormatter.ISO_LOCAL_DATE))
    }

fun getFormattedDateForMillisecondTimeStamp(millis: Long, dateFormat: SimpleDateFormat): String {
    val calendar: Calendar = Calendar.getInstance()
    calendar.timeInMillis = millis
    return dateFormat.format(calendar.time)
}
