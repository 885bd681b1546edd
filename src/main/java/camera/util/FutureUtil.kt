/*
 * Turns a Guava ListenableFuture into a suspend call. A finished future is handled at once;
 * otherwise the coroutine waits until the future's listener resumes it.
 */
package camera.util

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.isActive

/**
 * Suspends until this future completes. The completion listener runs on [executor], or on the
 * default dispatcher when no executor is given.
 */
suspend fun <T> ListenableFuture<T>.awaitListenableFuture(executor: Executor?): T {
  // Fast path with no listener: a cancelled future throws here, and a done future returns get()
  // directly.
  if (isCancelled)
    throw CancellationException("ListenableFuture<V> has been canceled!")
  else if (isDone) return get()
  else return suspendCoroutine { continuation ->
    addListener(
      {
        // Fails with CancellationException when the waiting coroutine's context is inactive, even
        // if the future has a value.
        if (isCancelled || !continuation.context.isActive) continuation.resumeWithException(
          CancellationException("ListenableFuture<V> has been canceled!")
        )
        else try {
          continuation.resume(get())
        } catch (e: ExecutionException) {
          // Unwraps ExecutionException so the caller sees the future's own exception.
          val cause = e.cause ?: throw e
          continuation.resumeWithException(cause)
        }
      }, executor ?: Dispatchers.Default.asExecutor()
    )
  }
}
