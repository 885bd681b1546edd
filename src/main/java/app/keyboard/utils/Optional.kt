/*
 * Wraps a possibly null value in a non-null object, compared by data.
 */
package app.keyboard.utils

data class Optional<T : Any>(
    val data: T?,
)
