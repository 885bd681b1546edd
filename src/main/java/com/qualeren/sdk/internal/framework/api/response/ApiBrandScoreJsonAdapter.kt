/*
 * Turns a JSON object of six numbers into ApiBrandScore and back, so that absent keys fall back to
 * the Kotlin defaults declared on ApiBrandScore. fromJson records which keys it has seen in a bit
 * mask. When all six arrive it calls the ordinary constructor. Otherwise it calls Kotlin's
 * default-arguments constructor through reflection and passes the mask, so each missing property
 * gets its default. That constructor is looked up once and kept in constructorCache.
 */
package com.qualeren.sdk.internal.framework.api.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiBrandScoreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiBrandScore>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "description",
        "root_domain",
        "search_terms",
        "hashtags",
        "keywords",
    )

    /**
     * This is a primitive double adapter, so a JSON null for any of the six keys fails the read
     * instead of falling back to a default.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "title")

    /**
     * Volatile, so a constructor cached by one thread is visible to others. Two threads racing on
     * the first partial read may each look it up.
     */
    @Volatile
    private var constructorCache: Constructor<ApiBrandScore>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ApiBrandScore)"

    override fun fromJson(reader: JsonReader): ApiBrandScore {
        reader.beginObject()
        // Bit i stands for the i-th key in options. The value -1 has every bit set, and reading a
        // key clears its bit. Kotlin's default-arguments constructor uses the default for each
        // parameter whose bit is still set.
        var mask0 = -1
        var title = 0.0
        var description = 0.0
        var rootDomain = 0.0
        var searchTerms = 0.0
        var hashtags = 0.0
        var keywords = 0.0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    description = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    rootDomain = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rootDomain", "root_domain", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    searchTerms = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchTerms", "search_terms", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    hashtags = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashtags", "hashtags", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    keywords = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keywords", "keywords", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six fields were read, so no default values are needed.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            return ApiBrandScore(
                title = title,
                description = description,
                rootDomain = rootDomain,
                searchTerms = searchTerms,
                hashtags = hashtags,
                keywords = keywords,
            )
        } else {
            // The parameter list must mirror the six Doubles, then the Int mask, then the marker,
            // so adding a property to ApiBrandScore changes this signature. Example: JSON with
            // only title 12 and root_domain 20 leaves mask0 at 0xFFFFFFFA, with bits 1, 3, 4 and 5
            // still set. That gives description, search_terms, hashtags and keywords the values
            // 1.0, 5.0, 1.0 and 1.0, while title is 12 and rootDomain is 20.
            val localConstructor: Constructor<ApiBrandScore> = this.constructorCache ?: ApiBrandScore::class.java.getDeclaredConstructor(
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorCache = it }
            // mask0 is passed unchanged so the constructor knows which of the six values to
            // replace with defaults. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                title,
                description,
                rootDomain,
                searchTerms,
                hashtags,
                keywords,
                mask0,
                null,
            )
        }
    }

    /**
     * Always writes all six numbers, so reading this output back through fromJson takes the path
     * that uses every field.
     */
    override fun toJson(writer: JsonWriter, value_: ApiBrandScore?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        doubleAdapter.toJson(writer, value_.title)
        writer.name("description")
        doubleAdapter.toJson(writer, value_.description)
        writer.name("root_domain")
        doubleAdapter.toJson(writer, value_.rootDomain)
        writer.name("search_terms")
        doubleAdapter.toJson(writer, value_.searchTerms)
        writer.name("hashtags")
        doubleAdapter.toJson(writer, value_.hashtags)
        writer.name("keywords")
        doubleAdapter.toJson(writer, value_.keywords)
        writer.endObject()
    }
}
