package com.zenvavio.netscan.scan

/** One host on the LAN. */
data class Device(
    val ip: String,
    val name: String? = null,
    val detail: String? = null,
    val openPorts: List<Int> = emptyList(),
    val isGateway: Boolean = false,
    val isSelf: Boolean = false,
    val isNew: Boolean = false, // not seen before
)
