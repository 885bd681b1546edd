/*
 * Switches the user logs writer between a no-op instance and an ElementWriter. enable builds a new
 * writer on every call, disable restores the no-op, and getWriter returns whichever writer is
 * current.
 */
package app.sdk

import app.serialization2.ElementWriter
import events.EventSerializer
import java.util.concurrent.atomic.AtomicBoolean
import logs.NoOpUserLogsWriter
import logs.UserLogsWriter
import tracking.Analytics

internal class UserLogsWriterHolder {
    private var writer: UserLogsWriter = NoOpUserLogsWriter()

    private val enabled = AtomicBoolean(false)


    fun getWriter(): UserLogsWriter {
        return writer
    }

    fun enable() {
        writer = createWriter()
        enabled.set(true)
    }

    fun disable() {
        writer = NoOpUserLogsWriter()
        enabled.set(false)
    }

    private fun createWriter(): UserLogsWriter {
        return ElementWriter(EventSerializer(), Analytics.get())
    }

    companion object
}
