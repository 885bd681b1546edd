/*
 * Static setters for a ProductCursorMapper: the ClientConfigRepository goes into dataStore and the
 * LinkFactory into linkFactory. Each call overwrites one field.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.links.LinkFactory;

public abstract class SearchHistoryMembersInjector {
  public static void injectDataSource(ProductCursorMapper instance, ClientConfigRepository dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectLinks(ProductCursorMapper instance, LinkFactory linkFactory) {
    instance.linkFactory = linkFactory;
  }
}
