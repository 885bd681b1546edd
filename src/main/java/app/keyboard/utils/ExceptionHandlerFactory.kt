/*
 * Builds coroutine exception handlers that report failures to the current thread's uncaught
 * exception handler, with the stack of the place where the handler was created attached.
 * createExceptionHandler captures that stack at once, dropping frames of this factory,
 * FlowShareHelper and CoroutineLauncher. When a coroutine fails, the handler hangs that stack onto
 * the failure's deepest cause.
 */
package app.keyboard.utils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object ExceptionHandlerFactory {
    private val ignoredClassNames: List<String?> =
        listOf(
            ExceptionHandlerFactory::class.qualifiedName,
            FlowShareHelper::class.qualifiedName,
            CoroutineLauncher::class.qualifiedName
        )

    fun createExceptionHandler(): CoroutineExceptionHandler {
        val madBlockFrame = captureFilteredStack()
        return object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable
            ) {
                with(Thread.currentThread()) {
                    val exceptionHandler: Thread.UncaughtExceptionHandler =
                        uncaughtExceptionHandler ?: Thread.getDefaultUncaughtExceptionHandler()
                    exceptionHandler.uncaughtException(
                        this,
                        attachToRootCause(exception, madBlockFrame)
                    )
                }
            }
        }
    }

    // Attaches the captured call site as the cause of the deepest throwable in the chain.
    private fun attachToRootCause(exception: Throwable, callSite: FilteredStackException): Throwable {
        // Walks to the deepest cause: for A caused by B caused by C, the loop stops at C. With no
        // cause at all, the exception itself is the target.
        var rootCause = exception.cause
        while (rootCause?.cause != null) {
            rootCause = rootCause.cause
        }

        val target = rootCause ?: exception
        try {
            target.initCause(callSite)
        } catch (e: IllegalStateException) {
            target.addSuppressed(callSite)
        }
        return exception
    }

    private fun captureFilteredStack(): FilteredStackException {
        val callSite = FilteredStackException()
        val filteredFrames =
            callSite
                .stackTrace
                .filter { frame ->
                    frame.className !in ignoredClassNames
                }
                .toTypedArray()
        callSite.stackTrace = filteredFrames
        return callSite
    }
}
