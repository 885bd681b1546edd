/*
 * Reads and writes ApiProductScore as JSON with three numeric fields. fromJson records in a
 * bitmask which of name, root_domain and keywords it saw. When all three appeared, it builds the
 * object directly. Otherwise it calls the Kotlin defaults constructor, looked up by reflection
 * once and then cached, so absent fields take their declared defaults. toJson always writes all
 * three keys.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiProductScoreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProductScore>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "root_domain",
        "keywords",
    )

    /**
     * One Double adapter serves all three fields; it can yield null for an explicit JSON null,
     * which fromJson rejects.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "name",
    )

    /**
     * Holds the reflected defaults constructor after the first partial object; volatile so other
     * threads see it once stored.
     */
    @Volatile
    private var constructorCache: Constructor<ApiProductScore>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ApiProductScore").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiProductScore {
        // A set bit marks a property that has not been read and keeps its default
        var mask0 = -1
        // These 0.0 values are placeholders: for a field left unread its mask bit stays set, and
        // the defaults constructor ignores the placeholder and uses the declared default.
        var name: Double? = 0.0
        var rootDomain: Double? = 0.0
        var keywords: Double? = 0.0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = doubleAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    // Clearing bit 0 marks name as read; after name alone the mask goes from -1
                    // (0xFFFFFFFF) to 0xFFFFFFFE.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    rootDomain = doubleAdapter.fromJson(reader)
                    if (rootDomain == null) {
                        throw Util.unexpectedNull("rootDomain", "root_domain", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    keywords = doubleAdapter.fromJson(reader)
                    if (keywords == null) {
                        throw Util.unexpectedNull("keywords", "keywords", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // All three properties were read, so no defaults are needed
        if (mask0 == 0xFFFFFFF8.toInt()) {
            // Reached only when bits 0 to 2 are all clear; the !! cannot fail because each branch
            // already threw on null.
            return ApiProductScore(
                name = name!!,
                rootDomain = rootDomain!!,
                keywords = keywords!!,
            )
        }

        // For example, with name and keywords present but root_domain absent, the mask is
        // 0xFFFFFFFA and bit 1 is still set, so this path runs and rootDomain becomes 15.0.
        var localConstructor: Constructor<ApiProductScore>? = constructorCache
        if (localConstructor == null) {
            localConstructor = ApiProductScore::class.java.getDeclaredConstructor(
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            this.constructorCache = localConstructor
        }

        // The last two arguments are the mask, whose set low bits select defaults, and a null
        // marker that keeps this constructor distinct from the primary one.
        return localConstructor.newInstance(
            name,
            rootDomain,
            keywords,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiProductScore?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        doubleAdapter.toJson(writer, value.name)
        writer.name("root_domain")
        doubleAdapter.toJson(writer, value.rootDomain)
        writer.name("keywords")
        doubleAdapter.toJson(writer, value.keywords)
        writer.endObject()
    }
}
