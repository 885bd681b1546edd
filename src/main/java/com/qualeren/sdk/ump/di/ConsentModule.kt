/*
 * Exposes UmpConsentManager under the ConsentForm, ConsentInformation and ConsentInfoUpdater
 * interfaces and wraps those views in a ConsentManager. Whether the three bindings share one
 * instance depends on how UmpConsentManager itself is provided to the graph.
 */
package com.qualeren.sdk.ump.di

import com.qualeren.sdk.ump.ConsentForm
import com.qualeren.sdk.ump.ConsentInfoUpdater
import com.qualeren.sdk.ump.ConsentInformation
import com.qualeren.sdk.ump.ConsentManager
import com.qualeren.sdk.ump.internal.UmpConsentManager
import dagger.Module
import dagger.Provides

@Module
internal object ConsentModule {
    @Provides
    fun provideInitializer(umpConsentManager: UmpConsentManager): ConsentForm =
        umpConsentManager

    @Provides
    fun provideObserver(umpConsentManager: UmpConsentManager): ConsentInformation =
        umpConsentManager

    @Provides
    fun provideRefresher(umpConsentManager: UmpConsentManager): ConsentInfoUpdater =
        umpConsentManager

    @Provides
    fun provideConsentComponent(
        initializer: ConsentForm,
        refresher: ConsentInfoUpdater,
        observer: ConsentInformation
    ): ConsentManager = ConsentComponentImpl(initializer, observer, refresher)

    /**
     * Hands back the injected views unchanged: consentInfoUpdater returns the refresher and
     * getConsentInformation the observer, so callers reach the manager through narrow interfaces.
     */
    private class ConsentComponentImpl(
        private val initializer: ConsentForm,
        private val observer: ConsentInformation,
        private val refresher: ConsentInfoUpdater
    ) : ConsentManager {
        override fun consentInfoUpdater(): ConsentInfoUpdater = refresher
        override fun getConsentInformation(): ConsentInformation = observer
    }
}
