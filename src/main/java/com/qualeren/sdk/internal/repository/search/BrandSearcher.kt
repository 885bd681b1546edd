/*
 * Turns rows of a full-text search cursor into Brand objects for the generic FtsSearcher pipeline.
 * The base class calls createColumns once per result set, then mapRow for each row, which
 * delegates to readBrand. scoreOf exposes each brand's stored score, which the base class logs.
 * readBrand uses linkFactory, so the injection in init must have assigned it before any query
 * runs.
 */
package com.qualeren.sdk.internal.repository.search

import android.database.Cursor
import com.qualeren.sdk.Brand
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.SdkUtils2
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.internal.framework.database.StringListConverter
import com.qualeren.sdk.internal.framework.links.LinkFactory

internal class BrandSearcher : FtsSearcher<Brand, SearchCursorColumns>(TAG) {
    init {
        SdkComponents.instance.frameworkComponent.inject(this)
    }

    lateinit var clientConfigLoader: ClientConfigRepository
    lateinit var linkFactory: LinkFactory

    /**
     * Builds the term list from the thumbnail value, then each comma-separated icon, passing each
     * through withThumbnailParams and dropping null results. For thumbnail "t" and icons "a,b" the
     * list holds up to three entries in the order t, a, b. A NULL icons column adds none.
     */
    private fun readTerms(cursor: Cursor, columns: SearchCursorColumns): List<String> {
        val terms = mutableListOf<String>()
        SdkUtils2.withThumbnailParams(cursor.getString(columns.thumbnailColumn))?.let { terms.add(it) }
        cursor.getString(columns.iconsColumn)?.let { icons ->
            for (icon in icons.split(",")) {
                SdkUtils2.withThumbnailParams(icon)?.let { terms.add(it) }
            }
        }
        return terms
    }

    public override fun scoreOf(row: Brand): Double = brandScore(row)

    public override fun mapRow(cursor: Cursor, columns: SearchCursorColumns): Brand {
        return readBrand(cursor, columns)
    }

    override fun createColumns(cursor: Cursor): SearchCursorColumns = SearchCursorColumns(cursor)

    protected open fun brandScore(data: Brand): Double {
        return data.score
    }

    protected open fun readBrand(cursor: Cursor, columns: SearchCursorColumns): Brand {
        val brandUid: String = cursor.getString(columns.uidColumn)
        val brandScore = cursor.getDouble(columns.scoreColumn)
        val name = cursor.getString(columns.titleColumn)
        val shortName = cursor.getString(columns.shortNameColumn)
        val link = linkFactory.createLink(cursor.getString(columns.linkColumn))
        val logo = cursor.getString(columns.offerLabelColumn)
        val terms = readTerms(cursor, columns)
        val rank = cursor.getInt(columns.mochaRankColumn)
        val site = cursor.getString(columns.siteColumn)
        val thumbnail = cursor.getString(columns.searchUrlColumn)
        // Keywords stay null when the converter returns null for the column's value.
        val keywords = StringListConverter.splitCommaSeparated(cursor.getString(columns.keywordsColumn))?.toList()
        return Brand(brandUid,
            "web",
            brandScore,
            name,
            shortName,
            link,
            logo,
            terms,
            rank,
            site,
            thumbnail,
            keywords)
    }

    private companion object {
        private val TAG = BrandSearcher::class.java.simpleName
        const val DEFAULT_RESULTS_LIMIT = 8
    }
}
