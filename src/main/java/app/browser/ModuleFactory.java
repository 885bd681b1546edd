package app.browser;

import jv.d_2;

public final class ModuleFactory implements d_2 {
   public static ModuleFactory create() {
      return Holder.get();
   }

   public static Module newInstance() {
      return new Module();
   }

   @Override
   public Module get() {
      return newInstance();
   }

   private abstract static class Holder {
      private static final ModuleFactory INSTANCE = new ModuleFactory();

      static ModuleFactory get() {
         return INSTANCE;
      }
   }
}
