package ads.injection;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherHolder {
   /**
    * Returns Dispatchers.getMain() on each call. The holder keeps no state of its own.
    */
   public final CoroutineDispatcher getDispatcher() {
      return Dispatchers.getMain();
   }
}
