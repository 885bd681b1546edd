/*
 * Static setter that writes the advertsRepository field of a SdkBootstrap.AdvertsHolder directly,
 * with no null check.
 */
package com.qualeren.sdk.internal;

import com.qualeren.sdk.internal.repository.adverts.AdvertsRepository;

public abstract class AdvertsRepositoryBinder {
    public static void setAdvertsRepository(SdkBootstrap.AdvertsHolder instance, AdvertsRepository advertsRepository) {
        instance.advertsRepository = advertsRepository;
    }
}
