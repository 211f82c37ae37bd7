/*
 * Holds one store's details, decoded from JSON by Moshi adapters and passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, with an int
 * presence flag before each nullable number or nested object. The CREATOR in the companion reads
 * them back in that same order. The nested trading-hour types each have their own parcel layout.
 * Stores sort by their display name, which is derived from the raw JSON name.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.drateza.middleware.networking.TWGApiResponse
import com.synovo.common.utils.StringUtils

/**
 * Moshi generates an adapter for this class, and a JSON key that is missing takes the constructor
 * default. For example, a store with no isTrading key reads as trading (true), and one with no
 * currentDistance gets 0f. Only isSelected and currentDistance are var, so they can be changed
 * after decoding.
 */
@JsonClass(generateAdapter = true)
data class StoreLocation(
    @Json(name = "branchId")
    val branchId: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "name")
    val _name: String? = null,
    @Json(name = "gpsLatitude")
    val latitude: Double? = null,
    @Json(name = "gpsLongitude")
    val longitude: Double? = null,
    @Json(name = "additionalDetails")
    val additionalDetails: String? = null,
    @Json(name = "phone")
    val phone: PhoneModel? = null,
    @Json(name = "address")
    val address: Address? = null,
    @Json(name = "region")
    val region: String? = null,
    @Json(name = "regionDescription")
    val regionDescription: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "isSelected")
    var isSelected: Boolean = false,
    @Json(name = "tradingHours")
    val tradingHours: List<TradingHour>? = null,
    @Json(name = "specialTradingHours")
    val specialTradingHours: List<SpecialTradingHour>? = null,
    @Json(name = "currentDistance")
    var currentDistance: Float = 0f,
    @Json(name = "availableForClickAndCollect")
    val availableForClickAndCollect: Boolean = true,
    @Json(name = "availableForSameDayClickAndCollect")
    val availableForSameDayClickAndCollect: Boolean = false,
    @Json(name = "isTrading")
    val isTrading: Boolean = true,
    @Json(name = "availableForStoreFinder")
    val availableForStoreFinder: Boolean = true,
    @Json(name = "prismPhoneNumber")
    val prismPhoneNumber: String? = null
) : TWGApiResponse(), Parcelable, Comparable<StoreLocation> {
    // Display name: the raw name with the brand prefix stripped and trimmed
    val name: String? = StringUtils.INSTANCE.stripTheWarehouse(_name)?.trim()

    // A store with a null name always compares as -1. A null name on the other side is compared as
    // "", so "Albany" against a null-named store gives a positive result and sorts after it.
    override fun compareTo(other: StoreLocation): Int = name?.compareTo(other.name ?: "") ?: -1

    override fun describeContents(): Int = 0

    // The order of writes here is the parcel format, and createFromParcel must read the fields in
    // exactly this order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(branchId)
        parcel.writeString(description)
        parcel.writeString(_name)
        // Each nullable Double is written as a flag followed by the value. For example, a latitude
        // of 12.5 writes 1 then 12.5, while null writes only 0.
        if (latitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        } else {
            parcel.writeInt(0)
        }
        if (longitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(additionalDetails)
        // Nested objects follow the same flag rule and write their own fields inline, so the
        // reader calls their CREATOR directly.
        if (phone != null) {
            parcel.writeInt(1)
            phone.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (address != null) {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(region)
        parcel.writeString(regionDescription)
        parcel.writeString(email)
        // Booleans are stored as ints, where 1 means true and the reader treats any non-zero value
        // as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        if (tradingHours != null) {
            parcel.writeInt(1)
            // The list size is written before the items so the reader knows how many to read.
            parcel.writeInt(tradingHours.size)
            for (item in tradingHours) {
                // writeParcelable also writes the item's class name, which readParcelable uses to
                // find the matching creator when reading back.
                parcel.writeParcelable(item, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        if (specialTradingHours != null) {
            parcel.writeInt(1)
            parcel.writeInt(specialTradingHours.size)
            for (item in specialTradingHours) {
                // These items are written inline without a class name, so the reader must use
                // SpecialTradingHour.CREATOR rather than readParcelable.
                item.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeFloat(currentDistance)
        parcel.writeInt(if (availableForClickAndCollect) 1 else 0)
        parcel.writeInt(if (availableForSameDayClickAndCollect) 1 else 0)
        parcel.writeInt(if (isTrading) 1 else 0)
        parcel.writeInt(if (availableForStoreFinder) 1 else 0)
        parcel.writeString(prismPhoneNumber)
    }

    // Declared open so that SpecialTradingHour can extend it.
    @JsonClass(generateAdapter = true)
    open class TradingHour(
        var dayOfWeek: Int = 0, var openingTime: String? = null,
        var closingTime: String? = null, var closed: Boolean = false
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Writes four values in the order the CREATOR below reads them: day, opening time, closing
         * time, then the closed flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(dayOfWeek)
            parcel.writeString(openingTime)
            parcel.writeString(closingTime)
            parcel.writeInt(if (closed) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<TradingHour> {
            override fun createFromParcel(parcel: Parcel) = TradingHour(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<TradingHour>(size)
        }
    }

    @JsonClass(generateAdapter = true)
    class SpecialTradingHour(
        val startDate: String? = null,
        val endDate: String? = null
    ) : TradingHour() {

        /**
         * Writes startDate and then endDate, which is the order its CREATOR reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(startDate)
            parcel.writeString(endDate)
        }

        companion object CREATOR : Parcelable.Creator<SpecialTradingHour> {
            override fun createFromParcel(parcel: Parcel) =
                SpecialTradingHour(parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<SpecialTradingHour>(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<StoreLocation> {
        /**
         * Named arguments are evaluated in the order written, so each read consumes the next value
         * in the parcel. Adding a field in only one of the two methods would misalign every read
         * after it.
         */
        override fun createFromParcel(parcel: Parcel) = StoreLocation(
            branchId = parcel.readString(),
            description = parcel.readString(),
            _name = parcel.readString(),
            latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
            longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
            additionalDetails = parcel.readString(),
            phone = if (parcel.readInt() == 0) null else PhoneModel.CREATOR.createFromParcel(parcel),
            address = if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
            region = parcel.readString(),
            regionDescription = parcel.readString(),
            email = parcel.readString(),
            isSelected = parcel.readInt() != 0,
            tradingHours = if (parcel.readInt() == 0) null else {
                val arr = ArrayList<TradingHour>()
                val num = parcel.readInt()
                // Uses StoreLocation's class loader to look up TradingHour's creator. The !!
                // throws if an entry reads back as null.
                repeat(num) { arr.add(parcel.readParcelable<TradingHour>(StoreLocation::class.java.classLoader)!!) }
                arr
            },
            specialTradingHours = if (parcel.readInt() == 0) null else {
                val arr = ArrayList<SpecialTradingHour>()
                val num = parcel.readInt()
                repeat(num) { arr.add(SpecialTradingHour.CREATOR.createFromParcel(parcel)) }
                arr
            },
            currentDistance = parcel.readFloat(),
            availableForClickAndCollect = parcel.readInt() != 0,
            availableForSameDayClickAndCollect = parcel.readInt() != 0,
            isTrading = parcel.readInt() != 0,
            availableForStoreFinder = parcel.readInt() != 0,
            prismPhoneNumber = parcel.readString()
        )

        /**
         * Gives Android a typed array of the requested size, with every slot null, for reading
         * arrays of stores.
         */
        override fun newArray(size: Int) = arrayOfNulls<StoreLocation>(size)
    }
}
