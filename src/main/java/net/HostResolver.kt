package net

import java.net.InetAddress

/**
 * Resolves a host name to an address.
 */
interface HostResolver {
    fun resolve(host: String): InetAddress
}
