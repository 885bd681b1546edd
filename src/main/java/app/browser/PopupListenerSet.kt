/*
 * Holds lifecycle listeners in insertion order, storing each one once, and broadcasts start and
 * stop to them.
 */
package app.browser

internal class PopupListenerSet {
    private val listeners: MutableSet<ScreenLifecycle> = LinkedHashSet()

    fun addListener(listener: ScreenLifecycle) {
        listeners.add(listener)
    }

    fun removeListener(listener: ScreenLifecycle) {
        listeners.remove(listener)
    }

    fun notifyStart() {
        // Iterates over a copy, so a listener may add or remove listeners during its callback
        // without a concurrent modification error.
        listeners.toSet().forEach { listener ->
            listener.onStart()
        }
    }

    fun notifyStop() {
        listeners.toSet().forEach { listener ->
            listener.onStop()
        }
    }
}
