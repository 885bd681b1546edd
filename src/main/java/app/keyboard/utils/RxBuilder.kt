/*
 * Wrappers over the kotlinx rx2 builders that add a handler from ExceptionHandlerFactory to the
 * given context, so the captured stack is where the Rx type was built, not where it is subscribed.
 * As with the underlying builders, the context must not hold a Job. rxObservable has no default
 * context, so callers must pass one.
 */
package app.keyboard.utils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object RxBuilder {
    fun rxCompletable(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
    ): Completable {
        val exceptionHandler = ExceptionHandlerFactory.createExceptionHandler()
        return kotlinx.coroutines.rx2.rxCompletable(context + exceptionHandler, block)
    }

    fun <T : Any> rxObservable(
        context: CoroutineContext,
        block: suspend ProducerScope<T>.() -> Unit,
    ): Observable<T> {
        val exceptionHandler = ExceptionHandlerFactory.createExceptionHandler()
        return kotlinx.coroutines.rx2.rxObservable(context + exceptionHandler, block)
    }

    fun <T : Any> rxSingle(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> T,
    ): Single<T> {
        val exceptionHandler = ExceptionHandlerFactory.createExceptionHandler()
        return kotlinx.coroutines.rx2.rxSingle(context + exceptionHandler, block)
    }
}
