/*
 * Supplies the SDK's repositories and an I/O dispatcher through plain factory methods. Each
 * repository method builds a new instance on every call, and nothing is cached here, so sharing
 * one instance must come from whoever calls these methods. Only the conversation store and the QA
 * repository take inputs, the config and the Context passed in.
 */
package com.qualeren.sdk.internal.di.module

import android.content.Context
import com.qualeren.sdk.internal.ConversationConfig
import com.qualeren.sdk.internal.repository.adverts.AdvertsRepository
import com.qualeren.sdk.internal.repository.banners.BannerRepository
import com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository
import com.qualeren.sdk.internal.repository.conversations.ConversationStore
import com.qualeren.sdk.internal.repository.ime.ImeRepository
import com.qualeren.sdk.internal.repository.keyboardthemes.KeyboardThemeRepository
import com.qualeren.sdk.internal.repository.location.LocationTracker
import com.qualeren.sdk.internal.repository.monetisation.LinkResolver
import com.qualeren.sdk.internal.repository.qa.QaRepository
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository
import com.qualeren.sdk.internal.repository.search.SearchViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class RepositoryModule {

    fun provideAdvertsRepository(): AdvertsRepository = AdvertsRepository()

    fun provideBannersRepository(): BannerRepository = BannerRepository()

    fun provideClientConfigRepository(): ClientConfigRepository = ClientConfigRepository()

    /**
     * The store is built from whatever ConversationConfig the caller supplies, so each config
     * yields its own separately configured store.
     */
    fun provideConversationsRepository(sdkConfig: ConversationConfig): ConversationStore = ConversationStore(sdkConfig)

    /**
     * Hands back the existing Dispatchers.IO dispatcher; it is the one provider here that
     * constructs nothing.
     */
    fun provideCoroutineScope(): CoroutineDispatcher = Dispatchers.IO

    fun provideImeRepository(): ImeRepository = ImeRepository()

    fun provideKeyboardThemesRepository(): KeyboardThemeRepository = KeyboardThemeRepository()

    fun provideLocationRepository(): LocationTracker = LocationTracker()

    fun provideMonetisationRepository(): LinkResolver = LinkResolver()

    /**
     * QaRepository receives exactly the Context the caller passes in.
     */
    fun provideQaRepository(context: Context): QaRepository = QaRepository(context)

    fun provideQuickLinksRepository(): QuickLinksRepository = QuickLinksRepository()

    fun provideSearchRepository(): SearchViewModel = SearchViewModel()
}
