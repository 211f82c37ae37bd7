/*
 * Converts Card to and from JSON objects with Moshi, matching keys through a fixed option list
 * whose positions drive both the read switch and a bit mask. fromJson reads each known key into a
 * local, clears that key's bit in the mask, and skips unknown keys. When all eight keys were
 * present, it calls the primary constructor. Otherwise it calls Kotlin's synthetic defaults
 * constructor, looked up once and cached, so absent fields take the defaults declared on Card.
 * toJson writes every field under the same eight keys.
 */
package com.drateza.middleware.models.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardJsonAdapter(moshi: Moshi) : JsonAdapter<Card>() {

        /**
         * Each name's position is the index selectName returns and the bit cleared in mask0, so
         * this order must match both the when branches and Card's constructor.
         */
        private val options: JsonReader.Options =
            JsonReader.Options.of(
                "paymentInstrumentId",
                "paymentMethodId",
                "cardType",
                "maskedNumber",
                "expirationMonth",
                "expirationYear",
                "holder",
                "default")

		/**
		 * One nullable string adapter serves all five string fields, since they share the same
		 * type.
		 */
		private val nullableStringAdapter: JsonAdapter<String?> =
					moshi.adapter(String::class.java, emptySet(), "paymentInstrumentId")

		private val intAdapter: JsonAdapter<Int> =
					moshi.adapter(Int::class.java, emptySet(), "expirationMonth")

		private val booleanAdapter: JsonAdapter<Boolean> =
					moshi.adapter(Boolean::class.java, emptySet(), "isDefault")

        override fun toString(): String =
            buildString(26) {
							append("GeneratedJsonAdapter(")
							append("Card")
							append(')')
            }

        override fun fromJson(reader: JsonReader): Card? {
            var paymentInstrumentId: String? = null
            var paymentMethodId: String? = null
            var cardType: String? = null
            var maskedNumber: String? = null
            var expirationMonth: Int? = 0
            var expirationYear: Int? = 0
            var holder: String? = null
            var isDefault: Boolean? = false
            // All bits start set and each key read clears its bit, so a set bit among the low
            // eight marks a parameter the JSON left out.
            var mask0 = -1
            reader.beginObject()
            while (reader.hasNext()) {
                // If a key repeats, the later value overwrites the earlier one and the bit stays
                // cleared.
                when (reader.selectName(options)) {
                    -1 -> {
											// Unknown name, skip it.
											reader.skipName()
											// skipValue consumes the whole value, nested objects
											// included, so the loop resumes at the next key.
											reader.skipValue()
                    }
                    0 -> {
                        paymentInstrumentId = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 0).inv()
                    }
                    1 -> {
                        paymentMethodId = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 1).inv()
                    }
                    2 -> {
                        cardType = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 2).inv()
                    }
                    3 -> {
                        maskedNumber = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 3).inv()
                    }
                    4 -> {
                        expirationMonth = intAdapter.fromJson(reader)
                        // A missing key keeps the default, but an explicit JSON null for this
                        // non-null Int is rejected with a JsonDataException naming the field and
                        // path.
                        if (expirationMonth == null) {
                            throw Util.unexpectedNull(
                                "expirationMonth",
                                "expirationMonth",
                                reader)
                        }
                        mask0 = mask0 and (1 shl 4).inv()
                    }
                    5 -> {
                        expirationYear = intAdapter.fromJson(reader)
                        if (expirationYear == null) {
                            throw Util.unexpectedNull(
                                "expirationYear",
                                "expirationYear",
                                reader)
                        }
                        mask0 = mask0 and (1 shl 5).inv()
                    }
                    6 -> {
                        holder = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 6).inv()
                    }
                    7 -> {
                        isDefault = booleanAdapter.fromJson(reader)
                        if (isDefault == null) {
                            // The Kotlin property is isDefault while the JSON key is default, and
                            // the error names both.
                            throw Util.unexpectedNull("isDefault", "default", reader)
                        }
                        mask0 = mask0 and (1 shl 7).inv()
                    }
                }
            }
            reader.endObject()
            // For example, with only cardType and default present, bits 2 and 7 are cleared, so
            // mask0 is 0xffffff7b rather than 0xffffff00 and the defaults constructor runs.
            if (mask0 == 0xffffff00.toInt()) {
                // All parameters with defaults are set, invoke the constructor directly
                return Card(
                        paymentInstrumentId,
                        paymentMethodId,
                        cardType,
                        maskedNumber,
                        expirationMonth!!,
                        expirationYear!!,
                        holder,
                        isDefault!!)
            } else {
                // Reflectively invoke the synthetic defaults constructor
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<Card> =
                    this.constructorRef ?:
                        Card::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                // The synthetic constructor takes the eight values, the mask and a null marker.
                // For each set bit, it ignores the passed value and uses Card's declared default.
                return localConstructor.newInstance(
                    paymentInstrumentId,
                    paymentMethodId,
                    cardType,
                    maskedNumber,
                    expirationMonth,
                    expirationYear,
                    holder,
                    isDefault,
                    mask0,
                    /* DefaultConstructorMarker */ null)
            }
        }

        override fun toJson(writer: JsonWriter, value_: Card?) {
            // A null Card is refused here; wrapping this adapter with nullSafe writes JSON null
            // instead.
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
		        // Keys match the option list, so the output reads back into an equal Card. Null
		        // strings are passed to the writer, which emits or drops them according to its own
		        // null setting.
		        writer.name("paymentInstrumentId")
            nullableStringAdapter.toJson(writer, value_.paymentInstrumentId)
		        writer.name("paymentMethodId")
            nullableStringAdapter.toJson(writer, value_.paymentMethodId)
		        writer.name("cardType")
            nullableStringAdapter.toJson(writer, value_.cardType)
		        writer.name("maskedNumber")
            nullableStringAdapter.toJson(writer, value_.maskedNumber)
		        writer.name("expirationMonth")
            intAdapter.toJson(writer, value_.expirationMonth)
		        writer.name("expirationYear")
            intAdapter.toJson(writer, value_.expirationYear)
		        writer.name("holder")
            nullableStringAdapter.toJson(writer, value_.holder)
		        writer.name("default")
            booleanAdapter.toJson(writer, value_.isDefault)
            writer.endObject()
        }

      @Volatile
      private var constructorRef: Constructor<Card>? = null
   }
