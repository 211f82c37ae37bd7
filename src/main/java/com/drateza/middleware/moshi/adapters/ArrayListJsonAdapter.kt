/*
 * Supplies a Moshi factory that reads and writes java.util.ArrayList types as JSON arrays. Each
 * element is delegated to the adapter Moshi resolves for the list's element type. The factory
 * accepts only unannotated ArrayList types and wraps the adapter in nullSafe, which handles a JSON
 * null or a null list before fromJson or toJson run. Instances come only from newArrayListAdapter,
 * whose anonymous subclass makes each decoded collection a fresh ArrayList.
 */
package com.drateza.middleware.moshi.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.lang.reflect.Type

abstract class ArrayListJsonAdapter private constructor(
    private val elementAdapter: JsonAdapter<Any>
) :
    JsonAdapter<Collection<Any?>>() {
    companion object {
        // Handles only unannotated ArrayList types
        val FACTORY: Factory =
            Factory factory@{ type, annotations, moshi ->
                val rawType = Types.getRawType(type)
                if (annotations.isNotEmpty()) {
                    return@factory null
                } else if (rawType == ArrayList::class.java) {
                    // Because of nullSafe, a null collection never reaches toJson, which is why
                    // toJson can use !! on it.
                    return@factory newArrayListAdapter(type, moshi).nullSafe()
                } else {
                    return@factory null
                }
            }

        private fun newArrayListAdapter(type: Type, moshi: Moshi): JsonAdapter<Collection<Any?>> {
            val elementAdapter: JsonAdapter<Any> =
                moshi.adapter(Types.collectionElementType(type, Collection::class.java))
            return object :
                ArrayListJsonAdapter(elementAdapter) {
                override fun newCollection(): MutableCollection<Any> {
                    return ArrayList()
                }
            }
        }
    }

    abstract fun newCollection(): MutableCollection<Any>

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Collection<Any?>? {
        @Suppress("UNCHECKED_CAST")
        val result: MutableCollection<Any?>? = newCollection() as MutableCollection<Any?>
        reader.beginArray()

        while (reader.hasNext()) {
            // A null element is kept as null in the decoded collection.
            result?.add(elementAdapter.fromJson(reader))
        }

        reader.endArray()
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, collection: Collection<Any?>?) {
        writer.beginArray()
        for (element: Any? in collection!!) {
            elementAdapter.toJson(writer, element)
        }
        writer.endArray()
    }

    override fun toString(): String {
        // Only elementAdapter is interpolated here; ".collection()" is literal text appended after
        // its description.
        return "$elementAdapter.collection()"
    }
}
