/*
 * Dagger factory for PopupListenerSet: create returns one shared factory held by a lazily loaded
 * nested class, and every get call constructs a new set with no dependencies.
 */
package app.browser;

import dagger.internal.Factory;

public final class ModuleFactory implements Factory {
   public static ModuleFactory create() {
      return Holder.get();
   }

   public static PopupListenerSet newInstance() {
      return new PopupListenerSet();
   }

   @Override
   public PopupListenerSet get() {
      return newInstance();
   }

   private abstract static class Holder {
      private static final ModuleFactory INSTANCE = new ModuleFactory();

      static ModuleFactory get() {
         return INSTANCE;
      }
   }
}
