/*
 * Assigns a given ClientConfigRepository to the clientConfigRepository field of a
 * MochaSdkProperties instance through one static setter, with no checks.
 */
package com.qualeren.sdk;

import com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository;

public abstract class PropertiesInjector {
    public static void injectClientConfigRepository(MochaSdkProperties mochaSdkProperties, ClientConfigRepository clientConfigRepository) {
        mochaSdkProperties.clientConfigRepository = clientConfigRepository;
    }
}
