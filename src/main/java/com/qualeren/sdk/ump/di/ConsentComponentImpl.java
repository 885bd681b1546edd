/*
 * Builds the consent object graph by hand. factory() returns a ComponentFactoryImpl whose create()
 * makes a ComponentImpl, and that constructor wires every provider in initialize(). A single
 * UmpConsentManager from SettingsFactory feeds the form, info updater and consent information
 * providers, which in turn feed the ConsentManager provider. Each provider is wrapped in
 * DoubleCheck, so within one component each binding is created on its first get() and then reused,
 * while components from separate create() calls share nothing.
 */
package com.qualeren.sdk.ump.di;

import com.qualeren.sdk.ump.ConsentForm;

import com.qualeren.sdk.ump.ConsentInfoUpdater;

import com.qualeren.sdk.ump.ConsentInformation;

import com.qualeren.sdk.ump.ConsentManager;

import com.qualeren.sdk.ump.internal.SettingsFactory;

import com.qualeren.sdk.ump.internal.UmpConsentManager;

import dagger.internal.DoubleCheck;

import dagger.internal.Provider;

/**
 * Dagger component implementation that builds the consent dependency graph
 * and provides the {@link ConsentManager}.
 */
public abstract class ConsentComponentImpl {

    public static ConsentComponent.ComponentFactory factory() {
        return new ConsentComponentImpl.ComponentFactoryImpl();
    }

    private static final class ComponentFactoryImpl implements ConsentComponent.ComponentFactory {

        @Override
        public ConsentComponent create() {
            return new ConsentComponentImpl.ComponentImpl();
        }
    }

    private static final class ComponentImpl implements ConsentComponent {

        private final ConsentComponentImpl.ComponentImpl self = this;

        private Provider<UmpConsentManager> settingsProvider;
        private Provider<ConsentForm> consentFormProvider;
        private Provider<ConsentInfoUpdater> infoUpdaterProvider;
        private Provider<ConsentInformation> consentInformationProvider;
        private Provider<ConsentManager> consentManagerProvider;

        private ComponentImpl() {
            initialize();
        }

        private void initialize() {

            // Must be assigned first because the next three factories capture this provider, and
            // DoubleCheck makes all three receive the same UmpConsentManager.
            settingsProvider =
                    DoubleCheck.provider (SettingsFactory.create());

            consentFormProvider =
                    DoubleCheck.provider (ConsentFormFactory.create(settingsProvider));

            infoUpdaterProvider =
                    DoubleCheck.provider (ConsentInfoUpdaterFactory.create(settingsProvider));

            consentInformationProvider =
                    DoubleCheck.provider (ConsentInformationFactory.create(settingsProvider));

            // Assigned last because it captures the three providers above; its first get() pulls
            // each of them, creating any not yet built.
            consentManagerProvider =
                    DoubleCheck.provider (
                            ConsentManagerFactory
                                    .create(
                                            consentFormProvider,
                                            infoUpdaterProvider,
                                            consentInformationProvider
                                    )
                    );

        }

        @Override
        public ConsentManager consentManager() {
            // The first call creates the whole chain, and later calls return the same
            // ConsentManager.
            return consentManagerProvider.get();
        }
    }
}
