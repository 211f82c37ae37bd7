/*
 * Converts between JSON objects and ProductDetailsContainer instances for Moshi. fromJson reads
 * the nine known keys in any order and skips unknown ones. It then builds the object through its
 * constructor, which takes only product, and assigns each remaining field as a mutable property
 * only if its key appeared. A bitmask records whether product was seen, and that decides between
 * the plain constructor and a synthetic constructor, found by reflection, that applies Kotlin's
 * default for product. toJson writes all nine keys in a fixed order, handing each value to a
 * nullable adapter obtained once from the Moshi instance.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.ProductDetails
import java.lang.reflect.Constructor

class ProductDetailsContainerJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<ProductDetailsContainer>() {
        /**
         * Names are matched by position: selectName returns the index into this list, so the when
         * branches in fromJson must follow the same order.
         */
        private val options: JsonReader.Options =
          JsonReader.Options.of("product", "apiVersion", "developmentPlatform",
              "environment", "errorClass", "message", "platformDemandWare", "requestUrl",
              "requestedApiVersion")

          /**
           * Each delegate adapter is resolved once per adapter instance, and the last argument is
           * the property name Moshi reports in errors. The string adapter serves six fields and
           * the double adapter two, because the name passed is only a label.
           */
          private val nullableProductDetailsAdapter: JsonAdapter<ProductDetails?> =
      moshi.adapter(ProductDetails::class.java, emptySet(), "product")
          private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "apiVersion")
          private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "developmentPlatform")
          private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "environment")

          override fun toString(): String = "GeneratedJsonAdapter(${"ProductDetailsContainer"})"

          /**
           * Caches the synthetic constructor after its first lookup; it is volatile so other
           * threads see it once set, and a race only repeats the reflective lookup.
           */
          @Volatile
          private var constructorRef: Constructor<ProductDetailsContainer>? = null

          @Suppress("UNCHECKED_CAST")
          override fun fromJson(reader: JsonReader): ProductDetailsContainer {
            var product: ProductDetails? = null
            var apiVersion: Double? = null
            var developmentPlatform: Boolean? = null
            var environment: String? = null
            var errorClass: String? = null
            var message: String? = null
            var platformDemandWare: String? = null
            var requestUrl: String? = null
            var requestedApiVersion: Double? = null
            // mask starts as all ones (-1) and bit 0 is cleared when product is read, so it ends
            // as 0xfffffffe only if that key appeared, even with a null value; product is the only
            // constructor parameter, so it is the only field with a mask bit.
            var mask = -1
            // Presence flags for the property-only fields: a key present with null still sets its
            // flag, so an explicit null overwrites the property, while a missing key leaves it as
            // the object was constructed.
            var apiVersion_isPresent = false
            var developmentPlatform_isPresent = false
            var environment_isPresent = false
            var errorClass_isPresent = false
            var message_isPresent = false
            var platformDemandWare_isPresent = false
            var requestUrl_isPresent = false
            var requestedApiVersion_isPresent = false

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and its later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          product = nullableProductDetailsAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          apiVersion = nullableDoubleAdapter.fromJson(reader)
          apiVersion_isPresent = true
        }
        2 -> {
          developmentPlatform = nullableBooleanAdapter.fromJson(reader)
          developmentPlatform_isPresent = true
        }
        3 -> {
          environment = nullableStringAdapter.fromJson(reader)
          environment_isPresent = true
        }
        4 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          errorClass_isPresent = true
        }
        5 -> {
          message = nullableStringAdapter.fromJson(reader)
          message_isPresent = true
        }
        6 -> {
          platformDemandWare = nullableStringAdapter.fromJson(reader)
          platformDemandWare_isPresent = true
        }
        7 -> {
          requestUrl = nullableStringAdapter.fromJson(reader)
          requestUrl_isPresent = true
        }
        8 -> {
          requestedApiVersion = nullableDoubleAdapter.fromJson(reader)
          requestedApiVersion_isPresent = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"apiVersion":2.0} leaves mask at -1 and takes the reflective branch, so product
    // gets its declared default; {"product":null} gives 0xfffffffe and passes null straight to the
    // constructor.
    return if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ProductDetailsContainer(
          product = product
      ).apply {
            // The same conditional assignments appear in both branches, because neither
            // constructor path takes these fields.
            if (apiVersion_isPresent) {
              this.apiVersion = apiVersion
            }
            if (developmentPlatform_isPresent) {
              this.developmentPlatform = developmentPlatform
            }
            if (environment_isPresent) {
              this.environment = environment
            }
            if (errorClass_isPresent) {
              this.errorClass = errorClass
            }
            if (message_isPresent) {
              this.message = message
            }
            if (platformDemandWare_isPresent) {
              this.platformDemandWare = platformDemandWare
            }
            if (requestUrl_isPresent) {
              this.requestUrl = requestUrl
            }
            if (requestedApiVersion_isPresent) {
              this.requestedApiVersion = requestedApiVersion
            }
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ProductDetailsContainer> = this.constructorRef ?:
          ProductDetailsContainer::class.java.getDeclaredConstructor(ProductDetails::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // The mask is passed as the synthetic constructor's int bitmask: bit 0 still set makes
          // it use product's default instead of the null passed here, and the trailing marker
          // argument is null.
          localConstructor.newInstance(
          product,
          mask,
          null
          ).apply {
            if (apiVersion_isPresent) {
              this.apiVersion = apiVersion
            }
            if (developmentPlatform_isPresent) {
              this.developmentPlatform = developmentPlatform
            }
            if (environment_isPresent) {
              this.environment = environment
            }
            if (errorClass_isPresent) {
              this.errorClass = errorClass
            }
            if (message_isPresent) {
              this.message = message
            }
            if (platformDemandWare_isPresent) {
              this.platformDemandWare = platformDemandWare
            }
            if (requestUrl_isPresent) {
              this.requestUrl = requestUrl
            }
            if (requestedApiVersion_isPresent) {
              this.requestedApiVersion = requestedApiVersion
            }
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProductDetailsContainer?) {
    // A null top-level value is rejected here; callers that need null support wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written in options order; whether null values actually appear in the output
    // depends on the writer's serializeNulls setting.
    writer.name("product")
    nullableProductDetailsAdapter.toJson(writer, value_.product)
    writer.name("apiVersion")
    nullableDoubleAdapter.toJson(writer, value_.apiVersion)
    writer.name("developmentPlatform")
    nullableBooleanAdapter.toJson(writer, value_.developmentPlatform)
    writer.name("environment")
    nullableStringAdapter.toJson(writer, value_.environment)
    writer.name("errorClass")
    nullableStringAdapter.toJson(writer, value_.errorClass)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("platformDemandWare")
    nullableStringAdapter.toJson(writer, value_.platformDemandWare)
    writer.name("requestUrl")
    nullableStringAdapter.toJson(writer, value_.requestUrl)
    writer.name("requestedApiVersion")
    nullableDoubleAdapter.toJson(writer, value_.requestedApiVersion)
    writer.endObject()
  }
}
