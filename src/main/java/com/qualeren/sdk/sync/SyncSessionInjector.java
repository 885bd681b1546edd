/*
 * Writes a ClientConfigRepository into a ClientConfigSync's clientConfigLoader field and an
 * ApiLinkService into its syncDataApi field. The two setters are independent and can run in either
 * order.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.sync.api.ApiLinkService;

public abstract class SyncSessionInjector {
    public static void injectClientConfigRepository(ClientConfigSync clientConfigSync, ClientConfigRepository clientConfigRepository) {
        clientConfigSync.clientConfigLoader = clientConfigRepository;
    }

    public static void injectApiLinkService(ClientConfigSync clientConfigSync, ApiLinkService apiLinkService) {
        clientConfigSync.syncDataApi = apiLinkService;
    }
}
