/*
 * Converts between JSON objects and ProductList for Moshi. fromJson reads "products" and "title"
 * in any order, skips other keys, and clears one mask bit for each key it sees. If both keys
 * appeared it calls the constructor directly. Otherwise it passes the mask to a synthetic Kotlin
 * defaults constructor, found by reflection and cached, so absent parameters take their declared
 * defaults. toJson always writes both keys.
 */
package com.drateza.middleware.models.response.containers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.drateza.middleware.models.domain.ProductItem
import java.lang.reflect.Constructor

class ProductListJsonAdapter(
              moshi: Moshi
      ) : JsonAdapter<ProductList>() {
              /**
               * Indices 0 and 1 here must match the when branches and the mask bits those branches
               * clear.
               */
              private val options: JsonReader.Options =
                JsonReader.Options.of("products", "title")

                /**
                 * The list type is built with Types.newParameterizedType so that Moshi resolves a
                 * list adapter using the ProductItem element adapter.
                 */
                private val nullableListOfProductItemAdapter:
                    JsonAdapter<List<ProductItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          ProductItem::class.java), emptySet(), "products")
                private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

                override fun toString(): String = "GeneratedJsonAdapter(${"ProductList"})"

                @Volatile
                private var constructorRef: Constructor<ProductList>? = null

                @Suppress("UNCHECKED_CAST")
                override fun fromJson(reader: JsonReader): ProductList {
                  var products: List<ProductItem>? = null
                  var title: String? = null
                  // Bit 0 tracks products and bit 1 tracks title, and a bit still set means that
                  // key was not read; a key with an explicit null still clears its bit.
                  var mask = -1
                  reader.beginObject()
                  while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                      0 -> {
                        products = nullableListOfProductItemAdapter.fromJson(reader)
                        mask = mask and 0xfffffffe.toInt()
                      }
                      1 -> {
                        title = nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xfffffffd.toInt()
                      }
                      -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                      }
                    }
                  }
                  reader.endObject()
                  // Example: reading both keys gives -1 & 0xfffffffe & 0xfffffffd = 0xfffffffc;
                  // with only title the mask is 0xfffffffd, so the reflective path runs and
                  // products takes its default.
                  return if (mask == 0xfffffffc.toInt()) {
                    // All parameters with defaults are set, invoke the constructor directly
                    ProductList(
                            products = products,
                            title = title
                    )
                  } else {
                    // Reflectively invoke the synthetic defaults constructor
                    val localConstructor: Constructor<ProductList> = this.constructorRef ?:
                        ProductList::class.java.getDeclaredConstructor(List::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                        // The arguments follow the declared parameter types: both values, then the
                        // mask as the int bitmask and null for the marker; a value whose bit is
                        // set is ignored in favor of that parameter's default.
                        localConstructor.newInstance(
                              products,
                              title,
                              mask,
                              null
                              )
                  }
                }

                override fun toJson(writer: JsonWriter, value_: ProductList?) {
                  // A null top-level value is rejected; wrapping the adapter with nullSafe()
                  // handles it.
                  if (value_ == null) {
                    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                  }
                  writer.beginObject()
                  writer.name("products")
                  nullableListOfProductItemAdapter.toJson(writer, value_.products)
                  writer.name("title")
                  nullableStringAdapter.toJson(writer, value_.title)
                  writer.endObject()
                }
              }
