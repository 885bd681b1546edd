/*
 * Exception thrown by the SDK, with an optional underlying cause.
 */
package com.qualeren.sdk.ml

import androidx.annotation.Keep

@Keep
class MochaMlSdkException : Exception {
    constructor(message: String) : super(message)

    constructor(message: String, t: Throwable) : super(message, t)
}
