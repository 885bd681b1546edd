/*
 * Lets QA tooling dump link positions to JSON files by sending broadcasts. Construction registers
 * a non-exported receiver for three dump actions. Each action maps to a DumpType; the receiver
 * runs capture() on the Capturable stored for that type, or otherwise writes an empty quicklinks
 * list. QaViewList gathers positions, serialises them with Moshi and writes a named JSON file in
 * the app's external files directory. capture() and request() add and remove the Capturable for
 * each type.
 */
package com.qualeren.sdk.internal.repository.qa

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.qualeren.sdk.internal.SdkComponents
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import app.keyboard.utils.AppLog

/**
 * QaRepository declares data structures that enable dumping some of the SDK information for QA
 * purposes.
 */
internal class QaRepository(context: Context) {

    /**
     * Enum holding several types of data that could be dumped.
     */
    enum class DumpType(val value: String) {
        QUICKLINKS("quicklinks"),
        BRANDS("brands"),
        SUGGESTIONS("suggestions")
    }

    /**
     * QaViewList dumps information to a file.
     */
    internal data class QaViewList(private val name: String) {

        @Inject
        lateinit var moshi: Moshi

        private val positions = ArrayList<QaViewPosition>()

        init {
            SdkComponents.frameworkComponent.inject(this)
        }

        fun addPosition(
            label: String?,
            link: String?,
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float
        ) {
            // Coordinates are truncated toward zero by toInt(), so 12.9f is stored as 12 and -0.5f
            // as 0.
            positions.add(QaViewPosition(
                label,
                link,
                x1.toInt(),
                y1.toInt(),
                x2.toInt(),
                y2.toInt()
            ))
        }

        /**
         * Writes the gathered positions as a JSON array and then empties the list. The next dump
         * therefore contains only positions added after this call.
         */
        fun dump(context: Context) {
            // The parameterised List<QaViewPosition> type carries the element type to Moshi, which
            // a plain List class would lose to erasure.
            val type: ParameterizedType = Types.newParameterizedType(
                List::class.java,
                QaViewPosition::class.java
            )
            val adapter = moshi.adapter<List<QaViewPosition>>(type)
            val content: String = adapter.toJson(positions)
            writeToFile(context, content, name)
            positions.clear()
        }

        private fun writeToFile(context: Context, content: String, fileName: String) {
            // The file name is the list's name plus .json, so a list named quicklinks writes
            // quicklinks.json. FileOutputStream without append replaces any earlier content.
            val file = File(context.getExternalFilesDir(null), "$fileName.json")
            // The outer use still closes the stream if building the PrintWriter fails; otherwise
            // closing the writer closes the stream too.
            FileOutputStream(file).use {
                PrintWriter(it).use { writer ->
                    writer.print(content)
                    writer.flush()
                }
            }
            AppLog.debug(file.absolutePath)
        }
    }

    /**
     * QaViewPosition holds information about a component that could be dumped.
     */
    @JsonClass(generateAdapter = true)
    internal data class QaViewPosition(
        val label: String?,
        val link: String?,
        val x1: Int,
        val y1: Int,
        val x2: Int,
        val y2: Int
    )

    fun request(type: DumpType) {
        /**
         * Dropping the entry means the next broadcast for this type falls through to the empty
         * quicklinks dump.
         */
        capturables.remove(type)
    }

    fun capture(type: DumpType, capturable: Capturable) {
        // A type holds at most one capturable; storing again for the same type replaces the
        // earlier one.
        capturables[type] = capturable
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any other action, or a null intent, yields null and the broadcast is ignored.
            val type = when (intent?.action) {
                SDK_INTENT_ACTION_DUMP_SUGGESTIONS -> DumpType.SUGGESTIONS
                SDK_INTENT_ACTION_DUMP_BRANDS -> DumpType.BRANDS
                SDK_INTENT_ACTION_DUMP_QUICKLINKS -> DumpType.QUICKLINKS
                else -> {
                    null
                }
            }
            // A null context makes the fallback return from onReceive without dumping.
            type?.let { dumpType ->
                // Without a registered capturable, an empty quicklinks list is dumped
                capturables[dumpType]?.run {
                    capture()
                } ?: QaViewList(DumpType.QUICKLINKS.value).dump(context?.applicationContext ?: return)
            }
        }
    }

    init {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from within the app.
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter().apply {
                addAction(SDK_INTENT_ACTION_DUMP_QUICKLINKS)
                addAction(SDK_INTENT_ACTION_DUMP_BRANDS)
                addAction(SDK_INTENT_ACTION_DUMP_SUGGESTIONS)
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        AppLog.debug("Receiver registered")
    }

    /**
     * Keyed by DumpType with at most one capturable each; LinkedHashMap keeps the order in which
     * types were first stored.
     */
    private val capturables: MutableMap<DumpType?, Capturable?> = LinkedHashMap()

    private companion object {
        // A sender must set one of these strings as the intent action to trigger the matching
        // dump.
        const val SDK_INTENT_ACTION_DUMP_QUICKLINKS = "com.qualeren.sdk.intent.action.DUMP_QUICKLINKS"
        const val SDK_INTENT_ACTION_DUMP_BRANDS = "com.qualeren.sdk.intent.action.DUMP_BRANDS"
        const val SDK_INTENT_ACTION_DUMP_SUGGESTIONS = "com.qualeren.sdk.intent.action.DUMP_SUGGESTIONS"
    }
}
