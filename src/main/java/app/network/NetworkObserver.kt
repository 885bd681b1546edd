/*
 * Registers a default-network callback when constructed and turns each availability or loss into
 * an Event pushed into a PublishSubject. events exposes the subject read-only, while isConnected
 * asks ConnectivityManager for the current state each time it is read. Subscribers only see
 * changes that happen after they subscribe.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

/**
 * Reports whether the device has internet, and every change of it as an event (delivered on the
 * given handler's thread).
 */
class NetworkObserver(context: Context, handler: Handler) {

    sealed interface Event {
        object Available : Event
        object Lost : Event
    }

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * A PublishSubject replays nothing, so a late subscriber should read isConnected first to
     * learn the current state.
     */
    private val subject = PublishSubject.create<Event>()

    /**
     * hide() keeps callers from casting the stream back to the subject and pushing their own
     * events.
     */
    val events: Observable<Event> = subject.hide()

    /**
     * No active network gives null capabilities, which counts as not connected.
     */
    val isConnected: Boolean
        get() = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                subject.onNext(Event.Available)
            }

            override fun onLost(network: Network) {
                subject.onNext(Event.Lost)
            }
        }, handler)
    }
}

/**
 * The events as a coroutine flow.
 */
fun <T : Any> Observable<T>.eventFlow(): Flow<T> = asFlow()
