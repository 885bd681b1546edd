/*
 * Reads suggestion words from a streamed JSON response. parseResponse opens a Moshi reader on the
 * body, and readSuggestions takes the second element of the top-level array as a list of strings.
 */
package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.Suggestion
import okhttp3.ResponseBody
import com.squareup.moshi.JsonReader

class SuggestionParser {
    
    private fun readSuggestions(reader: JsonReader): List<Suggestion> {
        val suggestions = mutableListOf<Suggestion>()
        reader.beginArray()
        var y = 0
        // Only the first two elements are read: for ["x", ["a","b"], {}] the result is a and b,
        // and later elements are never consumed.
        while (reader.hasNext() && y < 2) {
            when (y) {
                1 -> {
                    // READ SUGGESTIONS
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // READ SUGGESTION WORD STRING
                        val word: String = reader.nextString()
                        val suggestion = Suggestion(word)
                        suggestions.add(suggestion)
                    }
                    reader.endArray()
                }

                else -> {
                    // SKIP FIRST ELEMENT
                    reader.skipValue()
                }
            }
            y++
        }
        return suggestions
    }

    fun parseResponse(responseBody: ResponseBody): List<Suggestion> {
        var suggestions = listOf<Suggestion>()
        try {
            // Any parse error, such as a non-string entry, discards the whole list and returns
            // empty; use closes the source either way.
            suggestions = responseBody.source().use { source ->
                val reader: JsonReader = JsonReader.of(source)
                readSuggestions(reader)
            }
        } catch (e: Exception) {
            // DO NOTHING
        }
        return suggestions
    }
}
