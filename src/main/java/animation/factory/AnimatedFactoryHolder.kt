package animation.factory

import ae.b_2
import be.e_2
import be.t_2
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.imagepipeline.animated.factory.AnimatedFactory
import de.f_2
import java.util.concurrent.ExecutorService

/**
 * Holds at most one AnimatedFactory. Once one is created, later calls return it and ignore their
 * arguments.
 */
object AnimatedFactoryHolder {
  private var initialized = false
  private var factory: AnimatedFactory? = null

  @JvmStatic
  fun getOrCreateFactory(
    platformBitmapFactory: b_2?,
    drawableFactory: f_2?,
    backendProvider: t_2?,
    animatedCache: e_2,
    allowAnimation: Boolean,
    continuousRender: Boolean,
    animationRenderThreads: Int,
    frameRenderThreads: Int,
    executor: ExecutorService?,
  ): AnimatedFactory? {
    // A failed attempt leaves initialized false, so the next call tries again with its own
    // arguments.
    if (!initialized) {
      // Any Throwable from the constructor lookup or the call itself ends here, and null is
      // returned.
      try {
        factory =
          AnimatedFactoryV2Impl::class.java
            .getConstructor(
              b_2::class.java,
              f_2::class.java,
              t_2::class.java,
              e_2::class.java,
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              cc.f_2::class.java,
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
      if (factory != null) {
        initialized = true
      }
    }
    return factory
  }
}
