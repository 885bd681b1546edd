/*
 * Builds plain UDP sockets and packets, where each packet wraps the whole given buffer from offset
 * 0 to its length and createPacketTo also sets the destination address and port.
 */
package net

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

class DefaultDatagramFactory : DatagramFactory {
    override fun createSocket(): DatagramSocket {
        return DatagramSocket()
    }

    override fun createPacket(buffer: ByteArray): DatagramPacket {
        return DatagramPacket(buffer, buffer.size)
    }

    override fun createPacketTo(buffer: ByteArray, address: InetAddress, port: Int): DatagramPacket {
        return DatagramPacket(buffer, buffer.size, address, port)
    }
}
