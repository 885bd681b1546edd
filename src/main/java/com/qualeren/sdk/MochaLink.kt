package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * A link holding a [url], which may be null.
 */
@Keep
data class MochaLink(val url: String?)
