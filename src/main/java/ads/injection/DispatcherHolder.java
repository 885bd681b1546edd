package ads.injection;

import s00.g0_2;
import s00.z0_2;

public final class DispatcherHolder {
   /**
    * Returns z0_2.c() on each call. The holder keeps no state of its own.
    */
   public final g0_2 getDispatcher() {
      return z0_2.c();
   }
}
