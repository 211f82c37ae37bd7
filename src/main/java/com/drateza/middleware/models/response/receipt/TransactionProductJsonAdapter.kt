/*
 * Converts TransactionProduct to and from JSON objects with Moshi. fromJson walks the object's
 * keys and matches each against a fixed name table. It hands each value to a per-type nullable
 * adapter and clears one bit of a presence mask for every key found. The mask then decides between
 * the plain constructor and Kotlin's default-argument constructor; the latter is looked up once by
 * reflection and cached. toJson writes every property under the same names and in the same order.
 */
package com.drateza.middleware.models.response.receipt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class TransactionProductJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionProduct>() {
	
	/**
	 * The position of a name in this list is the number selectName returns. The when branches and
	 * mask bits in fromJson follow that position: index n clears bit 1 shl n.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of(
			"description",
			"unitPrice",
			"quantity",
			"total",
			"barcode",
			"productId",
			"productImageURL",
			"secondaryImageURL",
			"soldOnline",
			"isReturnedItem",
			"returnedQuantity",
			"multiBuy"
		)
	
	/**
	 * One adapter per value type is shared by every property of that type; this one serves all
	 * five String properties.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "description")
	
	/**
	 * javaObjectType requests the boxed Double, so a JSON null is read as null instead of being
	 * rejected as a primitive.
	 */
	private val nullableDoubleAdapter: JsonAdapter<Double?> =
		moshi.adapter(Double::class.javaObjectType, emptySet(), "unitPrice")
	
	private val nullableIntAdapter: JsonAdapter<Int?> =
		moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")
	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
		moshi.adapter(Boolean::class.javaObjectType, emptySet(), "soldOnline")
	
	/**
	 * newParameterizedType builds the ArrayList<MultiBuyItem> type so that Moshi resolves an
	 * adapter for the list's elements.
	 */
	private val nullableArrayListOfMultiBuyItemAdapter: JsonAdapter<ArrayList<MultiBuyItem>?> =
		moshi.adapter(
			Types.newParameterizedType(ArrayList::class.java, MultiBuyItem::class.java),
			emptySet(),
			"multiBuy"
		)
	
	@Volatile
	private var constructorRef: Constructor<TransactionProduct>? = null
	
	override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(").append("TransactionProduct").append(')')
	}
	
	override fun fromJson(reader: JsonReader): TransactionProduct {
		// Starting at -1 sets all 32 bits. A bit still set after parsing means that property's key
		// never appeared.
		var mask0 = -1
		
		var description: String? = null
		var unitPrice: Double? = null
		var quantity: Int? = null
		var total: Double? = null
		var barcode: String? = null
		var productId: String? = null
		var productImageURL: String? = null
		var secondaryImageURL: String? = null
		var soldOnline: Boolean? = null
		var isReturnedItem: Boolean? = null
		var returnedQuantity: Int? = null
		var multiBuy: ArrayList<MultiBuyItem>? = null
		
		reader.run {
			beginObject()
			while (hasNext()) {
				// selectName returns the option index for a known key and -1 for any other key.
				when (selectName(options)) {
					0 -> {
						description = nullableStringAdapter.fromJson(this)
						// A key whose value is JSON null still clears its bit. Because every
						// default is null, an explicit null and a missing key give the same
						// result.
						mask0 = mask0 and 0x00000001.inv()
					}
					1 -> {
						unitPrice = nullableDoubleAdapter.fromJson(this)
						mask0 = mask0 and 0x00000002.inv()
					}
					2 -> {
						quantity = nullableIntAdapter.fromJson(this)
						mask0 = mask0 and 0x00000004.inv()
					}
					3 -> {
						total = nullableDoubleAdapter.fromJson(this)
						mask0 = mask0 and 0x00000008.inv()
					}
					4 -> {
						barcode = nullableStringAdapter.fromJson(this)
						mask0 = mask0 and 0x00000010.inv()
					}
					5 -> {
						productId = nullableStringAdapter.fromJson(this)
						mask0 = mask0 and 0x00000020.inv()
					}
					6 -> {
						productImageURL = nullableStringAdapter.fromJson(this)
						mask0 = mask0 and 0x00000040.inv()
					}
					7 -> {
						secondaryImageURL = nullableStringAdapter.fromJson(this)
						mask0 = mask0 and 0x00000080.inv()
					}
					8 -> {
						soldOnline = nullableBooleanAdapter.fromJson(this)
						mask0 = mask0 and 0x00000100.inv()
					}
					9 -> {
						isReturnedItem = nullableBooleanAdapter.fromJson(this)
						mask0 = mask0 and 0x00000200.inv()
					}
					10 -> {
						returnedQuantity = nullableIntAdapter.fromJson(this)
						mask0 = mask0 and 0x00000400.inv()
					}
					11 -> {
						multiBuy = nullableArrayListOfMultiBuyItemAdapter.fromJson(this)
						mask0 = mask0 and 0x00000800.inv()
					}
					-1 -> {
						// Unknown name, skip it.
						skipName()
						// An unknown key and its value, including any nested object, are skipped
						// so that extra keys don't fail the parse.
						skipValue()
					}
				}
			}
			endObject()
		}
		// When all twelve keys are present, bits 0 to 11 are cleared and the mask is 0xfffff000,
		// so the plain constructor is used. Example: a body with only description and total clears
		// bits 0 and 3, giving 0xfffffff6, and goes down the reflective path.
		if (mask0 == 0xfffff000.toInt()) {
			return TransactionProduct(
				description = description,
				unitPrice = unitPrice,
				quantity = quantity,
				total = total,
				barcode = barcode,
				productId = productId,
				productImageURL = productImageURL,
				secondaryImageURL = secondaryImageURL,
				soldOnline = soldOnline,
				isReturnedItem = isReturnedItem,
				returnedQuantity = returnedQuantity,
				multiBuy = multiBuy
			)
		} else {
			val localConstructorRef = constructorRef
			// The parameter list matches Kotlin's default-argument constructor: the twelve
			// properties in order, an int mask, and a marker parameter. These types must change
			// together with the data class's property list.
			val constructor: Constructor<TransactionProduct> =
				localConstructorRef
					?: TransactionProduct::class.java.getDeclaredConstructor(
						String::class.java,
						Double::class.javaObjectType,
						Int::class.javaObjectType,
						Double::class.javaObjectType,
						String::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						Boolean::class.javaObjectType,
						Boolean::class.javaObjectType,
						Int::class.javaObjectType,
						ArrayList::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER
					)
						.also { constructorRef = it }
			// For each set bit in mask0, this constructor ignores the passed value and uses the
			// property's default instead.
			return constructor.newInstance(
				description,
				unitPrice,
				quantity,
				total,
				barcode,
				productId,
				productImageURL,
				secondaryImageURL,
				soldOnline,
				isReturnedItem,
				returnedQuantity,
				multiBuy,
				mask0,
				null
			)
		}
	}
	
	override fun toJson(writer: JsonWriter, value_: TransactionProduct?) {
		// Only non-null values are accepted. Callers that need to write null are told to wrap the
		// adapter with nullSafe().
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		
		writer.run {
			beginObject()
			name("description")
			// A null property is passed to its adapter, which writes a JSON null. Whether that
			// name and null then appear in the output depends on the writer's serializeNulls
			// setting.
			nullableStringAdapter.toJson(this, value_.description)
			name("unitPrice")
			nullableDoubleAdapter.toJson(this, value_.unitPrice)
			name("quantity")
			nullableIntAdapter.toJson(this, value_.quantity)
			name("total")
			nullableDoubleAdapter.toJson(this, value_.total)
			name("barcode")
			nullableStringAdapter.toJson(this, value_.barcode)
			name("productId")
			nullableStringAdapter.toJson(this, value_.productId)
			name("productImageURL")
			nullableStringAdapter.toJson(this, value_.productImageURL)
			name("secondaryImageURL")
			nullableStringAdapter.toJson(this, value_.secondaryImageURL)
			name("soldOnline")
			nullableBooleanAdapter.toJson(this, value_.soldOnline)
			name("isReturnedItem")
			nullableBooleanAdapter.toJson(this, value_.isReturnedItem)
			name("returnedQuantity")
			nullableIntAdapter.toJson(this, value_.returnedQuantity)
			name("multiBuy")
			// Each MultiBuyItem is written by the adapter Moshi resolved for that element type.
			nullableArrayListOfMultiBuyItemAdapter.toJson(this, value_.multiBuy)
			endObject()
		}
	}
}
