/*
 * Builds ShopComponent instances. builder() returns a builder whose build first checks that all
 * three inputs are non-null and then creates the component. The component wraps the preference
 * store and product router in InstanceFactory providers and makes the MochaShopSdk through
 * MochaShopSdkFactory. As a result, getShopSdk returns one lazily created MochaShopSdk per
 * component.
 */
package com.qualeren.sdk.shop.di;

import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.data.StopwordFilter;
import com.qualeren.sdk.internal.framework.route.ProductRouter;
import com.qualeren.sdk.shop.MochaShopSdk;
import com.qualeren.sdk.shop.MochaShopSdkFactory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public abstract class DaggerShopComponent {

    private static final class ShopComponentBuilderImpl implements ShopComponent.ShopComponentBuilder {
        @Override
        public ShopComponent build(PreferenceStore preferenceStore, StopwordFilter stopwordFilter, ProductRouter productRouter) {
            // checkBuilderRequirement throws if its argument is null, so a component is never
            // created with a missing input.
            Preconditions.checkBuilderRequirement(preferenceStore, PreferenceStore.class);
            Preconditions.checkBuilderRequirement(stopwordFilter, StopwordFilter.class);
            Preconditions.checkBuilderRequirement(productRouter, ProductRouter.class);
            return new ShopComponentImpl(preferenceStore, stopwordFilter, productRouter);
        }
    }

    public static ShopComponent.ShopComponentBuilder builder() {
        return new ShopComponentBuilderImpl();
    }

    private static final class ShopComponentImpl implements ShopComponent {
        private final ShopComponentImpl self;
        private Provider<PreferenceStore> preferencesProvider;
        private Provider<MochaShopSdk> shopSdkProvider;
        private Provider<ProductRouter> productRouterProvider;

        private void initialize(PreferenceStore preferenceStore, StopwordFilter stopwordFilter, ProductRouter productRouter) {
            this.preferencesProvider = InstanceFactory.create(preferenceStore);
            // The local keeps the router provider so the same object can be stored in the field
            // and also passed to MochaShopSdkFactory.create below.
            Provider<ProductRouter> create = InstanceFactory.create(productRouter);
            this.productRouterProvider = create;
            // Only the shop SDK provider goes through DoubleCheck; the other two come from
            // InstanceFactory over the instances given to build.
            this.shopSdkProvider = DoubleCheck.provider(MochaShopSdkFactory.create(this.preferencesProvider, (Factory) create));
        }

        @Override
        public MochaShopSdk getShopSdk() {
            return this.shopSdkProvider.get();
        }

        /**
         * initialize runs inside the constructor, so every provider is set before build returns
         * the component and getShopSdk can be called.
         */
        private ShopComponentImpl(PreferenceStore preferenceStore, StopwordFilter stopwordFilter, ProductRouter productRouter) {
            this.self = this;
            initialize(preferenceStore, stopwordFilter, productRouter);
        }
    }
}
