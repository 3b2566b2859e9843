package com.zenvavio.netscan.scan

/**
 * Live series for the Wi-Fi and mobile signal gauges (dBm) and the down/up throughput values.
 */
data class LiveStats(
    val wifiDbm: List<Int?> = emptyList(),
    val mobileDbm: Map<Int, List<Int?>> = emptyMap(),
    val wifiDown: List<Float> = emptyList(),
    val wifiUp: List<Float> = emptyList(),
    val mobileDown: List<Float> = emptyList(),
    val mobileUp: List<Float> = emptyList(),
)
