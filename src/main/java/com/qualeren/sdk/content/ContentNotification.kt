package com.qualeren.sdk.content

import androidx.annotation.Keep
import com.qualeren.sdk.Vibe

/**
 * An event posted when new content is available.
 */
@Keep
data class ContentNotification(
    val uuid: String,
    val contentTypes: Set<Vibe.Type>
)
