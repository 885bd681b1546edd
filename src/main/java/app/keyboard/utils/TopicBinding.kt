package app.keyboard.utils

import java.util.concurrent.atomic.AtomicInteger

/**
 * Something streams can be bound to with trackActiveSubscribers: one shared subscriber count,
 * told when the first subscriber comes and the last one goes.
 */
interface TopicBinding {
    val subscribers: AtomicInteger

    fun onActive()

    fun onInactive()
}
