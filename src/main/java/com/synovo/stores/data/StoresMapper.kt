/*
 * Converts middleware StoreLocation records into the app's Store models, and drops any record that
 * lacks an id, name, address or coordinates. Trading locations become TradingStore, carrying a
 * formatted list of special and weekly hours plus the entry that applies at the current instant.
 * Non-trading locations become ClosedStore with no hours. Every date, time and weekday value is
 * parsed and formatted inside try blocks, so a malformed entry is skipped or gives null instead of
 * failing the whole list. The injected Clock sets both the current instant and the zone used to
 * place special dates, so callers can fix "now".
 */
package com.synovo.stores.data

import com.drateza.middleware.models.domain.StoreLocation
import com.drateza.middleware.models.domain.StoreLocation.SpecialTradingHour
import com.drateza.middleware.models.domain.StoreLocation.TradingHour
import org.threeten.bp.Clock
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class StoresMapper(private val clock: Clock) {

    /**
     * The default clock reads system time in the Pacific/Auckland zone, so the current weekday and
     * special-date windows are judged in that zone.
     */
    constructor() : this(Clock.system(ZoneId.of("Pacific/Auckland")))

    /**
     * Full weekday name, e.g. day number 1 formats as Monday in an English locale.
     */
    private val weekDaysFormatter = DateTimeFormatter.ofPattern("EEEE")
    /**
     * Short weekday, day of month and short month for special dates; no year appears in the label.
     */
    private val specialDaysFormatter = DateTimeFormatter.ofPattern("EEE, d MMM")
    /**
     * 12-hour clock with an AM/PM marker, e.g. 17:30 formats as 5:30 PM in an English locale.
     */
    private val hoursFormatter = DateTimeFormatter.ofPattern("h:mm a")

    /**
     * Locations that toStore rejects are dropped, so the result can be shorter than the input, and
     * it is empty for an empty list.
     */
    fun toStores(storeLocations: List<StoreLocation>): List<Store> =
        storeLocations.mapNotNull { toStore(it) }

    /**
     * Read from the clock on each access rather than cached, so every check sees the current
     * instant.
     */
    private val now get() = ZonedDateTime.now(clock)

    /**
     * A null or blank id, name or full address, or a missing latitude or longitude, rejects the
     * location with null; a missing phone becomes an empty string.
     */
    private fun toStore(location: StoreLocation): Store? {
        val id = location.branchId.takeIf { !it.isNullOrBlank() }
        val name = location.name.takeIf { !it.isNullOrBlank() }
        val address = location.address?.fullAddress.takeIf { !it.isNullOrBlank() }

        if (id == null || name == null || address == null) return null

        // isTrading alone picks the subtype, and closed stores carry no hours at all.
        return if (location.isTrading) {
            val latitude = location.latitude ?: return null
            val longitude = location.longitude ?: return null
            val clickAndCollect = location.availableForClickAndCollect
            val phone = location.phone?.phoneNumberFormatted.orEmpty()
            // The full list and today's entry are built separately from the same location data.
            val tradingHours = tradingHours(location)
            val tradingHoursToday = tradingHoursToday(location)
            TradingStore(
                id = id,
                name = name,
                latitude = latitude,
                longitude = longitude,
                address = address,
                phone = phone,
                clickAndCollect = clickAndCollect,
                tradingHours = tradingHours,
                tradingHoursToday = tradingHoursToday
            )
        } else {
            val phone = location.phone?.phoneNumberFormatted.orEmpty()
            val latitude = location.latitude ?: return null
            val longitude = location.longitude ?: return null
            val clickAndCollect = location.availableForClickAndCollect
            ClosedStore(
                id = id,
                name = name,
                latitude = latitude,
                longitude = longitude,
                address = address,
                phone = phone,
                clickAndCollect = clickAndCollect
            )
        }
    }

    /**
     * Special entries come first, sorted by start date, then weekly entries sorted by day number;
     * entries that fail to format are left out.
     */
    private fun tradingHours(location: StoreLocation): List<TradingHours> =
        toSpecialTradingHours(location.specialTradingHours) + toTradingHours(location.tradingHours)

    private fun toTradingHours(tradingHours: List<TradingHour>?): List<TradingHours> =
        (tradingHours ?: emptyList())
            .sortedBy { it.dayOfWeek }
            .mapNotNull { toTradingHours(it) }

    private fun toSpecialTradingHours(specialTradingHours: List<SpecialTradingHour>?): List<TradingHours> =
        (specialTradingHours ?: emptyList())
            .sortedBy { it.startDate }
            .mapNotNull { toTradingHours(it) }

    /**
     * An entry is kept only when both its day label and its hours text can be produced.
     */
    private fun toTradingHours(tradingHours: TradingHour): TradingHours? {
        val days = tradingDays(tradingHours) ?: return null
        val hours = tradingHours(tradingHours) ?: return null

        return TradingHours(
            days = days,
            hours = hours
        )
    }

    private fun toTradingHours(specialTradingHours: SpecialTradingHour): TradingHours? {
        val days = tradingDays(specialTradingHours) ?: return null
        val hours = tradingHours(specialTradingHours) ?: return null

        return TradingHours(
            days = days,
            hours = hours
        )
    }

    private fun tradingDays(tradingHours: TradingHour): String? =
        try {
            // DayOfWeek.of accepts 1 (Monday) to 7 (Sunday); any other number throws, and the
            // entry is dropped through null.
            weekDaysFormatter.format(DayOfWeek.of(tradingHours.dayOfWeek))
        } catch (ignored: Exception) {
            null
        }

    private fun tradingDays(specialTradingHours: SpecialTradingHour): String? =
        try {
            val start = LocalDate.parse(specialTradingHours.startDate).format(specialDaysFormatter)
            val end = LocalDate.parse(specialTradingHours.endDate).format(specialDaysFormatter)
            // Equal labels, as when start and end are the same date, collapse to one label;
            // otherwise both ends are joined with a dash.
            if (start == end) start else "$start - $end"
        } catch (ignored: Exception) {
            null
        }

    private fun tradingHours(tradingHours: TradingHour): String? {
        // A closed day gives the literal Closed without parsing times, so a closed entry with
        // missing times is still kept.
        if (tradingHours.closed) return "Closed"
        return try {
            // Times must parse as ISO local time, e.g. 09:00 and 17:30 give 9:00 AM - 5:30 PM in
            // an English locale.
            val openingTime = LocalTime.parse(tradingHours.openingTime).format(hoursFormatter)
            val closingTime = LocalTime.parse(tradingHours.closingTime).format(hoursFormatter)
            "$openingTime - $closingTime"
        } catch (ignored: Exception) {
            null
        }
    }

    // Special trading hours that apply now take precedence over the regular weekly hours.
    private fun tradingHoursToday(location: StoreLocation): TradingHours? {
        // The first special entry in list order that either closes the store or has its window
        // around now wins; this list is not sorted first.
        val specialTradingHoursToday = (location.specialTradingHours ?: emptyList())
            .filter { closedToday(it) || specialHoursToday(it) }
            .firstOrNull()

        if (specialTradingHoursToday != null) {
            // If the chosen special entry fails to format, null is returned without falling back
            // to the weekly hours.
            val days = tradingDays(specialTradingHoursToday) ?: return null
            val hours = tradingHours(specialTradingHoursToday) ?: return null

            return TradingHours(
                days = days,
                hours = hours
            )
        }

        // Otherwise the first weekly entry whose day number matches the current weekday in the
        // clock's zone is used, or null if none matches.
        val tradingHoursToday = (location.tradingHours ?: emptyList())
            .filter { openToday(it) }
            .firstOrNull() ?: return null

        val days = tradingDays(tradingHoursToday) ?: return null
        val hours = tradingHours(tradingHoursToday) ?: return null

        return TradingHours(
            days = days,
            hours = hours
        )
    }

    private fun closedToday(specialTradingHours: SpecialTradingHour): Boolean {
        return try {
            // The window runs from the start of startDate to the last instant of endDate in the
            // clock's zone, and both comparisons are strict.
            val start = ZonedDateTime.of(LocalDate.parse(specialTradingHours.startDate), LocalTime.MIN, clock.zone)
            val end = ZonedDateTime.of(LocalDate.parse(specialTradingHours.endDate), LocalTime.MAX, clock.zone)

            // Only closed entries count here; open special entries are checked by
            // specialHoursToday.
            specialTradingHours.closed && now.isAfter(start) && now.isBefore(end)
        } catch (ignored: Exception) {
            false
        }
    }

    private fun specialHoursToday(specialTradingHours: SpecialTradingHour): Boolean {
        return try {
            // Unlike closedToday, this window runs from the opening time on startDate to the
            // closing time on endDate, so a multi-day range also covers the nights between.
            val start =
                ZonedDateTime.of(
                    LocalDate.parse(specialTradingHours.startDate),
                    LocalTime.parse(specialTradingHours.openingTime), clock.zone
                )
            val end =
                ZonedDateTime.of(
                    LocalDate.parse(specialTradingHours.endDate),
                    LocalTime.parse(specialTradingHours.closingTime).minusNanos(1), clock.zone
                )

            !specialTradingHours.closed && now.isAfter(start) && now.isBefore(end)
        } catch (ignored: Exception) {
            false
        }
    }

    private fun openToday(tradingHour: TradingHour): Boolean {
        return try {
            // A day number outside 1 to 7 throws here and counts as not today.
            now.dayOfWeek == DayOfWeek.of(tradingHour.dayOfWeek)
        } catch (ignored: Exception) {
            false
        }
    }
}
