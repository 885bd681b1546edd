package com.qualeren.sdk.gifs.di;

import android.content.Context;

import com.qualeren.sdk.gifs.MochaGifsSdk;
import com.qualeren.sdk.gifs.MochaGifsSdkFactory;
import com.qualeren.sdk.gifs.internal.ClockFactory;
import com.qualeren.sdk.gifs.internal.LocalStoreFactory;

import jv.g_2;

import nt.t_2;

public abstract class DaggerMochaGifsSdkComponent {
    /**
     * Each call returns a fresh factory, and each create builds a separate component graph.
     */
    public static MochaGifsSdkComponent.ComponentFactory builder() {
        return new ComponentBuilder();
    }

    private static final class ComponentBuilder implements MochaGifsSdkComponent.ComponentFactory {
        @Override
        public MochaGifsSdkComponent create(Context context, t_2 analyticsClient, String apiKey) {
            // All three arguments go through jv.f_2.b before any wiring starts.
            jv.f_2.b(context);
            jv.f_2.b(analyticsClient);
            jv.f_2.b(apiKey);
            // Every component gets its own TenorServiceFactory.
            return new ComponentImpl(new TenorServiceFactory(), context, analyticsClient, apiKey);
        }
    }

    private static final class ComponentImpl implements MochaGifsSdkComponent {
        private g_2 analyticsClient;
        private g_2 apiKey;
        private g_2 localeInfo;
        private g_2 localStore;
        private g_2 repository;
        private g_2 sdk;
        private final ComponentImpl self = this;
        private g_2 context;

        private ComponentImpl(TenorServiceFactory tenorServiceFactory, Context context, t_2 analyticsClient, String apiKey) {
            initialize(tenorServiceFactory, context, analyticsClient, apiKey);
        }

        /**
         * Order matters: each create call reads fields assigned earlier, so context precedes
         * localStore and apiKey and analyticsClient precede repository; otherwise null would be
         * captured.
         */
        private void initialize(final TenorServiceFactory tenorServiceFactory, Context context, t_2 analyticsClient, String apiKey) {
            this.apiKey = jv.e_2.a(apiKey);
            this.context = jv.e_2.a(context);
            this.localStore = LocalStoreFactory.create(this.context);
            this.analyticsClient = jv.e_2.a(analyticsClient);
            this.repository = jv.c_2.d(GifsRepositoryModuleFactory.create(tenorServiceFactory, this.analyticsClient, this.apiKey));
            localeInfo = jv.c_2.d(ClockFactory.getInstance());
            // Arguments follow MochaGifsSdkFactory's constructor order, so localStore fills the
            // config slot and localeInfo the tracker slot.
            sdk = jv.c_2.d(MochaGifsSdkFactory.create(
                    this.apiKey, this.localStore, this.repository, this.localeInfo));
        }

        @Override
        public MochaGifsSdk getSdk() {
            // The cast holds because sdk wraps MochaGifsSdkFactory, as set in initialize.
            return (MochaGifsSdk) sdk.get();
        }
    }
}
