/*
 * Injects BrowserStyles into a StyledTextView by assigning its styles field directly, with no
 * checks.
 */
package app.browser;

public abstract class FragmentInjector {
   public static void injectDelegate(StyledTextView view, BrowserStyles styles) {
      view.styles = styles;
   }
}
