/*
 * Reads and writes a CheckoutReward as a JSON object holding its own isSelected plus seven
 * properties it inherits from Reward. Only isSelected is a constructor parameter, so fromJson
 * tracks it with a mask bit and builds the object first. It does this either directly or through a
 * reflective defaults constructor cached in constructorRef. The seven inherited values are held in
 * locals, each with a matching Set flag, and copied onto the new object afterwards, so a key
 * absent from the JSON leaves the value the object was built with. toJson names all eight keys in
 * a fixed order.
 */
package com.drateza.middleware.models.response.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckoutRewardJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutReward>() {

    /**
     * The index order drives fromJson: 0 is isSelected, and 1 to 7 are the inherited properties in
     * the order of the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "isSelected",
            "category",
            "expiryDate",
            "logoUrl",
            "longDescription",
            "onlineCouponId",
            "rewardId",
            "status"
        )

    /**
     * The boxed Boolean type accepts a JSON null and yields null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "category")

    /**
     * Status values are parsed by whatever adapter the Moshi instance supplies for RewardStatus.
     */
    private val nullableRewardStatusAdapter: JsonAdapter<RewardStatus?> =
        moshi.adapter(RewardStatus::class.java, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<CheckoutReward>? = null

    override fun toString(): String {
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("CheckoutReward")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): CheckoutReward? {
        var isSelected: Boolean? = null
        var category: String? = null
        // The Set flags tell a key given as null apart from a key that was missing, since both
        // leave the local null.
        var categorySet = false
        var expiryDate: String? = null
        var expiryDateSet = false
        var logoUrl: String? = null
        var logoUrlSet = false
        var longDescription: String? = null
        var longDescriptionSet = false
        var onlineCouponId: String? = null
        var onlineCouponIdSet = false
        var rewardId: String? = null
        var rewardIdSet = false
        var status: RewardStatus? = null
        var statusSet = false
        // Only bit 0 is used, for isSelected; the inherited properties rely on the Set flags
        // instead.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isSelected = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    categorySet = true
                }
                2 -> {
                    expiryDate = nullableStringAdapter.fromJson(reader)
                    expiryDateSet = true
                }
                3 -> {
                    logoUrl = nullableStringAdapter.fromJson(reader)
                    logoUrlSet = true
                }
                4 -> {
                    longDescription = nullableStringAdapter.fromJson(reader)
                    longDescriptionSet = true
                }
                5 -> {
                    onlineCouponId = nullableStringAdapter.fromJson(reader)
                    onlineCouponIdSet = true
                }
                6 -> {
                    rewardId = nullableStringAdapter.fromJson(reader)
                    rewardIdSet = true
                }
                7 -> {
                    status = nullableRewardStatusAdapter.fromJson(reader)
                    statusSet = true
                }
            }
        }
        reader.endObject()
        val result: CheckoutReward
        // Constructor argument present: call it directly, otherwise let the defaults constructor fill it
        if (mask0 == 0xfffffffe.toInt()) {
            result = CheckoutReward(isSelected = isSelected)
        } else {
            // This local shadows the field, and this.constructorRef is the cached value. The
            // lookup names Boolean as its boxed type to match the nullable parameter.
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef = CheckoutReward::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            // For example, {"rewardId":"r1"} leaves mask0 at -1, so bit 0 is still set and
            // isSelected gets its declared default of null before rewardId is set below.
            result = constructorRef.newInstance(isSelected, mask0, null)
        }
        // Inherited properties are only overwritten when they appeared in the JSON
        result.apply {
            // With categorySet true and a JSON null, category becomes null; with categorySet
            // false, the value from construction is assigned back to itself.
            this.category = if (categorySet) category else this.category
            this.expiryDate = if (expiryDateSet) expiryDate else this.expiryDate
            this.logoUrl = if (logoUrlSet) logoUrl else this.logoUrl
            this.longDescription = if (longDescriptionSet) longDescription else this.longDescription
            this.onlineCouponId = if (onlineCouponIdSet) onlineCouponId else this.onlineCouponId
            this.rewardId = if (rewardIdSet) rewardId else this.rewardId
            this.status = if (statusSet) status else this.status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutReward?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // No flags are consulted here: all eight keys are named each time, including those still
        // holding their constructed values.
        writer.beginObject()
        writer.name("isSelected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("expiryDate")
        nullableStringAdapter.toJson(writer, value_.expiryDate)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.name("longDescription")
        nullableStringAdapter.toJson(writer, value_.longDescription)
        writer.name("onlineCouponId")
        nullableStringAdapter.toJson(writer, value_.onlineCouponId)
        writer.name("rewardId")
        nullableStringAdapter.toJson(writer, value_.rewardId)
        writer.name("status")
        nullableRewardStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
