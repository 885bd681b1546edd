package net

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Creates the UDP sockets and packets of a time sync.
 */
interface DatagramFactory {
    fun createSocket(): DatagramSocket

    fun createPacket(buffer: ByteArray): DatagramPacket

    fun createPacketTo(buffer: ByteArray, address: InetAddress, port: Int): DatagramPacket
}
