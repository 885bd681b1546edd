/*
 * Turns a UMP FormError into the SDK's consent exceptions, keeping its message and classifying its
 * code; the two public mappers differ only in the exception subclass built.
 */
package com.qualeren.sdk.ump.internal

import com.google.android.ump.FormError
import com.qualeren.sdk.ump.ConsentError
import com.qualeren.sdk.ump.ConsentException

fun FormError.toConsentInfoUpdateException(): ConsentException.ConsentInfoUpdateException {
    val message = this.message
    val consentError = toConsentError()
    return ConsentException.ConsentInfoUpdateException(message, consentError)
}

fun FormError.toLoadAndShowFormException(): ConsentException.LoadAndShowFormException {
    val message = this.message
    val consentError = toConsentError()
    return ConsentException.LoadAndShowFormException(message, consentError)
}

/**
 * Codes 1 to 4 map to named errors; any other, such as 7, becomes UnknownError(7), and every
 * branch keeps the raw code.
 */
private fun FormError.toConsentError(): ConsentError {
    return when (val code = errorCode) {
        1 -> ConsentError.InternalError(code)
        2 -> ConsentError.InternetError(code)
        3 -> ConsentError.InvalidOperation(code)
        4 -> ConsentError.Timeout(code)
        else -> ConsentError.UnknownError(code)
    }
}
