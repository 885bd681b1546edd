/*
 * Static setters that fill five fields of a QuickLinksRepository after it is built: analytics,
 * link factory, database, router and a PublishSubject. Each method writes exactly one field with
 * no checks, so the order of calls does not matter and a repeat call replaces the earlier value.
 */
package com.qualeren.sdk.internal.repository.quicklinks;

import com.qualeren.sdk.internal.framework.analytics.RatioCalculator;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.internal.framework.links.LinkFactory;
import com.qualeren.sdk.internal.framework.route.QuickLinkRouter;

import io.reactivex.subjects.PublishSubject;

public abstract class QuickLinksMembersInjector {
  /**
   * The RatioCalculator is stored in impressionValue.
   */
  public static void injectAnalytics(QuickLinksRepository instance,
      RatioCalculator impressionValue) {
    instance.impressionValue = impressionValue;
  }

  public static void injectLinks(QuickLinksRepository instance, LinkFactory linkFactory) {
    instance.linkFactory = linkFactory;
  }

  public static void injectDatabase(QuickLinksRepository instance, DatabaseProvider2 proxy) {
    instance.proxy = proxy;
  }

  public static void injectRouter(QuickLinksRepository instance, QuickLinkRouter quickLinkRouter) {
    instance.quickLinkRouter = quickLinkRouter;
  }

  /**
   * Despite the name injectScope, this fills quickLinksSubject with the PublishSubject value.
   */
  public static void injectScope(QuickLinksRepository instance, PublishSubject quickLinksSubject) {
    instance.quickLinksSubject = quickLinksSubject;
  }
}
