/*
 * Carries a conversation count limit (default 10) and expiry duration (default 24 hours).
 */
package com.qualeren.sdk.internal

import org.threeten.bp.Duration

internal class ConversationConfig(
    val maxConversations: Int = 10,
    // 24 hours
    val conversationExpiryDuration: Duration = Duration.ofHours(24L)
)
