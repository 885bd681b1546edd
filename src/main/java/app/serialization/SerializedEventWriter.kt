/*
 * Serializes data events and passes them to a Writer, one write at a time per instance.
 */
package app.serialization

import events.DataEvent
import persistence.Analytics
import persistence.Writer
import serializer.Serializer
import serializer.serialize
import storage.EventWriter

/**
 * A [EventWriter] that serializes [DataEvent] to the [Writer].
 */
internal class SerializedEventWriter(
    private val serializer: Serializer,
    private val internalLogger: Analytics
) : EventWriter<DataEvent> {

    override fun write(writer: Writer, element: DataEvent): Boolean {
        // If serialization yields null, write returns false and the writer is never touched.
        val serialized = serializer.serialize(element, internalLogger) ?: return false
        // Locking on this instance keeps concurrent writes from overlapping.
        return synchronized(this) {
            writer.write(serialized, null)
        }
    }
}
