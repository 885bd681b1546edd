package com.qualeren.sdk.internal

/**
 * Defaults used when SdkBootstrap creates the repository component without arguments.
 */
internal class ConversationConfig(
    val maxConversations: Int = 10,
    // 24 hours
    val conversationExpiryDuration: m30.d_2 = m30.d_2.k(24L)
)
