/*
 * Maps ProductShipmentInfoItem to a JSON object keyed productId, delivery and clickAndCollect,
 * with delivery becoming homeDeliveryInfo and clickAndCollect becoming clickAndCollectInfo. Every
 * constructor parameter defaults to null, so fromJson needs no presence tracking: an absent key
 * and a null value both pass null to the constructor.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] implementation for [ProductShipmentInfoItem]
 *
 */
class ProductShipmentInfoItemJsonAdapter(moshi: Moshi) : JsonAdapter<ProductShipmentInfoItem>() {

    /**
     * These are the JSON names, not the property names, and their order must match the when
     * indices in fromJson.
     */
    private val options = JsonReader.Options.of("productId", "delivery", "clickAndCollect")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "productId")

    /**
     * One adapter serves both delivery objects because they share the DeliveryInformation type.
     */
    private val nullableDeliveryInformationAdapter = moshi.adapter<DeliveryInformation?>(
            DeliveryInformation::class.java, emptySet(), "homeDeliveryInfo"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ProductShipmentInfoItem)"

    override fun fromJson(reader: JsonReader): ProductShipmentInfoItem {
        reader.beginObject()
        var productId: String? = null
        var homeDeliveryInfo: DeliveryInformation? = null
        var clickAndCollectInfo: DeliveryInformation? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = nullableStringAdapter.fromJson(reader)
                1 -> homeDeliveryInfo = nullableDeliveryInformationAdapter.fromJson(reader)
                2 -> clickAndCollectInfo = nullableDeliveryInformationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductShipmentInfoItem(
                productId = productId, homeDeliveryInfo = homeDeliveryInfo, clickAndCollectInfo = clickAndCollectInfo
        )
    }

    /**
     * Writes the keys in the same order as options, including null values, subject to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ProductShipmentInfoItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value_.productId)
        writer.name("delivery")
        nullableDeliveryInformationAdapter.toJson(writer, value_.homeDeliveryInfo)
        writer.name("clickAndCollect")
        nullableDeliveryInformationAdapter.toJson(writer, value_.clickAndCollectInfo)
        writer.endObject()
    }
}
