/*
 * Wraps an IllegalAccessException in a general Exception that keeps it as the cause.
 */
package app.errors

class AccessException(cause: IllegalAccessException) : Exception(cause)
