/*
 * Shared text format for date-times stored in the database.
 */
package com.qualeren.sdk.internal.framework.database

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * Uses a twenty-four-hour clock with seconds; the fixed US locale keeps the text independent of
 * device locale.
 */
internal val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US)

internal fun LocalDateTime.formatDate(): String = format(dateFormat)
