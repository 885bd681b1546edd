/*
 * Dagger factory for ThemeCollection: create hands out one shared factory from a lazily loaded
 * holder class, while get builds a new ThemeCollection on every call.
 */
package app.themepicker;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory {
   public static PresenterFactory create() {
      return Holder.get();
   }

   public static ThemeCollection newInstance() {
      return new ThemeCollection();
   }

   @Override
   public ThemeCollection get() {
      return newInstance();
   }

   private abstract static class Holder {
      private static final PresenterFactory INSTANCE = new PresenterFactory();

      static PresenterFactory get() {
         return INSTANCE;
      }
   }
}
