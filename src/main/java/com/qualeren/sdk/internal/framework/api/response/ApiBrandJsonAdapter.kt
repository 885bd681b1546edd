/*
 * Reads and writes the ApiBrand JSON object with Moshi's streaming API, using one adapter per kind
 * of value: String, the nested Creatives, boxed Int, boxed Boolean and String arrays. fromJson
 * scans keys in any order, sends each through options to the adapter for its type, and builds
 * ApiBrand only after the closing brace. toJson emits all eighteen keys in the order of options.
 * Nothing is required at this stage, so a missing key gives a null property; required values are
 * checked later, in ApiBrand.toBrandEntity.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiBrandJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiBrand>() {
    /**
     * A key's position is the index selectName returns, and the when in fromJson matches on it: 0
     * is uid, 8 is rank and 17 is diffOperation. Most keys equal their property names, but
     * search_terms maps to searchTerms.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uid",
        "type",
        "title",
        "shortName",
        "link",
        "offerLabel",
        "description",
        "creatives",
        "rank",
        "site",
        "rootDomain",
        "search_terms",
        "hashtags",
        "keywords",
        "searchUrl",
        "recommendable",
        "categories",
        "diffOperation",
    )

    /**
     * Shared by all eleven plain-string properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uid")

    /**
     * The nested creatives object is read and written by the adapter Moshi resolves for
     * ApiBrand.Creatives.
     */
    private val creativesAdapter: JsonAdapter<ApiBrand.Creatives?> =
        moshi.adapter(ApiBrand.Creatives::class.java, emptySet(), "creatives")

    /**
     * The boxed Int keeps a null or absent rank as null here. rank becomes mandatory only in
     * toBrandEntity.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rank")

    /**
     * Types.arrayOf builds the Array<String> type, which search_terms, hashtags, keywords and
     * categories all share.
     */
    private val stringArrayAdapter: JsonAdapter<Array<String>?> =
        moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "searchTerms")

    /**
     * The boxed Boolean keeps a missing recommendable as null, separate from false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "recommendable")

    override fun toString(): String = "GeneratedJsonAdapter(${"ApiBrand"})"

    /**
     * Locals start null and are filled as keys arrive, so the order of keys in the JSON does not
     * matter and a repeated key keeps its last value. Example: {"rank":3,"uid":"x","foo":{}} ends
     * with rank 3 and uid "x", skips foo along with its whole object, and leaves the other sixteen
     * properties null.
     */
    override fun fromJson(reader: JsonReader): ApiBrand {
        reader.beginObject()
        var uid: String? = null
        var type: String? = null
        var title: String? = null
        var shortName: String? = null
        var link: String? = null
        var offerLabel: String? = null
        var description: String? = null
        var creatives: ApiBrand.Creatives? = null
        var rank: Int? = null
        var site: String? = null
        var rootDomain: String? = null
        var searchTerms: Array<String>? = null
        var hashtags: Array<String>? = null
        var keywords: Array<String>? = null
        var searchUrl: String? = null
        var recommendable: Boolean? = null
        var categories: Array<String>? = null
        var diffOperation: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uid = stringAdapter.fromJson(reader)
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                }

                3 -> {
                    shortName = stringAdapter.fromJson(reader)
                }

                4 -> {
                    link = stringAdapter.fromJson(reader)
                }

                5 -> {
                    offerLabel = stringAdapter.fromJson(reader)
                }

                6 -> {
                    description = stringAdapter.fromJson(reader)
                }

                7 -> {
                    // The nested adapter reads the whole creatives object and leaves the reader at
                    // the next key of the brand.
                    creatives = creativesAdapter.fromJson(reader)
                }

                8 -> {
                    rank = integerAdapter.fromJson(reader)
                }

                9 -> {
                    site = stringAdapter.fromJson(reader)
                }

                10 -> {
                    rootDomain = stringAdapter.fromJson(reader)
                }

                11 -> {
                    searchTerms = stringArrayAdapter.fromJson(reader)
                }

                12 -> {
                    hashtags = stringArrayAdapter.fromJson(reader)
                }

                13 -> {
                    keywords = stringArrayAdapter.fromJson(reader)
                }

                14 -> {
                    searchUrl = stringAdapter.fromJson(reader)
                }

                15 -> {
                    recommendable = booleanAdapter.fromJson(reader)
                }

                16 -> {
                    categories = stringArrayAdapter.fromJson(reader)
                }

                17 -> {
                    diffOperation = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the brand's closing brace, so the reader ends after this object.
        reader.endObject()
        return ApiBrand(
            uid = uid,
            type = type,
            title = title,
            shortName = shortName,
            link = link,
            offerLabel = offerLabel,
            description = description,
            creatives = creatives,
            rank = rank,
            site = site,
            rootDomain = rootDomain,
            searchTerms = searchTerms,
            hashtags = hashtags,
            keywords = keywords,
            searchUrl = searchUrl,
            recommendable = recommendable,
            categories = categories,
            diffOperation = diffOperation,
        )
    }

    /**
     * Rejects a null brand outright. Arrays and creatives go through their own adapters, and the
     * writer's serializeNulls setting decides whether null properties appear.
     */
    override fun toJson(writer: JsonWriter, value_: ApiBrand?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("shortName")
        stringAdapter.toJson(writer, value_.shortName)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("offerLabel")
        stringAdapter.toJson(writer, value_.offerLabel)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("creatives")
        creativesAdapter.toJson(writer, value_.creatives)
        writer.name("rank")
        integerAdapter.toJson(writer, value_.rank)
        writer.name("site")
        stringAdapter.toJson(writer, value_.site)
        writer.name("rootDomain")
        stringAdapter.toJson(writer, value_.rootDomain)
        // Written with the underscore, the same key fromJson accepts.
        writer.name("search_terms")
        stringArrayAdapter.toJson(writer, value_.searchTerms)
        writer.name("hashtags")
        stringArrayAdapter.toJson(writer, value_.hashtags)
        writer.name("keywords")
        stringArrayAdapter.toJson(writer, value_.keywords)
        writer.name("searchUrl")
        stringAdapter.toJson(writer, value_.searchUrl)
        writer.name("recommendable")
        booleanAdapter.toJson(writer, value_.recommendable)
        writer.name("categories")
        stringArrayAdapter.toJson(writer, value_.categories)
        writer.name("diffOperation")
        stringAdapter.toJson(writer, value_.diffOperation)
        writer.endObject()
    }
}
