/*
 * Turns rows of a full-text search cursor into Product objects for the FtsSearcher base, which is
 * typed on Product and BrandColumns. Injection in init fills the link factory before any row is
 * read. createColumns supplies the column indexes, mapRow reads one row through readProduct, and
 * scoreOf reports the score read from that same row.
 */
package com.qualeren.sdk.internal.repository.search

import android.database.Cursor
import com.qualeren.sdk.Product
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.internal.framework.links.LinkFactory
import javax.inject.Inject

internal class ProductCursorMapper : FtsSearcher<Product, BrandColumns>(TAG) {
  @Inject
  lateinit var dataStore: ClientConfigRepository

  @Inject
  lateinit var linkFactory: LinkFactory

  init {
    SdkComponents.frameworkComponent.inject(this)
  }

  override fun createColumns(cursor: Cursor): BrandColumns {
    return BrandColumns(cursor)
  }

  override fun scoreOf(data: Product): Double = score(data)

  protected fun score(data: Product): Double = data.score

  override fun mapRow(cursor: Cursor, columns: BrandColumns): Product = readProduct(cursor, columns)

  protected fun readProduct(cursor: Cursor, columns: BrandColumns): Product {
    // The uid column must hold a value, because the !! throws a NullPointerException on a null id.
    // Rank is always 0 here, and the raw link string becomes a link through linkFactory.
    return Product(
        id = cursor.getString(columns.uidColumn)!!,
        score = cursor.getDouble(columns.scoreColumn),
        name = cursor.getString(columns.nameColumn),
        shortName = cursor.getString(columns.shortNameColumn),
        sector = cursor.getString(columns.sectorColumn),
        price = cursor.getString(columns.priceColumn),
        link = linkFactory.createLink(cursor.getString(columns.linkColumn)),
        offerLabel = cursor.getString(columns.offerLabelColumn),
        rank = 0,
        rootDomain = cursor.getString(columns.rootDomainColumn),
        site = cursor.getString(columns.siteColumn),
        thumbnail = cursor.getString(columns.thumbnailColumn),
        logo = cursor.getString(columns.logoColumn)
    )
  }

  private companion object {
    private val TAG = ProductCursorMapper::class.java.simpleName
  }
}
