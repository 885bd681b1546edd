/*
 * Moshi adapter that converts LocalDateTime to and from text with a fixed pattern. The text is a
 * seconds-precision timestamp ending in a literal Z.
 */
package com.qualeren.sdk.internal

import org.threeten.bp.LocalDateTime
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

internal class LocalDateTimeJsonAdapter {

    @ToJson
    fun toJson(dateTime: LocalDateTime): String {
        return dateTime.format(formatter)
    }

    /**
     * Parsing throws DateTimeParseException for text that does not match the pattern.
     */
    @FromJson
    fun fromJson(string: String): LocalDateTime {
        return LocalDateTime.parse(string, formatter)
    }

    private companion object {
        /**
         * Z is quoted as a literal, so no zone offset is applied or read, and fractional seconds
         * are dropped on output.
         */
        val formatter: DateTimeFormatter by lazy {
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        }
    }
}
