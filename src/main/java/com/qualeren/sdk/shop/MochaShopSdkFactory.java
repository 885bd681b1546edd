/*
 * Dagger factory that builds a MochaShopSdk from a PreferenceStore and a ProductRouter. get()
 * reads both providers and calls newMochaShopSdk, returning a new instance each time.
 * DaggerShopComponent wraps this factory in DoubleCheck, so within one component the same instance
 * is reused.
 */
package com.qualeren.sdk.shop;

import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.route.ProductRouter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MochaShopSdkFactory implements Factory<MochaShopSdk> {
    /**
     * dataProvider supplies the PreferenceStore and routeProvider the ProductRouter, in the
     * constructor's argument order.
     */
    private final Provider<PreferenceStore> dataProvider;
    private final Provider<ProductRouter> routeProvider;

    public MochaShopSdkFactory(Provider<PreferenceStore> provider, Provider<ProductRouter> provider2) {
        this.dataProvider = provider;
        this.routeProvider = provider2;
    }

    public static MochaShopSdkFactory create(Provider<PreferenceStore> provider, Provider<ProductRouter> provider2) {
        return new MochaShopSdkFactory(provider, provider2);
    }

    public static MochaShopSdk newMochaShopSdk(PreferenceStore preferenceStore, ProductRouter productRouter) {
        return new MochaShopSdk(preferenceStore, productRouter);
    }

    @Override
    public MochaShopSdk get() {
        return newMochaShopSdk(this.dataProvider.get(), this.routeProvider.get());
    }
}
