package com.qualeren.sdk.internal.repository.qa

/**
 * Records, when asked, what a view shows for a QA dump.
 */
interface Capturable {
    fun capture()
}
