/*
 * Static setters for a BrandSearcher: the framework-level ClientConfigRepository goes into
 * clientConfigLoader and the LinkFactory into linkFactory. Each call writes one field.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.links.LinkFactory;

public abstract class SearchCoreMembersInjector {
  public static void injectDataSource(BrandSearcher instance,
      ClientConfigRepository clientConfigLoader) {
    instance.clientConfigLoader = clientConfigLoader;
  }

  public static void injectLinks(BrandSearcher instance, LinkFactory linkFactory) {
    instance.linkFactory = linkFactory;
  }
}
