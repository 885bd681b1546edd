/*
 * Holds one LocaleMatcher, created when the class loads, and hands out that same instance as a
 * Function2.
 */
package com.qualeren.sdk.internal.framework.data;

import kotlin.jvm.functions.Function2;

public abstract class ProviderRegistry {
    private static final Function2 INSTANCE = new LocaleMatcher();

    public static final Function2 getInstance() {
        return INSTANCE;
    }
}
