/*
 * Single entry point that fills an SdkInitializer's model fields in place.
 */
package com.qualeren.sdk.ml.internal.di.component;

import com.qualeren.sdk.ml.internal.SdkInitializer;

public interface MainInjector {
    void inject(SdkInitializer sdkInitializer);
}
