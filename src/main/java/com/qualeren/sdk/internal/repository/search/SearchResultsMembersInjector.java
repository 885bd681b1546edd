/*
 * Static setters for a VibeCursorMapper: the config repository goes into dataStore, the
 * MonetisedUrlBuilder into linkManager and the Moshi into moshi. Each call writes one field.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.links.MonetisedUrlBuilder;
import com.squareup.moshi.Moshi;

public abstract class SearchResultsMembersInjector {
  public static void injectDataSource(VibeCursorMapper instance, ClientConfigRepository dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * The MonetisedUrlBuilder is stored as linkManager.
   */
  public static void injectLinkSource(VibeCursorMapper instance,
      MonetisedUrlBuilder linkManager) {
    instance.linkManager = linkManager;
  }

  /**
   * The Moshi value lands in the moshi field.
   */
  public static void injectClient(VibeCursorMapper instance, Moshi moshi) {
    instance.moshi = moshi;
  }
}
