/*
 * Builds the adverts graph by hand. builder returns a factory that null-checks the five inputs and
 * constructs AdvertsComponentImpl. That class wraps each input in an InstanceFactory, chains them
 * into an AdvertsContextFactory and an AdvertsSdkFactory, and caches the SDK factory with
 * DoubleCheck. getSdk therefore builds the MochaAdvertsSdk on the first call and returns the same
 * object afterwards, while getRepository returns the stored listener directly.
 */
package com.qualeren.sdk.adverts.di;

import android.content.Context;

import com.qualeren.sdk.adverts.AdvertsContextFactory;
import com.qualeren.sdk.adverts.AdvertsSdkFactory;
import com.qualeren.sdk.adverts.MochaAdvertsSdk;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;

import ads.AdClickedListener;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class DaggerAdvertsComponent {

    /**
     * Returns a new Builder on each call; the Builder keeps no state, so separate components share
     * nothing.
     */
    public static AdvertsComponent.Factory builder() {
        return new Builder();
    }

    /**
     * Holds the providers for one graph instance; two components built from the same inputs still
     * get separate SDK instances.
     */
    private static final class AdvertsComponentImpl implements AdvertsComponent {
        private Provider advertsFactoryProvider;
        private Provider apiKeyProvider;
        private Provider appIdProvider;
        private Provider contextProvider;
        private Provider dataSourceProvider;
        /**
         * The listener is kept as a plain field rather than a provider, because getRepository only
         * ever returns what create was given.
         */
        private final AdClickedListener repository;
        private Provider sdkProvider;
        private final AdvertsComponentImpl self;

        @Override // com.qualeren.sdk.adverts.di.AdvertsComponent
        public AdClickedListener getRepository() {
            return this.repository;
        }

        @Override // com.qualeren.sdk.adverts.di.AdvertsComponent
        public MochaAdvertsSdk getSdk() {
            return (MochaAdvertsSdk) this.sdkProvider.get();
        }

        /**
         * repository is assigned before initialize runs. initialize itself does not read it.
         */
        private AdvertsComponentImpl(Context context, ClientConfigRepository dataSource, AdClickedListener adClickedListener, String appId, String apiKey) {
            this.self = this;
            this.repository = adClickedListener;
            initialize(context, dataSource, adClickedListener, appId, apiKey);
        }

        /**
         * Every provider must be assigned before AdvertsSdkFactory.create is called, because that
         * factory keeps these references; passing one still null would make the first getSdk throw
         * NullPointerException.
         */
        private void initialize(Context context, ClientConfigRepository dataSource, AdClickedListener adClickedListener, String appId, String apiKey) {
            // InstanceFactory returns the given object on every get, so the SDK and the
            // initializer receive the same Context.
            this.contextProvider = InstanceFactory.create(context);
            this.appIdProvider = InstanceFactory.create(appId);
            this.dataSourceProvider = InstanceFactory.create(dataSource);
            Provider apiKeyFactory = InstanceFactory.create(apiKey);
            this.apiKeyProvider = apiKeyFactory;
            // This factory is not cached, but it is only read while building the SDK, and the
            // DoubleCheck below lets that happen once, so one NimbusSdkInitializer is made per
            // component.
            AdvertsContextFactory initializerFactory = AdvertsContextFactory.create(this.contextProvider);
            this.advertsFactoryProvider = initializerFactory;
            // The SDK instance is created once and shared by the component
            this.sdkProvider = DoubleCheck.provider(AdvertsSdkFactory.create(this.contextProvider, this.appIdProvider, this.dataSourceProvider, apiKeyFactory, initializerFactory));
        }
    }

    /**
     * Stateless implementation of AdvertsComponent.Factory returned by builder.
     */
    private static final class Builder implements AdvertsComponent.Factory {
        @Override // com.qualeren.sdk.adverts.di.AdvertsComponent.Factory
        public AdvertsComponent create(Context context, ClientConfigRepository dataSource, AdClickedListener adClickedListener, String appId, String apiKey) {
            // Each checkNotNull throws NullPointerException before anything is built, so a
            // component never holds a null input.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(dataSource);
            Preconditions.checkNotNull(adClickedListener);
            Preconditions.checkNotNull(appId);
            Preconditions.checkNotNull(apiKey);
            return new AdvertsComponentImpl(context, dataSource, adClickedListener, appId, apiKey);
        }
    }
}
