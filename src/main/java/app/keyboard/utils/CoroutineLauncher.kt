/*
 * Launches coroutines with a handler from ExceptionHandlerFactory added to the context. The
 * handler is made at each call, so it captures that launch site, and because it is added last it
 * replaces any handler already in the context.
 */
package app.keyboard.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchJob
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineLauncher {
    fun CoroutineScope.launch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit,
    ): Job {
        val exceptionHandler = ExceptionHandlerFactory.createExceptionHandler()
        // launchJob is the kotlinx launch, renamed so this call does not recurse into itself.
        return launchJob(context + exceptionHandler, start, block)
    }

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        dispatcher: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(dispatcher, block = block)

    val instance: CoroutineLauncher
        get() = this
}
