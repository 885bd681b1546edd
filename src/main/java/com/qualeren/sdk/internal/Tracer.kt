/*
 * begin records the start time and current nesting depth under an id and increments the depth. end
 * stamps the end time and decrements the depth. flush logs entries longer than 10 ms in begin
 * order, indented by depth, then clears them. Reusing an id overwrites its entry but keeps its
 * original position in the map.
 */
package com.qualeren.sdk.internal

import app.keyboard.utils.AppLog

/**
 * Tiny trace utility for quick and dirty runtime stats and profiling.
 */
object Tracer {

    private var depth = 0
    private val traces = LinkedHashMap<String, TraceEntry>()

    private fun indent(stackLevel: Int): String {
        return buildString {
            // Levels 0 and 1 give no indent, and level 3 gives four spaces.
            for (i in 1 until stackLevel) {
                append("  ")
            }
        }
    }

    fun begin(id: String): Unit {
        traces[id] = TraceEntry(System.currentTimeMillis(), depth)
        depth++
    }

    fun end(id: String): Unit {
        traces[id]?.endTime = System.currentTimeMillis()
        depth--
    }

    fun flush(): Unit {
        traces.forEach { (key, value) ->
            if (value.duration > 10) {
                AppLog.tagged("Trace").debug(indent(value.stackLevel) + value.duration.toString() + "ms" + " - " + key)
            }
        }
        traces.clear()
    }

    private data class TraceEntry(val startTime: Long, val stackLevel: Int) {
        val duration: Long
            get() = endTime - startTime

        var endTime: Long = 0L
    }
}
