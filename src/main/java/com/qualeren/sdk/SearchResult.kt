package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * One item of [SearchResults]: a [Brand], [Product], [Suggestion], [QuickLink] or [Vibe].
 */
@Keep
interface SearchResult
