package com.zenvavio.netscan.scan

/**
 * A snapshot of the active link: network kind, DNS servers, signal (dBm) and link speed (Mbps), plus the radio
 * [standard], [band] and [frequencyMhz] where known.
 */
data class LinkDetails(
    val kind: String,
    val dns: List<String>,
    val signalDbm: Int?,
    val linkMbps: Int?,
    val standard: String? = null,
    val band: String? = null,
    val frequencyMhz: Int? = null,
)
