package com.qualeren.sdk.adverts.di;

/**
 * Holds no members and is abstract, so it can never be instantiated.
 */
public abstract class AdvertsDiModule {
}
