/*
 * Dagger component that wires the GIF SDK graph from a context, a Moshi instance and an API key.
 * builder returns a factory whose create checks its inputs and builds a ComponentImpl. In
 * initialize, each input is wrapped in an instance provider, and factories are chained: the
 * context feeds the local store, Moshi and the key feed the repository, and these plus a
 * LocaleInfo provider feed the SDK. getSdk pulls the SDK through that chain.
 */
package com.qualeren.sdk.gifs.di;

import android.content.Context;

import com.qualeren.sdk.gifs.MochaGifsSdk;
import com.qualeren.sdk.gifs.MochaGifsSdkFactory;
import com.qualeren.sdk.gifs.internal.ClockFactory;
import com.qualeren.sdk.gifs.internal.LocalStoreFactory;

import dagger.internal.Provider;

import com.squareup.moshi.Moshi;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public abstract class DaggerMochaGifsSdkComponent {
    public static MochaGifsSdkComponent.ComponentFactory builder() {
        return new ComponentBuilder();
    }

    private static final class ComponentBuilder implements MochaGifsSdkComponent.ComponentFactory {
        @Override
        public MochaGifsSdkComponent create(Context context, Moshi analyticsClient, String apiKey) {
            // All three arguments go through Preconditions.b before any wiring starts.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(analyticsClient);
            Preconditions.checkNotNull(apiKey);
            // Each component gets its own new TenorServiceFactory, so separate components share no
            // service factory.
            return new ComponentImpl(new TenorServiceFactory(), context, analyticsClient, apiKey);
        }
    }

    private static final class ComponentImpl implements MochaGifsSdkComponent {
        private Provider analyticsClient;
        private Provider apiKey;
        private Provider localeInfo;
        private Provider localStore;
        private Provider repository;
        private Provider sdk;
        private final ComponentImpl self = this;
        private Provider context;

        private ComponentImpl(TenorServiceFactory tenorServiceFactory, Context context, Moshi analyticsClient, String apiKey) {
            initialize(tenorServiceFactory, context, analyticsClient, apiKey);
        }

        private void initialize(final TenorServiceFactory tenorServiceFactory, Context context, Moshi analyticsClient, String apiKey) {
            this.apiKey = InstanceFactory.create(apiKey);
            this.context = InstanceFactory.create(context);
            // localStore is not wrapped in DoubleCheck, so each read builds a new
            // TenorSearchAdLoader; because sdk itself is cached, this happens once per component.
            this.localStore = LocalStoreFactory.create(this.context);
            this.analyticsClient = InstanceFactory.create(analyticsClient);
            // DoubleCheck keeps the first result, so the TenorApi is built lazily on first use and
            // then reused for this component.
            this.repository = DoubleCheck.provider(GifsRepositoryModuleFactory.create(tenorServiceFactory, this.analyticsClient, this.apiKey));
            localeInfo = DoubleCheck.provider(ClockFactory.getInstance());
            // MochaGifsSdkFactory.create stores these provider fields as they are now, so they
            // must be assigned above; a field still null here would only fail later, when getSdk
            // runs.
            sdk = DoubleCheck.provider(MochaGifsSdkFactory.create(
                    this.apiKey, this.localStore, this.repository, this.localeInfo));
        }

        @Override
        public MochaGifsSdk getSdk() {
            // The first call builds the whole chain; later calls return the instance cached by
            // DoubleCheck.
            return (MochaGifsSdk) sdk.get();
        }
    }
}
