package app.tracing2

import android.os.Trace

/**
 * Forwards sections to [Trace] while tracing is on.
 */
class AndroidTracer : Tracing.Tracer {

    /**
     * isTracing always returns false, so neither section method ever reaches Trace.
     */
    override fun beginSection(name: String) {
        if (isTracing()) {
            Trace.beginSection(name)
        }
    }

    override fun endSection() {
        if (isTracing()) {
            Trace.endSection()
        }
    }

    override fun isTracing(): Boolean {
        // Disable systrace.
        return false
    }
}
