package com.qualeren.sdk.internal.repository.banners

import com.qualeren.sdk.Banner
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import javax.inject.Inject
import com.squareup.moshi.Moshi

/**
 * Repository of the banners stored in the database.
 */
internal class BannerRepository {
    @Inject internal lateinit var proxy: DatabaseProvider2
    @Inject internal lateinit var moshi: Moshi

    init {
        SdkComponents.instance.frameworkComponent.inject(this)
    }

    /**
     * Retrieve the current list of banners from the repository.
     */
    internal fun getBanners(): List<Banner> {
        val banners = mutableListOf<Banner>()

        // Rows for which toBanner returns null are skipped, so the list can be shorter than the
        // table, or empty.
        proxy.database.bannerDao().getAll().forEach {
            it.toBanner(moshi)?.let { banner -> banners.add(banner) }
        }

        return banners
    }

    /**
     * Retrieve a single banner from the repository.
     */
    internal fun getBanner(uid: String): Banner? {
        // Null both when no row has this uid and when the stored row does not convert.
        return proxy.database.bannerDao().findByKey(uid)?.toBanner(moshi)
    }
}
