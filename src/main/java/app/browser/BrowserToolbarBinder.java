/*
 * Injects a KeyboardHandler into a BrowserToolbarView by writing its keyboardHandler field
 * directly, with no checks.
 */
package app.browser;

import com.jalbedor.browser.presentation.screen.BrowserToolbarView;

import app.browser3.KeyboardHandler;

public abstract class BrowserToolbarBinder {
   public static void injectPresenter(BrowserToolbarView view, KeyboardHandler presenter) {
      view.keyboardHandler = presenter;
   }
}
