/*
 * Supplies a new MonetisedUrlBuilder on each get(), built from five inputs read from their
 * providers at call time. The constructor and create only store the providers, so nothing is
 * resolved until get() runs. createQuicklinks builds the same object from values that are already
 * resolved.
 */
package com.qualeren.sdk.internal.framework.links;

import com.qualeren.sdk.internal.framework.api.ApiEndpoints;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.security.SignedUrlBuilder;

import javax.inject.Provider;

import app.activation.OnboardingPreferences;
import dagger.internal.Factory;

public final class QuicklinksViewModelFactory implements Factory {
    /**
     * Provider for the framework.data ClientConfigRepository, a different class from the one in
     * repository.clientconfig.
     */
    private final Provider<ClientConfigRepository> dataProvider;

    private final Provider<SignedUrlBuilder> securityProvider;

    private final Provider<PreferenceStore> routeProvider;

    private final Provider<ApiEndpoints> apiProvider;

    /**
     * OnboardingPreferences comes from the app.activation package, outside the SDK's own packages.
     */
    private final Provider<OnboardingPreferences> serviceProvider;

    public QuicklinksViewModelFactory(Provider<ClientConfigRepository> dataProvider,
                                      Provider<SignedUrlBuilder> securityProvider,
                                      Provider<PreferenceStore> routeProvider,
                                      Provider<ApiEndpoints> apiProvider,
                                      Provider<OnboardingPreferences> serviceProvider) {
        this.dataProvider = dataProvider;
        this.securityProvider = securityProvider;
        this.routeProvider = routeProvider;
        this.apiProvider = apiProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public MonetisedUrlBuilder get() {
        // Java evaluates these five get() calls left to right, so the ClientConfigRepository
        // provider runs first and the OnboardingPreferences provider last. A provider that throws
        // stops the later ones from being read.
        return createQuicklinks(dataProvider.get(), securityProvider.get(), routeProvider.get(), apiProvider.get(), serviceProvider.get());
    }

    public static QuicklinksViewModelFactory create(
            Provider<ClientConfigRepository> dataProvider, Provider<SignedUrlBuilder> securityProvider,
            Provider<PreferenceStore> routeProvider, Provider<ApiEndpoints> apiProvider,
            Provider<OnboardingPreferences> serviceProvider) {
        return new QuicklinksViewModelFactory(dataProvider, securityProvider, routeProvider, apiProvider, serviceProvider);
    }

    public static MonetisedUrlBuilder createQuicklinks(ClientConfigRepository dataProvider,
                                                       SignedUrlBuilder securityProvider, PreferenceStore routeProvider,
                                                       ApiEndpoints apiProvider, OnboardingPreferences serviceProvider) {
        // The constructor order by type is ClientConfigRepository, SignedUrlBuilder,
        // PreferenceStore, ApiEndpoints, OnboardingPreferences. Field names such as routeProvider do not follow
        // their types, so match by type when reordering.
        return new MonetisedUrlBuilder(dataProvider, securityProvider, routeProvider, apiProvider, serviceProvider);
    }
}
