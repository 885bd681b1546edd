/*
 * Reads and writes ApiProduct with one JSON name per field. Names are matched by index against a
 * fixed option list, values collect in locals, and the product is built after the object closes.
 * toJson writes the same fourteen names in order. These names must stay equal to the @Json names
 * on ApiProduct.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiProductJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProduct>() {
    /**
     * Index order matters: selectName returns 7 for "rank", 10 for "keywords" and 12 for
     * "categories", matching the branches in fromJson.
     */
    private val options = JsonReader.Options.of("uid", "name", "shortName", "sector", "price", "link", "offer_label", "rank", "rootDomain", "site", "keywords", "creatives", "categories", "diffOperation")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "uid")
    /**
     * A boxed Integer, so a JSON null can yield null for rank.
     */
    private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "rank")
    /**
     * Shared by keywords and categories, both JSON arrays of strings.
     */
    private val nullableArrayOfStringAdapter = moshi.adapter<Array<String>?>(Types.arrayOf(String::class.java), emptySet(), "keywords")
    /**
     * The nested creatives object is delegated to whatever adapter Moshi provides for
     * ApiProduct.Creatives.
     */
    private val creativesAdapter = moshi.adapter<ApiProduct.Creatives?>(ApiProduct.Creatives::class.java, emptySet(), "creatives")

    /**
     * Every field is optional at this stage. Absent names stay null, repeated names keep the last
     * value, and uid is only enforced later by toEntity.
     */
    override fun fromJson(reader: JsonReader): ApiProduct {
        var uid: String? = null
        var name: String? = null
        var shortName: String? = null
        var sector: String? = null
        var price: String? = null
        var link: String? = null
        var offerLabel: String? = null
        var rank: Int? = null
        var rootDomain: String? = null
        var site: String? = null
        var keywords: Array<String>? = null
        var creatives: ApiProduct.Creatives? = null
        var categories: Array<String>? = null
        var diffOperation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uid = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> shortName = stringAdapter.fromJson(reader)
                3 -> sector = stringAdapter.fromJson(reader)
                4 -> price = stringAdapter.fromJson(reader)
                5 -> link = stringAdapter.fromJson(reader)
                6 -> offerLabel = stringAdapter.fromJson(reader)
                7 -> rank = intAdapter.fromJson(reader)
                8 -> rootDomain = stringAdapter.fromJson(reader)
                9 -> site = stringAdapter.fromJson(reader)
                10 -> keywords = nullableArrayOfStringAdapter.fromJson(reader)
                11 -> creatives = creativesAdapter.fromJson(reader)
                12 -> categories = nullableArrayOfStringAdapter.fromJson(reader)
                13 -> diffOperation = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the unknown value whole, nested structures included, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiProduct(
            uid = uid,
            name = name,
            shortName = shortName,
            sector = sector,
            price = price,
            link = link,
            offerLabel = offerLabel,
            rank = rank,
            rootDomain = rootDomain,
            site = site,
            keywords = keywords,
            creatives = creatives,
            categories = categories,
            diffOperation = diffOperation
        )
    }

    /**
     * Refuses a null product with an exception instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen fields are written. Null ones appear or not according to the writer's
        // serializeNulls setting, and creatives is written as a nested object when present.
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("shortName")
        stringAdapter.toJson(writer, value_.shortName)
        writer.name("sector")
        stringAdapter.toJson(writer, value_.sector)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("offer_label")
        stringAdapter.toJson(writer, value_.offerLabel)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("rootDomain")
        stringAdapter.toJson(writer, value_.rootDomain)
        writer.name("site")
        stringAdapter.toJson(writer, value_.site)
        writer.name("keywords")
        nullableArrayOfStringAdapter.toJson(writer, value_.keywords)
        writer.name("creatives")
        creativesAdapter.toJson(writer, value_.creatives)
        writer.name("categories")
        nullableArrayOfStringAdapter.toJson(writer, value_.categories)
        writer.name("diffOperation")
        stringAdapter.toJson(writer, value_.diffOperation)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiProduct)"
    }
}
