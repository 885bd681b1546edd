/*
 * Writes dependencies straight into BrowserWebView fields, one static method per field, with no
 * null checks and no order required between the calls.
 */
package app.browser;

import com.jalbedor.browser.presentation.screen.BrowserWebView;

import app.analytics.search.SearchAnalyticsTracker;
import app.browser3.KeyboardHandler;
import kotlinx.coroutines.CoroutineScope;

public abstract class BrowserWebViewInjector {
   /**
    * Sets the view's analytics tracker field.
    */
   public static void injectNavigator(BrowserWebView view, SearchAnalyticsTracker analytics) {
      view.analytics = analytics;
   }

   public static void injectPresenter(BrowserWebView view, KeyboardHandler presenter) {
      view.keyboardHandler = presenter;
   }

   public static void injectResolver(BrowserWebView view, CoroutineScope scope) {
      view.mainScope = scope;
   }
}
