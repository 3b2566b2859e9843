/*
 * Derives a subnet's id and candidate host list from an address and prefix length, clamping the
 * prefix so the list always holds between 2 and 1022 addresses.
 */
package com.zenvavio.netscan.scan

/** An IPv4 subnet the device is attached to. */
data class LocalNetwork(
    val ip: String,
    val prefixLength: Int,
    val gateway: String?,
) {
    /** Prefix length clamped to 22..30. */
    private val prefix: Int get() = prefixLength.coerceIn(22, 30)

    /** Network address as a 32-bit int (host bits cleared). */
    private val networkAddress: Int get() = Ipv4.toInt(ip) and (0xFFFFFFFF shl (32 - prefix)).toInt()

    val id: String get() = "${Ipv4.toString(networkAddress)}/$prefix"

    /** All candidate host addresses in the subnet, excluding network + broadcast. */
    fun hosts(): List<String> {
        val size = 1 shl (32 - prefix)
        // For /24, size is 256 and offsets 1..254 yield 254 addresses.
        return (1 until size - 1).map { offset -> Ipv4.toString(networkAddress + offset) }
    }
}
