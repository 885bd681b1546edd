/*
 * Declares an empty abstract class with no members to inherit.
 */
package com.qualeren.sdk.products.di;

public abstract class ProductsModuleBase {
}
