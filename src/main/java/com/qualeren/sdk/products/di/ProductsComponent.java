/*
 * A factory creates this component from a ProductRouter, and the component then builds
 * MochaProductsSdk instances.
 */
package com.qualeren.sdk.products.di;

import com.qualeren.sdk.internal.framework.route.ProductRouter;
import com.qualeren.sdk.products.MochaProductsSdk;

public interface ProductsComponent {
  MochaProductsSdk build();

  interface ProductsComponentFactory {
    ProductsComponent create(ProductRouter routeContext);
  }
}
