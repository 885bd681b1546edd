/*
 * Serializes an element to bytes and writes them through the batch writer with no metadata. The
 * write happens under this instance's lock, so concurrent calls on one writer don't interleave.
 */
package app.serialization2

import com.datadog.android.core.internal.persistence.Serializer
import com.datadog.android.core.internal.persistence.serializeToByteArray
import com.datadog.android.v2.api.EventBatchWriter
import com.datadog.android.v2.api.InternalLogger
import com.datadog.android.v2.core.internal.storage.DataWriter
import pm.e_2

/**
 * Serializes elements and writes them through a batch writer.
 */
class ElementWriter(private val serializer: Serializer, private val internalLogger: InternalLogger) : DataWriter {

    override fun write(writer: EventBatchWriter, element: Any?): Boolean {
        // The untyped element is cast to e_2, so null or any other type throws instead of
        // returning false.
        return writeElement(writer, element as e_2)
    }

    /** Writes [element]. Returns false if [element] cannot be serialized. */
    fun writeElement(writer: EventBatchWriter, element: e_2): Boolean {
        // When serialization succeeds, the batch writer's own result is returned, so a failed
        // write also yields false.
        serializer.serializeToByteArray(element, internalLogger)?.let {
            return synchronized(this) {
                writer.write(it, null)
            }
        }

        return false
    }
}
