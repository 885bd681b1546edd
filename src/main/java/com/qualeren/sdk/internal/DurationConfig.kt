/*
 * Holds one shared ten-minute Duration, created when the object initializes.
 */
package com.qualeren.sdk.internal

import org.threeten.bp.Duration

object DurationConfig {
    val duration: Duration = Duration.ofMinutes(10L)
}
