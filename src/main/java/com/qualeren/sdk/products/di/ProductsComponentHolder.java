/*
 * Supplies the ProductsComponent implementation. factory() returns a new factory whose create
 * wraps the given router in a component. Each build() call on that component then constructs a
 * MochaProductsSdk around that same router, and nothing is cached between calls.
 */
package com.qualeren.sdk.products.di;

import com.qualeren.sdk.internal.framework.route.ProductRouter;
import com.qualeren.sdk.products.MochaProductsSdk;

import dagger.internal.Preconditions;

public abstract class ProductsComponentHolder {

  public static ProductsComponent.ProductsComponentFactory factory() {
    return new ProductsFactoryImpl();
  }

  private static final class ProductsFactoryImpl implements ProductsComponent.ProductsComponentFactory {
    @Override
    public ProductsComponent create(ProductRouter routeContext) {
      // routeContext goes through Preconditions.b before any component is built.
      Preconditions.checkNotNull(routeContext);
      return new ProductsComponentImpl(routeContext);
    }
  }

  private static final class ProductsComponentImpl implements ProductsComponent {
    private final ProductRouter routeContext;

    private final ProductsComponentImpl selfReference = this;

    private ProductsComponentImpl(ProductRouter routeContext) {
      this.routeContext = routeContext;
    }

    @Override
    public MochaProductsSdk build() {
      // Nothing is cached here, so two build() calls give two distinct MochaProductsSdk objects
      // that share one router.
      return new MochaProductsSdk(routeContext);
    }
  }
}
