/*
 * Consent failures as a sealed exception type; the private constructor limits subclasses to the
 * two nested data classes, each carrying the message and a ConsentError.
 */
package com.qualeren.sdk.ump

sealed class ConsentException private constructor(
    private val errorMessage: String,
    private val error: ConsentError
) : Exception(errorMessage) {
    data class ConsentInfoUpdateException(
        override val message: String,
        val error: ConsentError
    ) : ConsentException(message, error)

    data class LoadAndShowFormException(
        override val message: String,
        val error: ConsentError
    ) : ConsentException(message, error)

}
