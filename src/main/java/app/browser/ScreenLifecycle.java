/*
 * Declares a pair of start and stop callbacks for a screen's lifecycle.
 */
package app.browser;

public interface ScreenLifecycle {
   void onStart();

   void onStop();
}
