package com.qualeren.sdk.internal.framework.database

import m30.g_2
import o30.b_2
import java.util.Locale

/**
 * Locale.US keeps the 24-hour pattern independent of the device locale.
 */
internal val dateFormat = b_2.h("yyyy-MM-dd HH:mm:ss", Locale.US)

/**
 * Uses the same pattern that parseDateTime reads, so values round-trip.
 */
internal fun g_2.formatDate(): String = r(dateFormat)
