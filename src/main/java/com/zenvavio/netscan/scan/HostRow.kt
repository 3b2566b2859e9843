package com.zenvavio.netscan.scan

/** One row of the host list: a host's state, names, open ports and when it was last seen. */
data class HostRow(
    val ip: String,
    val state: HostState,
    val name: String?,
    val detail: String?,
    val label: String?,
    val ports: List<Int>,
    val lastSeen: Long,
    val known: Boolean,
    val isGateway: Boolean,
    val isSelf: Boolean,
    val isNew: Boolean,
)
