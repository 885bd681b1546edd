package com.qualeren.sdk.internal.framework.data;

public abstract class ProviderRegistry {
    /**
     * Created once at class initialisation, so getInstance always returns this same object.
     */
    private static final px.p_2 INSTANCE = new LocaleMatcher();

    public static final px.p_2 getInstance() {
        return INSTANCE;
    }
}
