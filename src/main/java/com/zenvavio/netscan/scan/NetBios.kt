/*
 * Gets a host's NetBIOS name. lookup sends the prebuilt node status query to UDP port 137, waits
 * for one reply for up to timeoutMs, and hands it to parse; any socket, timeout or format failure
 * yields null.
 */
package com.zenvavio.netscan.scan

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

object NetBios {

    // NetBIOS node status request for the wildcard name "*"
    private val REQUEST: ByteArray = run {
        val header = byteArrayOf(
            0x13, 0x37, // transaction id
            0x00, 0x00, // flags
            0x00, 0x01, // QDCOUNT
            0x00, 0x00, // ANCOUNT
            0x00, 0x00, // NSCOUNT
            0x00, 0x00, // ARCOUNT
            0x20,       // qname length
        )
        // Exactly 32 bytes of encoded name, matching the 0x20 length byte that ends the header.
        val wild = "CK".toByteArray() + "A".repeat(30).toByteArray()
        val question = byteArrayOf(
            0x00,       // root label — end of name
            0x00, 0x21, // NBSTAT
            0x00, 0x01, // IN
        )
        header + wild + question
    }

    fun lookup(ip: String, timeoutMs: Int = 600): String? {
        val socket = try {
            DatagramSocket()
        } catch (_: Exception) {
            return null
        }
        return try {
            socket.use { sock ->
                sock.soTimeout = timeoutMs
                sock.send(DatagramPacket(REQUEST, REQUEST.size, InetAddress.getByName(ip), 137))
                val buf = ByteArray(512)
                val rx = DatagramPacket(buf, 512)
                // receive blocks until a datagram arrives or soTimeout expires; the timeout
                // exception is caught below and becomes null.
                sock.receive(rx)
                parse(buf, rx.length)
            }
        } catch (_: Exception) {
            null
        }
    }

    // Returns the first unique (non-group) name with suffix 0x00 from a node status response.
    internal fun parse(buf: ByteArray, len: Int): String? {
        // The answer starts after the 12-byte header and the 34-byte echoed name (length byte, 32
        // bytes, terminator); type, class, TTL and data length take 10 more bytes, so the count
        // byte sits at 56, entries start at 57, and replies shorter than 57 bytes are rejected.
        val forNameEnd = 12 + 34
        if (len < forNameEnd + 11) return null
        val count = buf[forNameEnd + 10].toInt() and 0xFF
        var off = forNameEnd + 11
        repeat(count) {
            // Each entry is 18 bytes: 15 name bytes, the suffix, then 2 flag bytes whose top bit
            // marks a group name; a truncated entry ends the search with null.
            if (off + 18 > len) return null
            val suffix = buf[off + 15].toInt() and 0xFF
            val flags = ((buf[off + 16].toInt() and 0xFF) shl 8) or (buf[off + 17].toInt() and 0xFF)
            val group = flags and 0x8000 != 0
            if (suffix == 0x00 && !group) {
                val name = String(buf, off, 15, Charsets.US_ASCII).trim()
                return name.ifEmpty { null }
            }
            off += 18
        }
        return null
    }
}
