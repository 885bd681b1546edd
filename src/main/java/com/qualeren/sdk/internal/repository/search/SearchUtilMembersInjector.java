/*
 * Static setters for a SuggestionSearch: the LinkFactory goes into linkFactory and the
 * DatabaseProvider2 into proxy. Each call writes one field.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.internal.framework.links.LinkFactory;

public abstract class SearchUtilMembersInjector {
  public static void injectLinks(SuggestionSearch instance, LinkFactory linkFactory) {
    instance.linkFactory = linkFactory;
  }

  public static void injectDatabase(SuggestionSearch instance, DatabaseProvider2 proxy) {
    instance.proxy = proxy;
  }
}
