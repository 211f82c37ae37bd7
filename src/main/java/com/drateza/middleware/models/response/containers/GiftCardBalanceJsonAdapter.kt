/*
 * Parses and writes GiftCardBalance JSON with the keys balance, statusCode, message, expiry and
 * errorType. While reading, each key seen clears one bit of mask0. If the low five bits all end up
 * cleared, every value was supplied and the public constructor is called. Otherwise the Kotlin
 * defaults constructor is found by reflection, cached, and told through the remaining set bits
 * which parameters take their declared defaults. Writing always emits all five keys.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GiftCardBalanceJsonAdapter(
	moshi: Moshi
) : JsonAdapter<GiftCardBalance>() {
	private val options: JsonReader.Options = JsonReader.Options.of("balance", "statusCode",
			"message", "expiry", "errorType")

	private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
			emptySet(), "balance")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "statusCode")

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "errorType")

	/**
	 * Volatile so a constructor looked up on one thread is seen by others; a race only repeats the
	 * lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<GiftCardBalance>? = null

	override fun toString(): String = "GeneratedJsonAdapter(" + "GiftCardBalance" + ")"

	override fun fromJson(reader: JsonReader): GiftCardBalance {
		var balance: Double? = 0.0
		var statusCode: String? = null
		var message: String? = null
		var expiry: String? = null
		var errorType: Int? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					balance = doubleAdapter.fromJson(reader)
					if (balance == null) {
						// balance is a non-null Double, so an explicit JSON null is rejected here,
						// whereas a missing key falls back to the default 0.0.
						throw Util.unexpectedNull("balance", "balance", reader)
					}
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					statusCode = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					message = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				3 -> {
					expiry = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffff7.toInt()
				}
				4 -> {
					errorType = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffffef.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xffffffe0 is -1 with bits 0 to 4 cleared, reached only when all five keys appeared.
		return if (mask0 == 0xffffffe0.toInt()) {
			GiftCardBalance(
				balance = balance!!,
				statusCode = statusCode,
				message = message,
				expiry = expiry,
				errorType = errorType
			)
		} else {
			val localConstructor: Constructor<GiftCardBalance> = this.constructorRef ?:
					GiftCardBalance::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
					String::class.java, String::class.java, String::class.java,
					Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
					
			// Example: input {"balance": 3.5} leaves mask0 at 0xfffffffe, so bits 1 to 4 stay set
			// and the four nullable fields take their null defaults; the trailing null fills the
			// marker parameter.
			localConstructor.newInstance(
				balance,
				statusCode,
				message,
				expiry,
				errorType,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: GiftCardBalance?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("balance")
		doubleAdapter.toJson(writer, value_.balance)
		writer.name("statusCode")
		nullableStringAdapter.toJson(writer, value_.statusCode)
		writer.name("message")
		nullableStringAdapter.toJson(writer, value_.message)
		writer.name("expiry")
		nullableStringAdapter.toJson(writer, value_.expiry)
		writer.name("errorType")
		nullableIntAdapter.toJson(writer, value_.errorType)
		writer.endObject()
	}
}
