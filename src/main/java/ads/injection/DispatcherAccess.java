/*
 * Fetches the coroutine dispatcher from a DispatcherHolder, throwing NullPointerException if the
 * holder returns null.
 */
package ads.injection;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class DispatcherAccess implements dagger.internal.Factory {
   public static CoroutineDispatcher dispatcherOf(DispatcherHolder instance) {
      return (CoroutineDispatcher) dagger.internal.Preconditions.checkNotNullFromProvides(instance.getDispatcher());
   }
}
