package app.serialization2

import gb.a_2
import gb.f_2
import mb.h_2
import n9.d_2
import pm.e_2

/**
 * Serializes elements and writes them through a batch writer.
 */
class ElementWriter(private val serializer: d_2, private val internalLogger: f_2) : h_2 {

    override fun a(writer: a_2, element: Any?): Boolean {
        return writeElement(writer, element as e_2)
    }

    /** Writes [element]. Returns false if [element] cannot be serialized. */
    fun writeElement(writer: a_2, element: e_2): Boolean {
        n9.e_2.a(serializer, element, internalLogger)?.let {
            // Serialization runs outside the lock; only the write is synchronized, so concurrent
            // callers never interleave their writes on the writer.
            return synchronized(this) {
                writer.a(it, null)
            }
        }

        return false
    }
}
