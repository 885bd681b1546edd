/*
 * Dagger members injection for AboveKeyboardAdView. It fills the view's lateinit analytics field,
 * which the view requests from its own init block through the Nimbus plugin component.
 */
package advert;

import app.advert.AboveKeyboardAdView;
import app.nimbus.NimbusAnalytics;

/**
 * Members injector of AboveKeyboardAdView: sets its analytics.
 */
public final class AboveKeyboardAdViewMembersInjector {
  private AboveKeyboardAdViewMembersInjector() {
  }

  public static void injectAnalytics(AboveKeyboardAdView instance, NimbusAnalytics analytics) {
    instance.analytics = analytics;
  }
}
