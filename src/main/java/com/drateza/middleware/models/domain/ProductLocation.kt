/*
 * Describes where a product sits in a branch: its aisle, bay, nearby aisle, last sighting and
 * free-text details. It is an immutable JSON model that can also be sent through a Parcel.
 * writeToParcel and the nested Creator share a field-by-field layout in declaration order, and the
 * Creator reads values back in exactly that sequence.
 */
package com.drateza.middleware.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class ProductLocation(
    @Json(name="branchId")
    val branchId: String? = null,
    @Json(name="aisleNumber")
    val aisleNumber: Int? = null,
    @Json(name="bayNumber")
    val bayNumber: Int? = null,
    @Json(name="nearAisle")
    val nearAisle: Int? = null,
    @Json(name="lastSeen")
    val lastSeen: LocalDateTime? = null,
    @Json(name="attributes")
    val attributes: List<String>? = null,
    @Json(name="customerDescription")
    val customerDescription: String? = null,
    @Json(name="matchedGroupName")
    val matchedGroupName: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.branchId)
        // Each nullable Int is written as a flag and then the value: aisle 12 becomes 1, 12, while
        // null becomes only 0, so no value slot is read for it.
        if (this.aisleNumber == null) {
            dest.writeInt(0) }
        else {
            dest.writeInt(1)
            dest.writeInt(this.aisleNumber)
        }
        if (this.bayNumber == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(this.bayNumber)
        }
        if (this.nearAisle == null) {
            dest.writeInt(0) }
        else {
            dest.writeInt(1)
            dest.writeInt(this.nearAisle)
        }
        // The threetenbp LocalDateTime is Serializable, so it travels as a serialized object and
        // comes back through the cast in the Creator.
        dest.writeSerializable(this.lastSeen)
        dest.writeStringList(this.attributes)
        dest.writeString(this.customerDescription)
        dest.writeString(this.matchedGroupName)
    }

    class Creator : Parcelable.Creator<ProductLocation> {
        override fun createFromParcel(source: Parcel): ProductLocation? {
            return ProductLocation(
                branchId = source.readString(),
                aisleNumber = if (source.readInt() == 0) null else source.readInt(),
                bayNumber = if (source.readInt() == 0) null else source.readInt(),
                nearAisle = if (source.readInt() == 0) null else source.readInt(),
                lastSeen = source.readSerializable() as LocalDateTime?,
                attributes = source.createStringArrayList(),
                customerDescription = source.readString(),
                matchedGroupName = source.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductLocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField val CREATOR: Parcelable.Creator<ProductLocation> = Creator()
    }
}
