/*
 * Assigns a given BannerRepository to the bannersRepository field of a MochaSdkBanners instance
 * through one static setter.
 */
package com.qualeren.sdk;

import com.qualeren.sdk.internal.repository.banners.BannerRepository;

public abstract class BannersInjector {
    public static void injectBannersRepository(MochaSdkBanners mochaSdkBanners, BannerRepository bannerRepository) {
        mochaSdkBanners.bannersRepository = bannerRepository;
    }
}
