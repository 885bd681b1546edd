package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * An exception emitted when interacting with the SDK.
 */
@Keep
class MochaSdkException : Exception {

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    /**
     * The cause stays null.
     */
    constructor(message: String) : this(message, null)

    /**
     * The message stays null here rather than being taken from the cause.
     */
    constructor(cause: Throwable) : this(null, cause)
}
