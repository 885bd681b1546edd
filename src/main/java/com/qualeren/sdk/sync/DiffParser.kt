/*
 * Streams a diff response through Moshi, sorting decoded items into insert, update and delete
 * lists and capturing the currentHash value. parse owns the body source and closes it once
 * parseResponse has walked the top-level object, and parseDiffItems walks the diff array into the
 * shared lists.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.framework.api.response.DiffItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody

internal class DiffParser(moshi: Moshi, apiClass: Class<*>) {

    private val adapter: JsonAdapter<DiffItem> = moshi.adapter(apiClass) as JsonAdapter<DiffItem>

    class DiffResult(
        val currentHash: String?,
        val insertItems: MutableList<DiffItem>,
        val updateItems: MutableList<DiffItem>,
        val deleteItems: MutableList<String>
    )

    fun parse(responseBody: ResponseBody): DiffResult {
        responseBody.source().use { body ->
            return parseResponse(JsonReader.of(body))
        }
    }

    private fun parseResponse(reader: JsonReader): DiffResult {
        val insertItems = mutableListOf<DiffItem>()
        val updateItems = mutableListOf<DiffItem>()
        val deleteItems = mutableListOf<String>()
        var currentHash: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.peek() == JsonReader.Token.NAME) {
                // An unknown name leaves its value unread, so the next pass sees a non-name token
                // and the else branch skips that value.
                when (reader.nextName()) {
                    "diff" -> parseDiffItems(
                        reader,
                        adapter,
                        insertItems,
                        updateItems,
                        deleteItems
                    )

                    "currentHash" -> currentHash = reader.nextString()
                }
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()

        // currentHash stays null when the response has no currentHash key.
        return DiffResult(currentHash, insertItems, updateItems, deleteItems)
    }

    private fun parseDiffItems(
        reader: JsonReader,
        adapter: JsonAdapter<DiffItem>?,
        insertItems: MutableList<DiffItem>,
        updateItems: MutableList<DiffItem>,
        deleteItems: MutableList<String>
    ) {
        reader.beginArray()
        // Items with any other diffOperation, and deletes without a uid, are dropped. For example,
        // [insert A, delete B, update C] gives one entry per list, and the delete list holds only
        // B's uid.
        while (reader.hasNext()) {
            (adapter?.fromJson(reader))?.let { item ->
                when (item.diffOperation) {
                    "insert" -> insertItems.add(item)
                    "update" -> updateItems.add(item)
                    "delete" -> item.uid?.let { deleteItems.add(it) }
                }
            }
        }
        reader.endArray()
    }

    private companion object
}
