/*
 * Dagger factory that builds a MochaGifsSdk from four providers. get reads each provider again on
 * every call and returns a new SDK each time, so any caching must come from the caller;
 * DaggerMochaGifsSdkComponent wraps it in DoubleCheck for that. newMochaGifsSdk holds the
 * construction, so code that already has concrete values can skip the providers.
 */
package com.qualeren.sdk.gifs;

import com.qualeren.sdk.gifs.internal.LocaleInfo;
import com.qualeren.sdk.gifs.internal.TenorApi;
import com.qualeren.sdk.gifs.internal.TenorSearchAdLoader;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MochaGifsSdkFactory implements Factory {
    private final Provider apiKey;
    private final Provider config;
    private final Provider repository;
    private final Provider tracker;

    public MochaGifsSdkFactory(Provider apiKey, Provider config, Provider repository, Provider tracker) {
        this.apiKey = apiKey;
        this.config = config;
        this.repository = repository;
        this.tracker = tracker;
    }

    public static MochaGifsSdkFactory create(Provider apiKey, Provider config, Provider repository, Provider tracker) {
        return new MochaGifsSdkFactory(apiKey, config, repository, tracker);
    }

    public static MochaGifsSdk newMochaGifsSdk(String apiKey, TenorSearchAdLoader config, TenorApi repository, LocaleInfo tracker) {
        return new MochaGifsSdk(apiKey, config, repository, tracker);
    }

    @Override
    public MochaGifsSdk get() {
        // Each provider result is cast: apiKey to String, config to TenorSearchAdLoader,
        // repository to TenorApi, tracker to LocaleInfo; a provider that supplies another type
        // throws ClassCastException here.
        return newMochaGifsSdk((String) apiKey.get(), (TenorSearchAdLoader) config.get(), (TenorApi) repository.get(), (LocaleInfo) tracker.get());
    }
}
