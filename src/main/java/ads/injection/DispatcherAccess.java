package ads.injection;

import s00.g0_2;

public abstract class DispatcherAccess implements jv.d_2 {
   /**
    * Reads the dispatcher on every call. A null instance throws NullPointerException.
    */
   public static g0_2 dispatcherOf(DispatcherHolder instance) {
      return (g0_2) jv.f_2.f(instance.getDispatcher());
   }
}
