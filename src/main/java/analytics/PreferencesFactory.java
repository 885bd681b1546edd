/*
 * Supplies new Preferences objects for Dagger: create returns one shared factory held by a lazily
 * loaded nested class, and each get call builds a fresh instance through newInstance.
 */
package analytics;

import dagger.internal.Factory;

public final class PreferencesFactory implements Factory {
   public static PreferencesFactory create() {
      return Holder.get();
   }

   public static Preferences newInstance() {
      return new Preferences();
   }

   @Override
   public Preferences get() {
      return newInstance();
   }

   private abstract static class Holder {
      private static final PreferencesFactory INSTANCE = new PreferencesFactory();

      static PreferencesFactory get() {
         return INSTANCE;
      }
   }
}
