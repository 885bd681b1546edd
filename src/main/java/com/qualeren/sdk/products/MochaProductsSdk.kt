/*
 * Lets a host app switch product browser launching on or off by setting the enabled flag on the
 * ProductRouter it was built with. The companion's initialize builds the products component from
 * the framework component's searchRoute.
 */
package com.qualeren.sdk.products

import androidx.annotation.Keep
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.route.ProductRouter
import com.qualeren.sdk.products.di.ProductsComponentHolder

@Keep
class MochaProductsSdk internal constructor(
    private val productRouter: ProductRouter,
) {
    fun setProductsLaunchBrowserOnClick(
        enabled: Boolean,
    ) {
        // The flag is stored on the router object, and this class keeps no copy of it.
        productRouter.enabled = enabled
    }

    companion object {

        /**
         * Replaces any existing products component on each call. Requires
         * SdkComponents.frameworkComponent to be set up first.
         */
        fun initialize() {
            val sdkComponents = SdkComponents
            sdkComponents.productsComponent = ProductsComponentHolder.factory().create(
                sdkComponents.frameworkComponent.searchRoute,
            )
        }
    }
}
