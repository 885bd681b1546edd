package app.tracing2

/**
 * Entry point for tracing sections; delegates to a lazily created [AndroidTracer].
 */
object Tracing {

    /**
     * Receives the section callbacks.
     */
    interface Tracer {
        fun beginSection(name: String)
        fun endSection()
        fun isTracing(): Boolean
    }

    /**
     * Implementation of [TracerBase] without any behaviour.
     */
    private class NoOpTracer : TracerBase

    private var tracer: Tracer? = null

    @JvmStatic
    fun beginSection(name: String) {
        getTracer().beginSection(name)
    }

    @JvmStatic
    fun endSection() {
        getTracer().endSection()
    }

    /**
     * Returns the cached tracer when set; otherwise creates an AndroidTracer under the class lock
     * and caches it.
     */
    private fun getTracer(): Tracer {
        tracer?.let { return it }
        return synchronized(
            Tracing::class.java
        ) {
            AndroidTracer().also { tracer = it }
        }
    }

    @JvmStatic
    fun isTracing2(): Boolean {
        return getTracer().isTracing()
    }

    interface TracerBase

    /**
     * A shared instance with no behaviour. TracerBase declares no members, so this is not a
     * Tracer.
     */
    @JvmField
    val NO_OP: TracerBase = NoOpTracer()
}
