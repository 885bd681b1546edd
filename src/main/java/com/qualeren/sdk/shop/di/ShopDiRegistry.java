/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.qualeren.sdk.shop.di;

public abstract class ShopDiRegistry {
}
