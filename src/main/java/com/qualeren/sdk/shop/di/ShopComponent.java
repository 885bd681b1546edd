/*
 * Declares a component that exposes one MochaShopSdk, plus a nested builder whose build takes a
 * PreferenceStore, a StopwordFilter and a ProductRouter.
 */
package com.qualeren.sdk.shop.di;

import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.data.StopwordFilter;
import com.qualeren.sdk.internal.framework.route.ProductRouter;
import com.qualeren.sdk.shop.MochaShopSdk;

public interface ShopComponent {
    MochaShopSdk getShopSdk();

    public interface ShopComponentBuilder {
        ShopComponent build(PreferenceStore preferenceStore, StopwordFilter stopwordFilter, ProductRouter productRouter);
    }
}
