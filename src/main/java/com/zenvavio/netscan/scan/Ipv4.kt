/*
 * Packs dotted IPv4 text into an Int and back.
 */
package com.zenvavio.netscan.scan

/** IPv4 addresses as 32-bit ints, most significant octet first. */
object Ipv4 {
    /**
     * Each octet shifts prior ones left eight bits.
     */
    fun toInt(ip: String): Int =
        ip.split('.').fold(0) { acc, p -> (acc shl 8) or p.toInt() }

    fun toString(address: Int): String = "${(address ushr 24) and 0xFF}" +
        ".${(address ushr 16) and 0xFF}.${(address ushr 8) and 0xFF}.${address and 0xFF}"
}
