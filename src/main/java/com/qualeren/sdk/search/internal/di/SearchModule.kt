/*
 * Supplies the search feature's dependencies, some taken from SdkComponents (settings, the
 * above-keyboard advert config, consent information) and the rest built here. provideImpressions
 * creates the one object that both provideImpressionsTracker and provideSearchImpressions take as
 * input. When the same instance is passed to both, the counts the tracker records are the ones
 * read back through SearchMetrics.
 */
package com.qualeren.sdk.search.internal.di

import app.abtest.AbTestVariant
import com.qualeren.sdk.adverts.AboveKeyboardAdvert
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.qualeren.sdk.search.SearchMetrics
import com.qualeren.sdk.search.internal.impressions.DefaultMochaSearchWidgetImpressions
import com.qualeren.sdk.search.internal.impressions.ImpressionsTracker
import com.qualeren.sdk.search.internal.recents.RecentSearchStore
import com.qualeren.sdk.search.internal.recents.RecentsStore
import com.qualeren.sdk.ump.ConsentInformation
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import settings.SdkSettings
import ads2.component

/**
 * testVariant is only stored so that provideTestVariant can return it.
 */
internal class SearchModule(private val testVariant: AbTestVariant) {

    fun provideSdkSettings(): SdkSettings {
        return SdkComponents.component().sdkSettings()
    }

    fun provideAboveKeyboardAdvert(): AboveKeyboardAdvert {
        return SdkComponents
            .advertsComponent
            .sdk
            .nimbusAdAboveKbConfig
    }

    fun provideImpressions(): DefaultMochaSearchWidgetImpressions {
        return DefaultMochaSearchWidgetImpressions()
    }

    /**
     * Returns the main-thread dispatcher, not a scope.
     */
    fun provideCoroutineScope(): CoroutineDispatcher = Dispatchers.Main

    fun provideImpressionsTracker(searchImpressions: DefaultMochaSearchWidgetImpressions): ImpressionsTracker {
        return ImpressionsTracker(searchImpressions)
    }

    fun provideSearchImpressions(searchImpressions: DefaultMochaSearchWidgetImpressions): SearchMetrics {
        // Returns the same instance it was given, typed as SearchMetrics, so readers see the
        // counts written by the tracker.
        return searchImpressions
    }

    fun provideRecentSearches(moshi: Moshi, preferences: PreferenceStore): RecentSearchStore {
        // This store gets its own dispatcher, Dispatchers.IO, not the one from provideCoroutineScope.
        return RecentsStore(moshi, preferences, dispatcher = Dispatchers.IO)
    }

    /**
     * Returns the variant passed to the constructor, unchanged.
     */
    fun provideTestVariant(): AbTestVariant = testVariant

    fun provideUmpManager(): ConsentInformation {
        return SdkComponents.umpComponent.consentManager().consentInformation
    }
}
