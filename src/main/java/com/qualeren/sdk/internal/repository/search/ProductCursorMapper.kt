package com.qualeren.sdk.internal.repository.search

import android.database.Cursor
import com.qualeren.sdk.Product
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.internal.framework.links.LinkFactory
import javax.inject.Inject

class ProductCursorMapper : FtsSearcher<Product, BrandColumns>(TAG) {
  @Inject
  lateinit var dataStore: ClientConfigRepository

  @Inject
  lateinit var linkFactory: LinkFactory

  /**
   * Injection has to finish before any row is mapped, because readProduct reads linkFactory.
   */
  init {
    SdkComponents.getFrameworkComponent().inject(this)
  }

  override fun createColumns(cursor: Cursor): BrandColumns {
    return BrandColumns(cursor)
  }

  /**
   * Ordering uses the score column read from the same row.
   */
  override fun scoreOf(data: Product): Double = score(data)

  protected fun score(data: Product): Double = data.score

  override fun mapRow(cursor: Cursor, columns: BrandColumns): Product = readProduct(cursor, columns)

  protected fun readProduct(cursor: Cursor, columns: BrandColumns): Product {
    // A null uid throws here instead of producing a product. The other columns may be null.
    return Product(
        productUid = cursor.getString(columns.uidColumn)!!,
        score = cursor.getDouble(columns.scoreColumn),
        productName = cursor.getString(columns.nameColumn),
        shortProductName = cursor.getString(columns.shortNameColumn),
        sector = cursor.getString(columns.sectorColumn),
        productPrice = cursor.getString(columns.priceColumn),
        affiliateLink = linkFactory.createLink(cursor.getString(columns.linkColumn)),
        productOfferPriceTrail = cursor.getString(columns.offerLabelColumn),
        0,
        brandUid = cursor.getString(columns.rootDomainColumn),
        brandName = cursor.getString(columns.siteColumn),
        productImage = cursor.getString(columns.thumbnailColumn),
        brandLogoImage = cursor.getString(columns.logoColumn)
    )
  }

  private companion object {
    private val TAG = ProductCursorMapper::class.java.simpleName
  }
}
