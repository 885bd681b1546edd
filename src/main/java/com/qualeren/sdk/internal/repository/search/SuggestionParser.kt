package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.Suggestion
import g20.f0_2
import nt.m_2

class SuggestionParser {
    
    /**
     * y counts top-level elements. Element 0 is skipped, element 1 is read as a list of words, and
     * anything after it is never read.
     */
    private fun readSuggestions(reader: m_2): List<Suggestion> {
        val suggestions = mutableListOf<Suggestion>()
        reader.b()
        var y = 0
        // The y < 2 bound stops the loop after the second element.
        while (reader.t() && y < 2) {
            when (y) {
                1 -> {
                    // READ SUGGESTIONS
                    reader.b()
                    while (reader.t()) {
                        // READ SUGGESTION WORD STRING
                        val word: String = reader.W()
                        val suggestion = Suggestion(word)
                        suggestions.add(suggestion)
                    }
                    reader.f()
                }

                else -> {
                    // SKIP FIRST ELEMENT
                    reader.L0()
                }
            }
            y++
        }
        return suggestions
    }

    /**
     * Any exception gives an empty list and discards words already read. The source is closed by
     * use either way.
     */
    fun parseResponse(responseBody: f0_2): List<Suggestion> {
        var suggestions = listOf<Suggestion>()
        try {
            suggestions = responseBody.source().use { source ->
                val reader: m_2 = m_2.Z(source)
                readSuggestions(reader)
            }
        } catch (e: Exception) {
            // DO NOTHING
        }
        return suggestions
    }
}
