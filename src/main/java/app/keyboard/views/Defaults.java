/*
 * Holds keyboard view constants; enabled is private with no setter here, so isEnabled returns
 * true.
 */
package app.keyboard.views;

public final class Defaults {
   public static final int MAX_ITEMS = 8;
   public static final Defaults INSTANCE = new Defaults();
   private static boolean enabled = true;

   public static final boolean isEnabled() {
      return enabled;
   }

   private Defaults() {
   }
}
