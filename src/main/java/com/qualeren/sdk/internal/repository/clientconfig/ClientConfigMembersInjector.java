/*
 * Static setters for this package's ClientConfigRepository. The loader parameter is the same-named
 * class from framework.data, hence the qualified name. Each call writes one field with no checks,
 * so a null argument is stored as is.
 */
package com.qualeren.sdk.internal.repository.clientconfig;

import com.qualeren.sdk.internal.framework.data.PreferenceStore;

public abstract class ClientConfigMembersInjector {
  public static void injectDataSource(ClientConfigRepository instance,
      com.qualeren.sdk.internal.framework.data.ClientConfigRepository clientConfigLoader) {
    instance.clientConfigLoader = clientConfigLoader;
  }

  public static void injectStore(ClientConfigRepository instance, PreferenceStore preferences) {
    instance.preferences = preferences;
  }
}
