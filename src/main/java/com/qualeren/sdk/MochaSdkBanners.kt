package com.qualeren.sdk

import androidx.annotation.Keep
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.repository.banners.BannerRepository
import com.qualeren.sdk.internal.requireBackgroundThread
import javax.inject.Inject

/**
 * The entry point for accessing the Banner API.
 */
@Keep
class MochaSdkBanners private constructor() {

    companion object {

        /**
         * Create an instance of [MochaSdkBanners].
         */
        fun createBanners(): MochaSdkBanners {
            return MochaSdkBanners()
        }
    }

    /**
     * Left unset until injectBanners in init runs, so reading it before construction finishes
     * throws UninitializedPropertyAccessException.
     */
    @Inject internal lateinit var bannersRepository: BannerRepository

    init {
        // Fills bannersRepository; constructing an instance requires SdkComponents.instance to be
        // ready already.
        SdkComponents.repositoryComponent.injectBanners(this)
    }

    /**
     * Retrieve all banners.
     *
     * NOTE: This method must be called on a background thread.
     */
    fun getAllBanners(): List<Banner> {
        // Checked before the repository call, so a main-thread call fails before any work is done.
        requireBackgroundThread()
        return bannersRepository.getBanners()
    }

    /**
     * Retrieve a single [Banner] for the specified [uid].
     *
     * NOTE: This method must be called on a background thread.
     */
    fun getBanner(uid: String): Banner? {
        requireBackgroundThread()
        return bannersRepository.getBanner(uid)
    }
}
