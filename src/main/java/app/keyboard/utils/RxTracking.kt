/*
 * Rx helpers for unwrapping Notification subjects and counting subscribers.
 */
package app.keyboard.utils

import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.subjects.Subject
import java.util.concurrent.atomic.AtomicInteger

fun <T : Any> Subject<Notification<T>>.untilCompleteOrError(): Observable<T> {
    // takeUntil lets the first non-next notification through before completing, and flatMap maps
    // it to an error or an empty end. For example, next 1, next 2, complete gives 1, 2, done.
    return compose {
        it
            .takeUntil { e ->
                !e.isOnNext
            }.flatMap { e ->
                when {
                    e.isOnError -> Observable.error<T>(e.error)
                    e.isOnNext -> Observable.just(e.value!!)
                    else -> Observable.empty<T>()
                }
            }
    }
}

fun <T : Any> Observable<T>.trackActiveSubscribers(trackable: TopicBinding): Observable<T> {
    val activeSubscribers = trackable.subscribers
    return doOnSubscribe {
        // The counter belongs to the binding, so onActive fires only for the first subscriber
        // across all streams that use it.
        if (activeSubscribers.incrementAndGet() == 1) {
            trackable.onActive()
        }
    }.doFinally {
        releaseTracking(activeSubscribers, trackable)
    }
}

private fun releaseTracking(
    activeSubscribers: AtomicInteger,
    trackable: TopicBinding,
) {
    if (activeSubscribers.decrementAndGet() == 0) {
        trackable.onInactive()
    }
}
