/*
 * Resolves a host name or literal address through InetAddress.getByName.
 */
package net

import java.net.InetAddress

class InetHostResolver : HostResolver {
    override fun resolve(host: String): InetAddress {
        return InetAddress.getByName(host)
    }
}
