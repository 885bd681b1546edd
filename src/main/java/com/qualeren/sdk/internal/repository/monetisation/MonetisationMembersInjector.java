/*
 * Static setters for a LinkResolver: the MonetisedUrlBuilder goes into linkBuilder and the
 * LinkFactory into linkStore. Each call sets one field, and the calls can come in any order.
 */
package com.qualeren.sdk.internal.repository.monetisation;

import com.qualeren.sdk.internal.framework.links.LinkFactory;
import com.qualeren.sdk.internal.framework.links.MonetisedUrlBuilder;

public abstract class MonetisationMembersInjector {
  public static void injectLinkSource(LinkResolver instance, MonetisedUrlBuilder linkBuilder) {
    instance.linkBuilder = linkBuilder;
  }

  public static void injectLinkHandler(LinkResolver instance, LinkFactory linkStore) {
    instance.linkStore = linkStore;
  }
}
