/*
 * An unchecked exception that carries only a message.
 */
package net

class NetworkException(message: String) : RuntimeException(message)
