package app.keyboard.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.plus

object FlowShareHelper {
  fun <T> shareInScope(
    flow: Flow<T>,
    scope: CoroutineScope,
  ): Job {
    // Collection runs in scope plus an exception handler that records the call site. Cancelling the scope or the
    // returned Job stops it.
    return flow.launchIn(
      scope + ExceptionHandlerFactory.createExceptionHandler(),
    )
  }

  /**
   * The same, in extension form, for callers inside `with(FlowShareHelper.instance) { … }`.
   */
  @JvmName("shareFlowInScope")
  fun <T> Flow<T>.shareInScope(scope: CoroutineScope): Job = shareInScope(this, scope)

  val instance: FlowShareHelper
    get() = this
}
