/*
 * Reads and writes the nested creatives object of a brand, which has four optional fields: three
 * strings under favicon, logo and logosqr and a string array under icons. fromJson fills whichever
 * keys appear and skips the rest. toJson writes all four back under the same keys.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiBrand_CreativesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiBrand.Creatives>() {
    /**
     * Indices 0 to 3 match the when branches in fromJson. logosqr is the wire name for logoSquare,
     * and favicon is the wire name for favIcon.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "favicon",
        "logo",
        "logosqr",
        "icons",
    )

    /**
     * A single nullable String adapter is shared by favicon, logo and logosqr.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "favIcon")

    private val stringArrayAdapter: JsonAdapter<Array<String>?> =
        moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "icons")

    override fun toString(): String = "GeneratedJsonAdapter(${"ApiBrand.Creatives"})"

    /**
     * An empty object {} gives a Creatives with every property null, and a repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): ApiBrand.Creatives {
        reader.beginObject()
        var favIcon: String? = null
        var logo: String? = null
        var logoSquare: String? = null
        var icons: Array<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    favIcon = stringAdapter.fromJson(reader)
                }

                1 -> {
                    logo = stringAdapter.fromJson(reader)
                }

                2 -> {
                    logoSquare = stringAdapter.fromJson(reader)
                }

                3 -> {
                    icons = stringArrayAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiBrand.Creatives(
            favIcon = favIcon,
            logo = logo,
            logoSquare = logoSquare,
            icons = icons,
        )
    }

    /**
     * Throws for a null value instead of writing JSON null. Keys are written in the same order as
     * options.
     */
    override fun toJson(writer: JsonWriter, value_: ApiBrand.Creatives?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favicon")
        stringAdapter.toJson(writer, value_.favIcon)
        writer.name("logo")
        stringAdapter.toJson(writer, value_.logo)
        writer.name("logosqr")
        stringAdapter.toJson(writer, value_.logoSquare)
        writer.name("icons")
        stringArrayAdapter.toJson(writer, value_.icons)
        writer.endObject()
    }
}
