/*
 * Supplies SearchStateBuilder instances for Dagger. Each get() pulls one value from each of eight
 * providers and passes them, in a fixed order, to newSearchStateBuilder, which calls the
 * SearchStateBuilder constructor. The static create and newSearchStateBuilder let generated
 * component code build either the factory or a builder directly. Nothing is kept besides the eight
 * providers, so every get() returns a new builder over whatever those providers return.
 */
package com.qualeren.sdk.search.internal.state;

import app.abtest.AbTestVariant;
import app.activation.OnboardingPreferences;
import com.qualeren.sdk.MochaSdkConfig;
import com.qualeren.sdk.adverts.AboveKeyboardAdvert;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;
import com.qualeren.sdk.ump.ConsentInformation;
import app.network.NetworkObserver;
import dagger.internal.Factory;
import javax.inject.Provider;
import upgrade.UpgradeCheck;

public final class SearchStateFactory implements Factory<SearchStateBuilder> {
    /**
     * Field names do not follow their types: consentProvider yields the NetworkObserver,
     * recentsProvider the OnboardingPreferences, adsProvider the AbTestVariant, umpProvider the
     * ConsentInformation and searchRepositoryProvider the UpgradeCheck.
     */
    private final Provider<MochaSdkConfig> configProvider;
    private final Provider<NetworkObserver> consentProvider;
    private final Provider<OnboardingPreferences> recentsProvider;
    private final Provider<AbTestVariant> adsProvider;
    private final Provider<ConsentInformation> umpProvider;
    private final Provider<UpgradeCheck> searchRepositoryProvider;
    private final Provider<QuickLinksRepository> quickLinksRepositoryProvider;
    private final Provider<AboveKeyboardAdvert> advertProvider;

    /**
     * Parameter order is quick links, config, advert, network observer, consent information,
     * upgrade check, onboarding preferences, then AbTestVariant. This matches
     * newSearchStateBuilder and get(), not the order in which the fields are declared.
     */
    public SearchStateFactory(Provider<QuickLinksRepository> provider, Provider<MochaSdkConfig> provider2, Provider<AboveKeyboardAdvert> provider3, Provider<NetworkObserver> provider4, Provider<ConsentInformation> provider5, Provider<UpgradeCheck> provider6, Provider<OnboardingPreferences> provider7, Provider<AbTestVariant> provider8) {
        this.quickLinksRepositoryProvider = provider;
        this.configProvider = provider2;
        this.advertProvider = provider3;
        this.consentProvider = provider4;
        this.umpProvider = provider5;
        this.searchRepositoryProvider = provider6;
        this.recentsProvider = provider7;
        this.adsProvider = provider8;
    }

    public static SearchStateFactory create(Provider<QuickLinksRepository> provider, Provider<MochaSdkConfig> provider2, Provider<AboveKeyboardAdvert> provider3, Provider<NetworkObserver> provider4, Provider<ConsentInformation> provider5, Provider<UpgradeCheck> provider6, Provider<OnboardingPreferences> provider7, Provider<AbTestVariant> provider8) {
        return new SearchStateFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static SearchStateBuilder newSearchStateBuilder(QuickLinksRepository quickLinksRepository, MochaSdkConfig mochaSdkConfig, AboveKeyboardAdvert aboveKeyboardAdvert, NetworkObserver consentStatus, ConsentInformation consentInformation, UpgradeCheck upgradeCheck, OnboardingPreferences onboardingPreferences, AbTestVariant abTestVariant) {
        return new SearchStateBuilder(quickLinksRepository, mochaSdkConfig, aboveKeyboardAdvert, consentStatus, consentInformation, upgradeCheck, onboardingPreferences, abTestVariant);
    }

    @Override
    public SearchStateBuilder get() {
        return newSearchStateBuilder(this.quickLinksRepositoryProvider.get(), this.configProvider.get(), this.advertProvider.get(), this.consentProvider.get(), this.umpProvider.get(), this.searchRepositoryProvider.get(), this.recentsProvider.get(), this.adsProvider.get());
    }
}
