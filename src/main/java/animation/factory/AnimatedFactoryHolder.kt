/*
 * Builds an animated-image factory once, by looking up a nine-parameter constructor through
 * reflection, and caches it in a process-wide singleton. Later calls return the cached instance
 * and ignore their arguments. A failed attempt caches nothing, so the next call tries again with
 * the arguments it is given.
 */
package animation.factory

import com.facebook.common.executors.SerialExecutorService
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.imagepipeline.animated.factory.AnimatedFactory
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.cache.AnimatedCache
import com.facebook.imagepipeline.cache.CountingMemoryCache
import com.facebook.imagepipeline.core.ExecutorSupplier
import java.util.concurrent.ExecutorService

object AnimatedFactoryHolder {
  /**
   * Turns true only after an attempt yields a non-null factory, and stays false after failures so
   * construction is retried.
   */
  private var initialized = false
  private var factory: AnimatedFactory? = null

  @JvmStatic
  fun getOrCreateFactory(
    platformBitmapFactory: PlatformBitmapFactory?,
    drawableFactory: ExecutorSupplier?,
    backendProvider: CountingMemoryCache<*, *>?,
    animatedCache: AnimatedCache,
    allowAnimation: Boolean,
    continuousRender: Boolean,
    animationRenderThreads: Int,
    frameRenderThreads: Int,
    executor: ExecutorService?,
  ): AnimatedFactory? {
    // Once initialized, the block is skipped and the first factory is returned whatever arguments
    // are passed.
    if (!initialized) {
      try {
        // The constructor is matched by exact parameter types, with Boolean and Int resolving to
        // primitive boolean and int, so the lookup fails unless the target declares these types in
        // this order; the arguments are passed positionally in that same order.
        factory =
          AnimatedFactoryV2Impl::class.java
            .getConstructor(
              PlatformBitmapFactory::class.java,
              ExecutorSupplier::class.java,
              CountingMemoryCache::class.java,
              AnimatedCache::class.java,
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              SerialExecutorService::class.java,
            ).newInstance(
              platformBitmapFactory,
              drawableFactory,
              backendProvider,
              animatedCache,
              allowAnimation,
              continuousRender,
              animationRenderThreads,
              frameRenderThreads,
              executor,
            ) as AnimatedFactory
      } catch (e: Throwable) {
        // ignore
      }
      // Any Throwable from lookup, invocation or the cast is swallowed above and leaves factory
      // null, so only a successful build marks the holder initialized.
      if (factory != null) {
        initialized = true
      }
    }
    // Null until some attempt succeeds, so callers must handle a missing factory.
    return factory
  }
}
