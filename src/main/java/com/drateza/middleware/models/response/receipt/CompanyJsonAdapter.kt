/*
 * Reads and writes Company JSON objects. Both strings go through one string adapter, and the
 * nested branch goes through Branch's adapter. While reading, fromJson records in a bit mask which
 * of the three keys appeared. If all three appeared, it calls the primary constructor. Otherwise
 * it calls the defaults-aware constructor by reflection, so omitted fields get their declared
 * defaults. That constructor is cached in constructorRef after the first lookup.
 */
package com.drateza.middleware.models.response.receipt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompanyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Company>() {
    /**
     * The index order here (0 gstNumber, 1 name, 2 branch) must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gstNumber", "name", "branch")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "gstNumber")

    private val nullableBranchAdapter: JsonAdapter<Branch?> = moshi.adapter(Branch::class.java,
            emptySet(), "branch")

    /**
     * A lazily filled cache of the reflective constructor. Volatile makes a value stored by one
     * thread visible to other threads. If two threads race here, the lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<Company>? = null

    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Company").append(')') }

    override fun fromJson(reader: JsonReader): Company {
        var gstNumber: String? = null
        var name: String? = null
        var branch: Branch? = null
        reader.beginObject()
        // All bits start set, and each is cleared once its key is read: bit 0 for gstNumber, bit 1
        // for name, bit 2 for branch. A key whose JSON value is null still clears its bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gstNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    branch = nullableBranchAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared, meaning all three keys were seen. For example,
        // reading only "name" gives -1 and not 2, which is -3, so the reflective path runs.
        if (mask0 == -8) {
            return Company(
                gstNumber = gstNumber,
                name = name,
                branch = branch
            )
        } else {
            // The lookup matches parameters for the three fields, the int mask and a trailing
            // marker type.
            val localConstructor = constructorRef ?:
                    Company::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Branch::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // Bits still set in mask0 tell the constructor which parameters to replace with
            // defaults. The final null fills the marker parameter.
            return localConstructor.newInstance(
                gstNumber,
                name,
                branch,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Company?) {
        // A null Company is rejected, so nullable use needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gstNumber")
        nullableStringAdapter.toJson(writer, value_.gstNumber)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("branch")
        nullableBranchAdapter.toJson(writer, value_.branch)
        writer.endObject()
    }
}
