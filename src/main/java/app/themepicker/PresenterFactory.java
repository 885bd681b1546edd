package app.themepicker;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory {
   public static PresenterFactory create() {
      return Holder.get();
   }

   public static Presenter newInstance() {
      return new Presenter();
   }

   @Override
   public Presenter get() {
      return newInstance();
   }

   /**
    * Initialized once, on first create(), so all callers receive the same factory.
    */
   private abstract static class Holder {
      private static final PresenterFactory INSTANCE = new PresenterFactory();

      static PresenterFactory get() {
         return INSTANCE;
      }
   }
}
